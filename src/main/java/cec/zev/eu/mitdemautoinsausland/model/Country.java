/*
 * Holds a country's display name and code, and maps the code to a drawable flag resource.
 */
package cec.zev.eu.mitdemautoinsausland.model;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.util.AssetUtil;

public class Country {

	//---------------------------------------------------------------------------------------------

	private String mName, mCountryCode;

	//---------------------------------------------------------------------------------------------

	public Country(String name, String countryCode) {
		mName = name;
		mCountryCode = countryCode;
	}

	//---------------------------------------------------------------------------------------------

	// Properties

	//---------------------------------------------------------------------------------------------

	public int getFlag(Context ctx) {
		// The resource name comes from the lowercased code, so "DE" gives "flag_de". A null code
		// throws NullPointerException here.
		String flagName = "flag_" + mCountryCode.toLowerCase();
		return getDrawableID(flagName, ctx);
	}

	private int getDrawableID(String res, Context ctx) {
		// The id is looked up through AssetUtil under the resource type "drawable".
		return AssetUtil.getResourceID(res, ctx, "drawable");
	}

	//---------------------------------------------------------------------------------------------

	public String getName() {
		return mName;
	}

	public String getCountryCode() {
		return mCountryCode;
	}

	/**
	 * Only the name can change after construction; the code stays fixed.
	 */
	public void setName(String name) {
		mName = name;
	}

	//---------------------------------------------------------------------------------------------
}
