/*
 * Builds one HTML page for a main category by filling asset templates: a base page receives the
 * category title and the concatenated HTML of its items. Sub-categories render their title plus a
 * content file chosen for the destination, falling back to the ALTERNATIVE_FILE_PREFIX variant
 * when the destination file is not listed. Sub-headers render only their title. The content folder
 * listing and the four templates are read lazily and kept in fields, so one instance reuses them
 * across calls.
 */
package cec.zev.eu.mitdemautoinsausland.parser;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategoryItem;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategoryHeader;
import cec.zev.eu.mitdemautoinsausland.util.FileUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.ALTERNATIVE_FILE_PREFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.ASSETS_HTML_CONTENT_FOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.ASSETS_HTML_FOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CONTENT_BASE_HTML;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CONTENT_ITEM_HTML;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CONTENT_ITEM_SINGLE_HTML;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CONTENT_ITEM_SUB_HEADER_HTML;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.HTML_FILE_EXTENSION;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.MAIN_HTML_PLACE_HOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.MAIN_HTML_TITLE_PLACEHOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.SINGLE_ELEMENT_CONTENT_PLACEHOLDER;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.SINGLE_ELEMENT_TITLE_PLACE_HOLDER;

public class HtmlGenerator {

    /**
     * Names in the content asset folder, listed on the first generateHtml call and reused
     * afterwards.
     */
    private List<String> mAllFilesInFolder;

    /**
     * An empty string marks a template as not yet loaded, so an empty template file is read again
     * on every use.
     */
    private String mContentBaseHtml = "";
    private String mContentItemHtml = "";
    private String mContentItemSingleHtml = "";
    private String mContentItemSubHeaderHtml = "";

    public String generateHtml(Context context, MainCategory category, String destination) {
        try {
            if (mAllFilesInFolder == null) {
                mAllFilesInFolder = Arrays.asList(context.getResources().getAssets().list(ASSETS_HTML_CONTENT_FOLDER));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Testing parsing Country: " + destination + " with theme: " + category.getTheme());
        String pageContent = contentBaseHtml(context);
        StringBuilder placeholder= new StringBuilder();

        for (MainCategoryItem item : category.getMainCategoryItems()) {
            // Exact class comparison: subclasses of SubCategory or SubCategoryHeader, and any
            // other item type, match neither branch and add nothing.
            if (item.getClass().equals(SubCategory.class)) {
                String itemHtml;
                // The count includes sub-headers, so the single-item template is used only when
                // this is the category's one item; a header plus one sub-category gives size 2 and
                // the normal template.
                if (category.getMainCategoryItems().size() == 1) {
                    itemHtml = contentItemSingleHtml(context);
                } else {
                    itemHtml = contentItemHtml(context);
                }
                SubCategory sub = (SubCategory) item;
                // The destination goes into getFileName to form the country-specific name, which
                // is checked against the cached listing.
                String fileName = sub.getFileName(destination) + HTML_FILE_EXTENSION;
                // fall back to the EU-wide content when no country-specific file exists
                if (!mAllFilesInFolder.contains(fileName)) {
                    fileName = sub.getFileName(ALTERNATIVE_FILE_PREFIX) + HTML_FILE_EXTENSION;
                }
                String fileContent = FileUtil.readInAssetFile(context, fileName, ASSETS_HTML_CONTENT_FOLDER);
                // Title is substituted before content, so placeholder text inside the content file
                // stays as it is; replace swaps every occurrence.
                itemHtml = itemHtml.replace(SINGLE_ELEMENT_TITLE_PLACE_HOLDER, sub.getTitle());
                itemHtml = itemHtml.replace(SINGLE_ELEMENT_CONTENT_PLACEHOLDER, fileContent);
                placeholder.append(itemHtml);

            } else if (item.getClass().equals(SubCategoryHeader.class)) {
                SubCategoryHeader sub = (SubCategoryHeader) item;
                String subHeaderHtml = contentItemSubHeaderHtml(context);
                subHeaderHtml = subHeaderHtml.replace(SINGLE_ELEMENT_TITLE_PLACE_HOLDER, sub.getTitle());
                placeholder.append(subHeaderHtml);
            }
        }
        // Title first, then items, for the same reason: inserted item HTML is not searched for the
        // title placeholder.
        pageContent = pageContent.replace(MAIN_HTML_TITLE_PLACEHOLDER, category.getTitle());
        pageContent = pageContent.replace(MAIN_HTML_PLACE_HOLDER, placeholder.toString());
        return pageContent;
    }


    /**
     * Each template getter reads its file from the HTML folder once per instance and then returns
     * the stored copy.
     */
    private String contentBaseHtml(Context context) {
        if (mContentBaseHtml.isEmpty()) {
            mContentBaseHtml = FileUtil.readInAssetFile(context, CONTENT_BASE_HTML, ASSETS_HTML_FOLDER);
        }
        return mContentBaseHtml;
    }

    private String contentItemHtml(Context context) {
        if (mContentItemHtml.isEmpty()) {
            mContentItemHtml = FileUtil.readInAssetFile(context, CONTENT_ITEM_HTML, ASSETS_HTML_FOLDER);
        }
        return mContentItemHtml;
    }

    private String contentItemSingleHtml(Context context) {
        if (mContentItemSingleHtml.isEmpty()) {
            mContentItemSingleHtml = FileUtil.readInAssetFile(context, CONTENT_ITEM_SINGLE_HTML, ASSETS_HTML_FOLDER);
        }
        return mContentItemSingleHtml;
    }

    private String contentItemSubHeaderHtml(Context context) {

        if (mContentItemSubHeaderHtml.isEmpty()) {
            mContentItemSubHeaderHtml = FileUtil.readInAssetFile(context, CONTENT_ITEM_SUB_HEADER_HTML, ASSETS_HTML_FOLDER);
        }
        return mContentItemSubHeaderHtml;
    }

}
