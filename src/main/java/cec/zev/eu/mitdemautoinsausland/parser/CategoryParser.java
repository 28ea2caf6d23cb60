/*
 * Turns one theme's CSV rows into a list of main categories, each holding its sub-headers and
 * sub-categories in row order, filtered by the passenger and vehicle choice in the
 * SelectionObject. parseCsv walks the records once. A change in the theme column opens a new
 * MainCategory, and each following row is appended to the most recent one through
 * addMainCategoryItem. For ordinary rows a base SubCategory is built, then the passenger and
 * vehicle columns may add clones or change its title and suffix. The mMainCategories field is the
 * state all private methods share, and it is replaced on each parseCsv call.
 */
package cec.zev.eu.mitdemautoinsausland.parser;

import android.content.Context;

import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategoryItem;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategoryHeader;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVRecord;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.BASE_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.BASE_TEXT_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.BASIC_CARAVAN_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.BASIC_TRAILER_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.MOTOR_HOME_CARAVAN_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.MOTOR_HOME_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.MOTOR_HOME_TRAILER_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.PASSENGER_ANIMAL_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.PASSENGER_ANIMAL_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.PASSENGER_CHILD_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.PASSENGER_CHILD_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.ROW_SUFFIX_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.THEME_SHORT_INDEX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.VEHICLE_BASIC_CARAVAN_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.VEHICLE_BASIC_TRAILER_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.VEHICLE_MOTOR_HOME_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.VEHICLE_MOTOR_HOME_CARAVAN_ADDITIONAL_SUFFIX;
import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.VEHICLE_MOTOR_HOME_TRAILER_ADDITIONAL_SUFFIX;

public class CategoryParser {

    /**
     * Result list of the current parseCsv run; addMainCategoryItem appends to its last element.
     */
    private ArrayList<MainCategory> mMainCategories;

    public ArrayList<MainCategory> parseCsv(String theme, SelectionObject selectionObject, Context context) {

        // Cells come back trimmed and the header row already consumed, so the isEmpty checks below
        // also treat whitespace-only cells as empty.
        List<CSVRecord> records = CsvParsingUtil.parseCSV(theme, context);
        mMainCategories = new ArrayList<>();
        String currentTheme = "";
        for (CSVRecord record : records) {

            // Rows without a document suffix are ignored entirely, so a skipped row never opens a
            // main category either.
            if (record.get(ROW_SUFFIX_INDEX).isEmpty()) {
                continue;
            }
            // The row that starts a new theme only supplies the main category's title and theme
            // and is not also parsed as a sub-category; rows repeating the current theme fall
            // through to the branches below.
            if (!record.get(THEME_SHORT_INDEX).equals(currentTheme)) {
                MainCategory mainCategory = parseMainCategory(record);
                mMainCategories.add(mainCategory);
                currentTheme = mainCategory.getTheme();
            // sub header
            } else if(record.get(3).equals("SUBHEADER")){
                // A literal SUBHEADER marker in column 3 turns the row's base text into a section
                // heading inside the current main category.
                parseSubCategoryHeader(record);
            // subcategory
            } else {
                parseSubCategory(record, selectionObject);
            }
        }
        return mMainCategories;
    }

    /**
     * Plus signs are stripped from the title, so "+Tolls" becomes "Tolls"; unlike sub-category
     * titles, the result is not trimmed.
     */
    private  MainCategory parseMainCategory(CSVRecord record) {
        MainCategory mainCategory = new MainCategory();
        mainCategory.setTitle(record.get(BASE_TEXT_INDEX).replace("+", ""));
        mainCategory.setTheme(record.get(THEME_SHORT_INDEX));
        return mainCategory;
    }

    private  void parseSubCategoryHeader(CSVRecord record) {
        SubCategoryHeader subCategoryHeader = new SubCategoryHeader();
        subCategoryHeader.setTitle(record.get(BASE_TEXT_INDEX));
        addMainCategoryItem(subCategoryHeader);
    }

    /**
     * Passenger clones are built first, from the unmodified base category, because handleVehicle
     * may change that same object's title and suffix and add it itself. basic tracks whether the
     * plain row still needs adding: a passenger match clears it, and any vehicle handling clears
     * it even when it yields nothing. Example: with only the animal column filled and passenger
     * type CHILD, no clone is made, so basic stays true and the base row is added.
     */
    private  void parseSubCategory(CSVRecord record, SelectionObject selectionObject) {
        ArrayList<SubCategory> categoriesToAdd = new ArrayList<>();
        boolean basic = true;
        SubCategory basicCategory = new SubCategory();
        basicCategory.setTitle(record.get(BASE_TEXT_INDEX).replace("+", "").trim());
        basicCategory.setDocumentTypeSuffix(record.get(ROW_SUFFIX_INDEX));
        basicCategory.setAdditionalSuffix(BASE_ADDITIONAL_SUFFIX);
        // passengers
        if (passengersIsSetInRow(record) && selectionObject.getPassengerType() != SelectionObject.PassengerType.PASSENGER_TYPE_DEFAULT) {
            ArrayList<SubCategory> passengers = parsePassenger(basicCategory, selectionObject.getPassengerType(), record);
            categoriesToAdd.addAll(passengers);
            basic = passengers.isEmpty();
        }
        // vehicle type
        if (vehicleIsSetInRow(record) && selectionObject.getVehicleType() != SelectionObject.VehicleType.VEHICLE_TYPE_BASIC) {
            ArrayList<SubCategory> vehicleTypes = parseVehicleType(basicCategory, selectionObject.getVehicleType(), record);
            categoriesToAdd.addAll(vehicleTypes);
            basic = false;
        }
        // add basic type when no other applies
        if (basic && !record.get(BASE_TEXT_INDEX).isEmpty()) {
            // A row with empty base text yields only passenger or vehicle items, never a blank
            // entry.
            categoriesToAdd.add(basicCategory);
        }
        for (SubCategory category : categoriesToAdd) {
            addMainCategoryItem(category);
        }
    }

    /**
     * Produces one clone per matching passenger column; the combined type checks child then
     * animal, giving up to two items in that order. Types without a case return an empty list.
     */
    private  ArrayList<SubCategory> parsePassenger(SubCategory category, SelectionObject.PassengerType passengerType, CSVRecord record) {
        ArrayList<SubCategory> passengersToAdd = new ArrayList<>();
        switch (passengerType) {
            case PASSENGER_TYPE_CHILD:
                passengersToAdd = handlePassenger(category, record, PASSENGER_CHILD_INDEX, PASSENGER_CHILD_ADDITIONAL_SUFFIX, passengersToAdd);
                break;
            case PASSENGER_TYPE_ANIMAL:
                passengersToAdd = handlePassenger(category, record, PASSENGER_ANIMAL_INDEX, PASSENGER_ANIMAL_ADDITIONAL_SUFFIX, passengersToAdd);
                break;
            case PASSENGER_TYPE_CHILD_ANIMAL:
                passengersToAdd = handlePassenger(category, record, PASSENGER_CHILD_INDEX, PASSENGER_CHILD_ADDITIONAL_SUFFIX, passengersToAdd);
                passengersToAdd = handlePassenger(category, record, PASSENGER_ANIMAL_INDEX, PASSENGER_ANIMAL_ADDITIONAL_SUFFIX, passengersToAdd);
                break;
        }
        return passengersToAdd;
    }

    /**
     * Appends to the list passed in and returns that same list. An empty column adds nothing;
     * otherwise the clone takes the column text as its title.
     */
    private  ArrayList<SubCategory> handlePassenger(SubCategory category,  CSVRecord record, int index, String suffix, ArrayList<SubCategory> passengersToAdd) {
        String typeValue = record.get(index);

        if (!typeValue.isEmpty()) {
            SubCategory categoryClone = new SubCategory(category);
            categoryClone.setTitle(typeValue);
            categoryClone.setAdditionalSuffix(suffix);
            passengersToAdd.add(categoryClone);
        }
        return passengersToAdd;
    }

    /**
     * Only the column for the selected vehicle type is read; a type without a case returns an
     * empty list, which still keeps the caller from adding the base row.
     */
    private  ArrayList<SubCategory> parseVehicleType(SubCategory category, SelectionObject.VehicleType vehicleType, CSVRecord record) {
        ArrayList<SubCategory> vehicleTypesToAdd = new ArrayList<>();
        switch (vehicleType) {
            case VEHICLE_TYPE_BASIC_TRAILER:
                vehicleTypesToAdd = handleVehicle(record, BASIC_TRAILER_INDEX, VEHICLE_BASIC_TRAILER_ADDITIONAL_SUFFIX, category, vehicleTypesToAdd);
                break;
            case  VEHICLE_TYPE_BASIC_CARAVAN:
                vehicleTypesToAdd = handleVehicle(record, BASIC_CARAVAN_INDEX, VEHICLE_BASIC_CARAVAN_ADDITIONAL_SUFFIX, category, vehicleTypesToAdd);
                break;
            case VEHICLE_TYPE_MOTORHOME:
                vehicleTypesToAdd = handleVehicle(record, MOTOR_HOME_INDEX, VEHICLE_MOTOR_HOME_ADDITIONAL_SUFFIX, category, vehicleTypesToAdd);
                break;
            case VEHICLE_TYPE_MOTORHOME_TRAILER:
                vehicleTypesToAdd = handleVehicle(record, MOTOR_HOME_TRAILER_INDEX, VEHICLE_MOTOR_HOME_TRAILER_ADDITIONAL_SUFFIX, category, vehicleTypesToAdd);
                break;
            case VEHICLE_TYPE_MOTORHOME_CARAVAN:
                vehicleTypesToAdd = handleVehicle(record, MOTOR_HOME_CARAVAN_INDEX, VEHICLE_MOTOR_HOME_CARAVAN_ADDITIONAL_SUFFIX, category, vehicleTypesToAdd);
                break;
        }
        return vehicleTypesToAdd;
    }

    /**
     * Three outcomes. If the column equals the current title, the passed category itself gets the
     * vehicle suffix and is added. If the column holds different text, the category is kept as it
     * is when its title is non-empty, and a clone titled with the column text and the vehicle
     * suffix is added; title Parking with column "Parking with caravan" gives two items. If the
     * column is empty, only a category with a non-empty title is added.
     */
    private  ArrayList<SubCategory> handleVehicle(CSVRecord record, int index, String suffix, SubCategory category, ArrayList<SubCategory> vehicleTypesToAdd) {
        String typeValue = record.get(index);
        String originalName = category.getTitle();
        if (!typeValue.isEmpty() && typeValue.equals(originalName)) {
            category.setAdditionalSuffix(suffix);
            category.setTitle(typeValue);
            vehicleTypesToAdd.add(category);
        } else if (!typeValue.equals(originalName) && !typeValue.isEmpty()) {
            if (!category.getTitle().isEmpty()) {
                vehicleTypesToAdd.add(category);
            }
            SubCategory categoryClone = new SubCategory(category);
            categoryClone.setAdditionalSuffix(suffix);
            categoryClone.setTitle(typeValue);
            vehicleTypesToAdd.add(categoryClone);
        } else if (!category.getTitle().isEmpty()){
            vehicleTypesToAdd.add(category);
        }
        return vehicleTypesToAdd;
    }

    private  boolean vehicleIsSetInRow(CSVRecord record) {
        return checkColumnsFromIndexToIndex(record, BASIC_TRAILER_INDEX, MOTOR_HOME_CARAVAN_INDEX);
    }

    private  boolean passengersIsSetInRow(CSVRecord record) {
        return checkColumnsFromIndexToIndex(record, PASSENGER_CHILD_INDEX, PASSENGER_ANIMAL_INDEX);
    }

    /**
     * The range is inclusive, so every column between the two indices counts; returns true on the
     * first non-empty cell, and false if there is none or startIndex exceeds endIndex.
     */
    private  boolean checkColumnsFromIndexToIndex(CSVRecord record, int startIndex, int endIndex) {
        for (int i = startIndex; i <= endIndex; i++) {
            if (!record.get(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void addMainCategoryItem(MainCategoryItem item){
        // Requires at least one main category; on an empty list get(-1) throws
        // IndexOutOfBoundsException.
        mMainCategories.get(mMainCategories.size() -1).getMainCategoryItems().add(item);
    }
}
