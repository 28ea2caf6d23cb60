/*
 * One checklist entry read by Gson from the checklist JSON: a display name and the numeric group
 * that picks its section.
 */
package cec.zev.eu.mitdemautoinsausland.model.checklist;

import com.google.gson.annotations.SerializedName;

public class ChecklistItem {

	//---------------------------------------------------------------------------------------------

	@SerializedName("name")
	private String mName;

	/**
	 * Matched against ChecklistGroup ids when items are sorted into sections; it stays 0 if the
	 * key is missing from the JSON.
	 */
	@SerializedName("group")
	private int mGroup;

	/**
	 * Without a SerializedName, default Gson maps this field from a JSON key spelled like the
	 * field itself.
	 */
	private String mId;

	//---------------------------------------------------------------------------------------------

	public String getId() {
		return mId;
	}

	public int getGroup() {
		return mGroup;
	}

	public String getName() {
		return mName;
	}

	//---------------------------------------------------------------------------------------------
}
