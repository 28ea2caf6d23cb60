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

/**
 * Builds one HTML page per main category by filling asset templates; templates are cached per
 * instance after the first read.
 */
public class HtmlGenerator {

    private List<String> mAllFilesInFolder;

    private String mContentBaseHtml = "";
    private String mContentItemHtml = "";
    private String mContentItemSingleHtml = "";
    private String mContentItemSubHeaderHtml = "";

    public String generateHtml(Context context, MainCategory category, String destination) {
        try {
            // The content folder listing is read once; if listing fails it stays null and the
            // contains check below throws.
            if (mAllFilesInFolder == null) {
                mAllFilesInFolder = Arrays.asList(context.getResources().getAssets().list("html/" + "content"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Testing parsing Country: " + destination + " with theme: " + category.getTheme());
        String pageContent = contentBaseHtml(context);
        StringBuilder placeholder= new StringBuilder();

        for (MainCategoryItem item : category.getMainCategoryItems()) {
            if (item.getClass().equals(SubCategory.class)) {
                String itemHtml;
                // A category with exactly one item, header or subcategory, uses the single-item
                // template.
                if (category.getMainCategoryItems().size() == 1) {
                    itemHtml = contentItemSingleHtml(context);
                } else {
                    itemHtml = contentItemHtml(context);
                }
                SubCategory sub = (SubCategory) item;
                String fileName = sub.getFileName(destination) + ".html";
                // fall back to the EU-wide content when no country-specific file exists
                if (!mAllFilesInFolder.contains(fileName)) {
                    fileName = sub.getFileName("EU") + ".html";
                }
                String fileContent = FileUtil.readInAssetFile(context, fileName, "html/content");
                // $TITLE is replaced before $CONTENT so a literal "$TITLE" inside file content is
                // not substituted.
                itemHtml = itemHtml.replace("$TITLE", sub.getTitle());
                itemHtml = itemHtml.replace("$CONTENT", fileContent);
                placeholder.append(itemHtml);

            } else if (item.getClass().equals(SubCategoryHeader.class)) {
                SubCategoryHeader sub = (SubCategoryHeader) item;
                String subHeaderHtml = contentItemSubHeaderHtml(context);
                subHeaderHtml = subHeaderHtml.replace("$TITLE", sub.getTitle());
                placeholder.append(subHeaderHtml);
            }
        }
        // Page $TITLE is replaced before inserting items, keeping item text untouched by that
        // replacement.
        pageContent = pageContent.replace("$TITLE", category.getTitle());
        pageContent = pageContent.replace("$PLACEHOLDER", placeholder.toString());
        return pageContent;
    }


    private String contentBaseHtml(Context context) {
        // An empty string marks "not loaded", so an empty template file is re-read on every call.
        if (mContentBaseHtml.isEmpty()) {
            mContentBaseHtml = FileUtil.readInAssetFile(context, "contentBase.html", "html/");
        }
        return mContentBaseHtml;
    }

    private String contentItemHtml(Context context) {
        if (mContentItemHtml.isEmpty()) {
            mContentItemHtml = FileUtil.readInAssetFile(context, "contentItem.html", "html/");
        }
        return mContentItemHtml;
    }

    private String contentItemSingleHtml(Context context) {
        if (mContentItemSingleHtml.isEmpty()) {
            mContentItemSingleHtml = FileUtil.readInAssetFile(context, "contentItemSingle.html", "html/");
        }
        return mContentItemSingleHtml;
    }

    private String contentItemSubHeaderHtml(Context context) {

        if (mContentItemSubHeaderHtml.isEmpty()) {
            mContentItemSubHeaderHtml = FileUtil.readInAssetFile(context, "subHeaderItem.html", "html/");
        }
        return mContentItemSubHeaderHtml;
    }

}
