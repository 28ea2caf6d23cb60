/*
 * Data holder filled by Gson: the JSON key "groups" maps to a list of ChecklistGroup and "items"
 * maps to ChecklistItem values by string key.
 */
package cec.zev.eu.mitdemautoinsausland.domain;

import cec.zev.eu.mitdemautoinsausland.model.checklist.ChecklistItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ChecklistConfig {

    /**
     * There are no setters; when a key is missing from the JSON, Gson leaves the field null.
     */
    @SerializedName("groups")
    private List<ChecklistGroup> mGroups;

    @SerializedName("items")
    private Map<String, ChecklistItem> mItems;

    // - Getter ---------------------------------------

    public List<ChecklistGroup> getGroups() {
        return mGroups;
    }

    public Map<String, ChecklistItem> getItems() {
        return mItems;
    }


}
