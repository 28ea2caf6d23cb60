/*
 * Looks up Android resources by name at runtime; getIdentifier yields 0 when nothing matches,
 * which makes getString throw Resources.NotFoundException.
 */
package cec.zev.eu.mitdemautoinsausland.util;

import android.content.Context;

public class AssetUtil {

    private static final String kRecourceString = "string";

    public static int getResourceID(final String resName, Context context, final String defType) {
        return context.getResources().getIdentifier(resName, defType, context.getPackageName());
    }

    public static String getString(final String resName, Context context){
        return context.getResources().getString(getResourceID(resName, context, kRecourceString));
    }
}
