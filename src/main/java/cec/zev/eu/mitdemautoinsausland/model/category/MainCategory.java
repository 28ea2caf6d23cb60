/*
 * Holds a category's title and theme together with an ordered list of entries, each of which can
 * be a SubCategory or a SubCategoryHeader.
 */
package cec.zev.eu.mitdemautoinsausland.model.category;

import java.util.ArrayList;

public class MainCategory {

	//---------------------------------------------------------------------------------------------

	private ArrayList<MainCategoryItem> mMainCategoryItems = new ArrayList<>();
	private String mTheme;
	private String mTitle;

	//---------------------------------------------------------------------------------------------

	// Region Properties

	//---------------------------------------------------------------------------------------------

	public ArrayList<MainCategoryItem> getMainCategoryItems() {
		return mMainCategoryItems;
	}

	public String getTheme() {
		return mTheme;
	}

	public void setTheme(String theme) {
		mTheme = theme;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	//---------------------------------------------------------------------------------------------
}
