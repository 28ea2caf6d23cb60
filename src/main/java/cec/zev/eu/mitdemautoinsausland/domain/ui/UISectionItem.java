/*
 * A titled group of UIChecklistItem rows, kept in insertion order. getUIChecklistItems returns the
 * internal list itself, so adding to it has the same effect as addItem.
 */
package cec.zev.eu.mitdemautoinsausland.domain.ui;

import java.util.ArrayList;
import java.util.List;

public class UISectionItem {

    private List<UIChecklistItem> mUIChecklistItems = new ArrayList<>();
    private String mTitle;

    public UISectionItem(String title) {
        mTitle = title;
    }

    public List<UIChecklistItem> getUIChecklistItems() {
        return mUIChecklistItems;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void addItem(UIChecklistItem item) {
        mUIChecklistItems.add(item);
    }
}
