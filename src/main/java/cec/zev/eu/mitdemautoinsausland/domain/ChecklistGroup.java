package cec.zev.eu.mitdemautoinsausland.domain;

import com.google.gson.annotations.SerializedName;

/**
 * One checklist group read by Gson; checklist items name it by its id.
 */
public class ChecklistGroup {

    /**
     * Gson fills both fields by reflection from the JSON keys "id" and "name"; the class has no
     * setters.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    // - Getter ---------------------------------------

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
