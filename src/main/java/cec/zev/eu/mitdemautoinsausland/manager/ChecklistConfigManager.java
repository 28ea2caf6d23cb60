/*
 * Loads the checklist definition from a bundled JSON asset and turns it into UI sections for the
 * current trip. loadJson must run before getChecklistSections, because the sections come from the
 * parsed config. The item ids come from the ChecklistCountryManager reached through the Logic
 * singleton, so that manager must already have parsed the trip selection. Each id is placed under
 * the section of its item's group.
 */
package cec.zev.eu.mitdemautoinsausland.manager;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.domain.ChecklistConfig;
import cec.zev.eu.mitdemautoinsausland.domain.ChecklistGroup;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UIChecklistItem;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UISectionItem;
import cec.zev.eu.mitdemautoinsausland.model.checklist.ChecklistItem;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChecklistConfigManager {

	//---------------------------------------------------------------------------------------------

	private ChecklistConfig mChecklistConfig;

	//---------------------------------------------------------------------------------------------

	public void loadJson(Context context){
		Gson gson = new Gson();
		InputStream inputStream = null;

		try {
			// Opens the file by its path inside the app's assets folder.
			inputStream = context.getAssets().open("json/checklist.json");
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		// Gson reads the whole stream and maps it onto ChecklistConfig; the result replaces any
		// config from an earlier call.
		mChecklistConfig = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)), ChecklistConfig.class);
		try {
			inputStream.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	//---------------------------------------------------------------------------------------------

	public List<UISectionItem> getChecklistSections(){
		Set<String> checklistValues = Logic.getInstance().getChecklistCountryManager().getChecklistValues();

		// Create sections
		Map<Integer, UISectionItem> checklistSections = new HashMap<>();
		// Sections are keyed by group id, so a later group with the same id replaces the earlier
		// one. Groups that no selected item refers to are still returned, as empty sections.
		for (ChecklistGroup group : mChecklistConfig.getGroups()){
			checklistSections.put(group.getId(), new UISectionItem(group.getName()));
		}

		// Fill sections
		for (String id : checklistValues){
			// Each id from the country manager is looked up in the config's item map, and the
			// item's group number picks the section it is added to.
			ChecklistItem checkItem = mChecklistConfig.getItems().get(id);

			UIChecklistItem uiChecklistItem = new UIChecklistItem(
					checkItem.getName(),
					checklistSections.get(checkItem.getGroup()),
					Logic.getInstance().getSelectedCountrys());

			uiChecklistItem.setID(id);

			checklistSections.get(checkItem.getGroup()).addItem(uiChecklistItem);
		}

		// Get all created sections
		List<UISectionItem> sectionItems = new ArrayList<>();
		// The output order follows the HashMap's key iteration, which HashMap does not define, not
		// the order of the groups in the JSON.
		for (Integer id : checklistSections.keySet()){
			sectionItems.add(checklistSections.get(id));
		}

		return sectionItems;
	}

	//---------------------------------------------------------------------------------------------
}
