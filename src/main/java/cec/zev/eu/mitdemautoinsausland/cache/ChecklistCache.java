/*
 * Loads checklist entries for a country code and a checklist type from text files in the checklist
 * asset folder and keeps them in memory, keyed first by country and then by type.
 * fetchChecklistForCountryAndType lists the asset folder on first use, then returns the cached
 * list or fills the cache through fetchValuesFromFile. fetchValuesFromFile builds the expected
 * file name and splits that file's content on semicolons. Callers get the cached list object
 * itself, so changes they make to it show up in later calls.
 */
package cec.zev.eu.mitdemautoinsausland.cache;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CHECKLIST_CONTENT_FOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CHECKLIST_FOLDER_NAME;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.SEMICOLON;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.TXT_FILE_EXTENSION;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.UNDERLINE;

public class ChecklistCache {

    private List<String> mAllFilesInFolder;
    private Map<String, Map<String, ArrayList<String>>> mChecklistMap = new HashMap<>();

    public ArrayList<String> fetchChecklistForCountryAndType(String selectedCountryCode, String checklistType, Context context) {

        try {
            // The folder listing is done once; if listing throws IOException the field stays null
            // and the listing is tried again on the next call.
            if (mAllFilesInFolder == null) {
                mAllFilesInFolder = Arrays.asList(context.getResources().getAssets().list(CHECKLIST_CONTENT_FOLDER));
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (mChecklistMap.get(selectedCountryCode) != null) {
            if (mChecklistMap.get(selectedCountryCode).get(checklistType) != null) {
                return mChecklistMap.get(selectedCountryCode).get(checklistType);
            } else {
                // The result is stored even when empty, so a missing or empty file is cached as an
                // empty list and never read again.
                mChecklistMap.get(selectedCountryCode).put(checklistType, fetchValuesFromFile(selectedCountryCode, checklistType, context));

            }
            return mChecklistMap.get(selectedCountryCode).get(checklistType);

        } else {
            Map<String, ArrayList<String>> typeChecklistMap = new HashMap<>();

            typeChecklistMap.put(checklistType, fetchValuesFromFile(selectedCountryCode, checklistType, context));
            mChecklistMap.put(selectedCountryCode, typeChecklistMap);
            return typeChecklistMap.get(checklistType);

        }

    }


    /**
     * Example: country "AT" and type "PKW" give the name "AT_Checkliste_PKW.txt"; only names found
     * in the folder listing are read, anything else yields an empty list.
     */
    private ArrayList<String> fetchValuesFromFile(String selectedCountryCode, String checklistType, Context context) {
        //AT_Checkliste_PKW.txt
        String fileName = selectedCountryCode + UNDERLINE + CHECKLIST_FOLDER_NAME + UNDERLINE + checklistType + TXT_FILE_EXTENSION;
        ArrayList<String> checkList = new ArrayList<String>();

        if (mAllFilesInFolder.contains(fileName)) {
            final String fileContent = FileUtil.readInAssetFile(context, fileName, CHECKLIST_CONTENT_FOLDER);
            if (!fileContent.isEmpty()) {
                // String.split drops trailing empty strings, so content "A;B;" gives [A, B] with
                // no empty last entry.
                checkList = new ArrayList<String>(Arrays.asList(fileContent.split(SEMICOLON)));
            }
        }

        return checkList;
    }
}
