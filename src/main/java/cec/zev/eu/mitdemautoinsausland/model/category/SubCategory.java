/*
 * Describes a subcategory entry with a display title. Its file name is built from a
 * caller-supplied theme suffix followed by the entry's own document-type suffix and additional
 * suffix.
 */
package cec.zev.eu.mitdemautoinsausland.model.category;

public class SubCategory extends MainCategoryItem {

	//---------------------------------------------------------------------------------------------

	private String mDocumentTypeSuffix;

	private String mAdditionalSuffix;

	private String mTitle;

	//---------------------------------------------------------------------------------------------

	// Constructors

	//---------------------------------------------------------------------------------------------

	public SubCategory() {
	}

	/**
	 * Copies all three strings from the source. Because strings are immutable, later setter calls
	 * on either object do not affect the other.
	 */
	public SubCategory(SubCategory subCategory){
		mDocumentTypeSuffix = subCategory.mDocumentTypeSuffix;
		mAdditionalSuffix = subCategory.mAdditionalSuffix;
		mTitle = subCategory.mTitle;
	}

	//---------------------------------------------------------------------------------------------

	public String getFileName(String themeSuffix) {
		// For example, theme "a", document type "b" and additional "c" give "a_b_c". A suffix that
		// was never set shows up as "null", because string concatenation turns null into that
		// text.
		return themeSuffix
				+ "_" + getDocumentTypeSuffix()
				+ "_" + getAdditionalSuffix();
	}


	//---------------------------------------------------------------------------------------------

	// Region Properties

	//---------------------------------------------------------------------------------------------

	private String getDocumentTypeSuffix() {
		// Both suffix getters are private, so the suffixes are read only through getFileName.
		return mDocumentTypeSuffix;
	}

	public void setDocumentTypeSuffix(String documentTypeSuffix) {
		mDocumentTypeSuffix = documentTypeSuffix;
	}

	private String getAdditionalSuffix() {
		return mAdditionalSuffix;
	}

	public void setAdditionalSuffix(String additionalSuffix) {
		mAdditionalSuffix = additionalSuffix;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	//---------------------------------------------------------------------------------------------
}
