/*
 * An entry that carries only a title and sits alongside SubCategory items in a MainCategory list.
 */
package cec.zev.eu.mitdemautoinsausland.model.category;

public class SubCategoryHeader extends MainCategoryItem {

	//---------------------------------------------------------------------------------------------

	private String Title;

	//---------------------------------------------------------------------------------------------

	// Region Properties

	public void setTitle(String title) {
		Title = title;
	}

	public String getTitle() {
		return Title;
	}

	//---------------------------------------------------------------------------------------------
}
