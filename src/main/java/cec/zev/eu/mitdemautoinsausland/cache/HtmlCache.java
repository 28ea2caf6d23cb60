/*
 * Caches generated HTML pages per country code and theme key. On a miss,
 * fetchHtmlForCountryAndTheme looks up the MainCategory for the theme in the Logic singleton's
 * country category map and passes it to a lazily created HtmlGenerator. The result is stored for
 * later calls. clear empties the whole cache, so every page is generated again on its next
 * request.
 */
package cec.zev.eu.mitdemautoinsausland.cache;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.parser.HtmlGenerator;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import java.util.HashMap;
import java.util.Map;

public class HtmlCache {

    private Map<String, Map<String, String>> mHTMLCacheMap = new HashMap<>();
    private HtmlGenerator mHTMLGenerator;


    public HtmlCache() {

    }


    public String fetchHtmlForCountryAndTheme(String selectedCountryCode, String themKey, Context context) {
        if (mHTMLGenerator == null) {
            mHTMLGenerator = new HtmlGenerator();
        }
        if (mHTMLCacheMap.get(selectedCountryCode) != null) {
            String html = mHTMLCacheMap.get(selectedCountryCode).get(themKey);
            // Only a non-null value counts as a hit; a null returned by the generator is stored
            // but regenerated on every later call.
            if (html != null) {
                return html;

            } else {
                html = mHTMLGenerator.generateHtml(context, getMainCategoryForTheme(selectedCountryCode, themKey),selectedCountryCode);
                mHTMLCacheMap.get(selectedCountryCode).put(themKey, html);
                return html;
            }

        } else {
            Map<String, String> themeHtmlMap = new HashMap<>();
            final String html = mHTMLGenerator.generateHtml(context, getMainCategoryForTheme(selectedCountryCode, themKey),selectedCountryCode);
            themeHtmlMap.put(themKey, html);
            mHTMLCacheMap.put(selectedCountryCode, themeHtmlMap);
            return html;

        }


    }

    /**
     * Linear search over the country's categories, comparing each theme with equals; returns null
     * when no category has the given theme.
     */
    private MainCategory getMainCategoryForTheme(String countryCode, String theme) {
        for (final MainCategory category : Logic.getInstance().getCountryCategoryMap().get(countryCode)) {
            if (category.getTheme().equals(theme)) {
                return category;
            }
        }
return null;

    }

    public void clear(){
        if(mHTMLCacheMap != null){
            mHTMLCacheMap.clear();

        }
    }


}
