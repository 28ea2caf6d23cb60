/*
 * Reads a text asset with the charset named by UTF_8_ENCODING and returns its lines concatenated
 * with all line breaks dropped.
 */
package cec.zev.eu.mitdemautoinsausland.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.UTF_8_ENCODING;

public class FileUtil {

    private static final String kSlash = "/";

    public static String readInAssetFile(Context context, final String file, String path) {

        // Ensures the folder ends in a slash before the file name is appended, so "html" and
        // "a.txt" become "html/a.txt"; an empty path makes substring throw.
        if(!path.substring(path.length() -1).equals(kSlash)){
            path += kSlash;
        }

        StringBuilder sb = new StringBuilder();

        try {
            InputStream input = context.getAssets().open(path + file);
            BufferedReader r = new BufferedReader(new InputStreamReader(input, UTF_8_ENCODING));

            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
            r.close();

        } catch (IOException ioe) {

            // On a read failure the trace is printed and whatever was read so far, possibly an
            // empty string, is returned.
            ioe.printStackTrace();
        }

        return sb.toString();
    }
}
