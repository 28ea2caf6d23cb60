/*
 * Shared string and int constants used to build asset file names and folder paths, to split file
 * content and to fill HTML templates. The checklist cache joins UNDERLINE, CHECKLIST_FOLDER_NAME
 * and TXT_FILE_EXTENSION into file names and splits on SEMICOLON. The detail screen passes
 * UTF_8_ENCODING to the WebView.
 */
package cec.zev.eu.mitdemautoinsausland.constants;

public class CsvParserConstants {

    public static final String ALTERNATIVE_FILE_PREFIX = "EU";
    public static final String UTF_8_ENCODING = "UTF-8";
    public static final String UNDERLINE = "_";
    public static final String CSV_FILE_EXTENSION = ".csv";
    public static final String TXT_FILE_EXTENSION = ".txt";
    public static final String HTML_FILE_EXTENSION = ".html";
    public static final String SEMICOLON = ";";
    /**
     * The suffix codes below have one or two letters; changing one changes every name or key built
     * from it.
     */
    public static final String BASE_ADDITIONAL_SUFFIX = "B";
    public static final String PASSENGER_CHILD_ADDITIONAL_SUFFIX = "K";
    public static final String PASSENGER_ANIMAL_ADDITIONAL_SUFFIX = "H";
    public static final String VEHICLE_BASIC_TRAILER_ADDITIONAL_SUFFIX = "PA";
    public static final String VEHICLE_BASIC_CARAVAN_ADDITIONAL_SUFFIX = "PW";
    public static final String VEHICLE_MOTOR_HOME_ADDITIONAL_SUFFIX = "WM";
    public static final String VEHICLE_MOTOR_HOME_TRAILER_ADDITIONAL_SUFFIX = "WA";
    public static final String VEHICLE_MOTOR_HOME_CARAVAN_ADDITIONAL_SUFFIX = "WW";
    /**
     * The index constants here cover the values 4 to 11 with no gaps or repeats.
     */
    public static final int PASSENGER_CHILD_INDEX = 5;
    public static final int BASE_TEXT_INDEX = 4;
    public static final int PASSENGER_ANIMAL_INDEX = 6;
    public static final int BASIC_TRAILER_INDEX = 7;
    public static final int BASIC_CARAVAN_INDEX = 8;
    public static final int MOTOR_HOME_INDEX = 9;
    public static final int MOTOR_HOME_TRAILER_INDEX = 10;
    public static final int MOTOR_HOME_CARAVAN_INDEX = 11;
    public static final String CHECKLIST_FOLDER_NAME = "Checkliste";
    /**
     * CSV_PATH_FOLDER and ASSETS_HTML_FOLDER end with "/" so a file name can be appended directly,
     * but ASSETS_HTML_CONTENT_FOLDER ends without one ("html/content").
     */
    public static final String CSV_PATH_FOLDER = "csv/";
    public static final String ASSETS_HTML_FOLDER = "html/";
    public static final String ASSETS_HTML_CONTENT_FOLDER = ASSETS_HTML_FOLDER + "content";
    public static final String CONTENT_ITEM_SUB_HEADER_HTML = "subHeaderItem.html";
    public static final String CONTENT_BASE_HTML = "contentBase.html";
    public static final String CONTENT_ITEM_HTML = "contentItem.html";
    public static final String CONTENT_ITEM_SINGLE_HTML = "contentItemSingle.html";
    public static final String MAIN_HTML_PLACE_HOLDER = "$PLACEHOLDER";
    /**
     * MAIN_HTML_TITLE_PLACEHOLDER and SINGLE_ELEMENT_TITLE_PLACE_HOLDER hold the same text
     * "$TITLE", so a text replace for one also matches the other.
     */
    public static final String MAIN_HTML_TITLE_PLACEHOLDER = "$TITLE";
    public static final String SINGLE_ELEMENT_CONTENT_PLACEHOLDER = "$CONTENT";
    public static final String SINGLE_ELEMENT_TITLE_PLACE_HOLDER = "$TITLE";
    /**
     * Same text as CHECKLIST_FOLDER_NAME, but ChecklistCache uses this one as the asset folder and
     * the other as a part of the file name, so they can be changed independently.
     */
    public static final String CHECKLIST_CONTENT_FOLDER = "Checkliste";
    public static final int ROW_SUFFIX_INDEX = 0;
    public static final int THEME_SHORT_INDEX = 2;


}
