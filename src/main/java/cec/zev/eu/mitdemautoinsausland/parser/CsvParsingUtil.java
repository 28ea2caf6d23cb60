/*
 * Reads a theme's CSV file from the app assets and returns all its rows as records.
 */
package cec.zev.eu.mitdemautoinsausland.parser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CSV_FILE_EXTENSION;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.CSV_PATH_FOLDER;

public class CsvParsingUtil {

    public static List<CSVRecord> parseCSV(String theme, Context context) {

        // Semicolon-delimited, with the first line taken as a case-insensitive header and cells
        // trimmed; callers read columns by position.
        try (InputStream iS = context.getAssets().open(CSV_PATH_FOLDER + theme + CSV_FILE_EXTENSION);
             BufferedReader r = new BufferedReader(new InputStreamReader(iS));
             CSVParser p = new CSVParser(r,
                     CSVFormat.RFC4180.
                             withFirstRecordAsHeader().withIgnoreHeaderCase().withDelimiter(';').withTrim())) {
            // getRecords reads every row before the resources close at the end of the try block.
            return p.getRecords();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, whose stack trace is printed; callers then get null.
        return null;
    }
}
