/*
 * One checklist row in the UI, holding a title, a checked flag, its parent section and the
 * countries it applies to. setID stores the id and derives the file key from the parent's title,
 * the id and the sorted country codes, so getFilekey returns null until setID has been called. The
 * parent and the country list must already be set by the constructor.
 */
package cec.zev.eu.mitdemautoinsausland.domain.ui;

import cec.zev.eu.mitdemautoinsausland.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UIChecklistItem {
    public boolean mIsChecked = false;
    private String mID;
    private String mFilekey;

    private List<Country> mCountryList;

    private String mTitle;
    private UISectionItem mGroup;

    public UIChecklistItem(String title, UISectionItem parent, List<Country> countryList) {
        mTitle = title;
        mCountryList = countryList;
        mGroup = parent;

    }

    public String getFilekey() {
        return mFilekey;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;

    }

    /**
     * Example: section "Docs", id "3" and countries DE and AT give "Docs_3_AT-DE".
     */
    private String createFileKey() {
        return mGroup.getTitle() + "_" + mID + "_" + createCountryCodeString();

    }

    private String createCountryCodeString() {
        List<String> countries = new ArrayList<>();
        for (final Country c : mCountryList) {
            countries.add(c.getCountryCode());
        }
        // Sorting makes the key independent of the order of the country list; the list must hold
        // at least one country, since get(0) throws on an empty list.
        Collections.sort(countries);
        String countryString = countries.get(0);
        if (countries.size() > 1) {
            for (int i = 1; i < countries.size(); i++) {
                countryString = countryString + "-" + countries.get(i);
            }

        }
        return countryString;

    }

    public void setID(String id) {
        this.mID = id;
        this.mFilekey = createFileKey();

    }


}
