/*
 * Builds the set of checklist item ids for a trip selection. It merges id lists that
 * ChecklistCache returns for a shared base entry and for each chosen country, always taking the
 * base type and adding the children or animal types according to the passenger type. The merged
 * set is stored and read back through getChecklistValues, which returns null until the first
 * parse.
 */
package cec.zev.eu.mitdemautoinsausland.manager;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.cache.ChecklistCache;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;

import java.util.Set;
import java.util.TreeSet;

public class ChecklistCountryManager {

	//---------------------------------------------------------------------------------------------

	private ChecklistCache mChecklistCache;
	/**
	 * Holds the sorted ids from the latest parse; each call replaces the whole set.
	 */
	private Set<String> mChecklistValues;

	//---------------------------------------------------------------------------------------------

	private static final String sBasicCountry = "Base";
	private static final String sSelectionTypeBase = "Basis";
	private static final String sSelectionTypeChildren = "Kinder";
	private static final String sSelectionTypeAnimals = "Tiere";

	//---------------------------------------------------------------------------------------------

	public void parseCountryChecklistValuesFor(SelectionObject selectionObject, Context context){
		// The cache is created lazily on the first parse and reused by later calls.
		if (mChecklistCache == null)
			mChecklistCache = new ChecklistCache();

		// TreeSet drops ids that appear in several lists and keeps them in string order, so "10"
		// sorts before "2".
		Set<String> checklist = new TreeSet<>();

		// With an empty country list the loop body never runs, so the result is empty and holds
		// not even the base entries.
		for (String countryCode : selectionObject.getCountries()) {
			// Add common base checklist
			checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(sBasicCountry, sSelectionTypeBase, context));
			checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(countryCode, sSelectionTypeBase, context));

			// PASSENGER_TYPE_DEFAULT has no case, so for it only the base-type lists are added.
			switch (selectionObject.getPassengerType()){
				case PASSENGER_TYPE_CHILD:
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(sBasicCountry, sSelectionTypeChildren, context));
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(countryCode, sSelectionTypeChildren, context));
					break;

				case PASSENGER_TYPE_ANIMAL:
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(sBasicCountry, sSelectionTypeAnimals, context));
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(countryCode, sSelectionTypeAnimals, context));
					break;

				// Adds both the children and the animal lists, for the country and for the base
				// entry; call order does not matter because the set sorts the ids.
				case PASSENGER_TYPE_CHILD_ANIMAL:
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(countryCode, sSelectionTypeChildren, context));
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(sBasicCountry, sSelectionTypeChildren, context));
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(countryCode, sSelectionTypeAnimals, context));
					checklist.addAll(mChecklistCache.fetchChecklistForCountryAndType(sBasicCountry, sSelectionTypeAnimals, context));
					break;
			}
		}

		mChecklistValues = checklist;
	}

	//---------------------------------------------------------------------------------------------

	public Set<String> getChecklistValues(){
		return mChecklistValues;
	}

	//---------------------------------------------------------------------------------------------
}
