/*
 * Saves the user's selections to the calling Activity's private preferences and restores them:
 * passenger flags, vehicle flags, and chosen countries stored as a set of country codes. Because
 * getPreferences is scoped to the Activity class, values are read back only from the same Activity
 * type. The save methods commit through apply, which writes asynchronously, and the read methods
 * build a new config from stored values with defaults of adult and car on and everything else off.
 * Countries are rebuilt from their codes by looking up a string resource for each display name.
 */
package cec.zev.eu.mitdemautoinsausland.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedUtil {

    /**
     * Preference keys for the individual boolean flags; the save and read methods must use the
     * same key for each flag.
     */
    private static final String ADULT_KEY = "adult";
    private static final String CHILD_KEY = "child";
    private static final String PET_KEY = "pet";
    private static final String CAR_KEY = "car";
    private static final String CAMPERVAN_KEY = "campervan";
    private static final String CARAVAN_KEY = "caravan";
    private static final String TRAILER_KEY = "trailer";


    public static void savePassengerConfig(final PassengerSelectionConfig config, Activity activity){
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(ADULT_KEY, config.IsAdultActivated());
        editor.putBoolean(CHILD_KEY, config.IsChildActivated());
        editor.putBoolean(PET_KEY, config.IsPetActivated());
        editor.apply();
    }

    /**
     * With nothing stored yet this returns adult on, child and pet off.
     */
    public static PassengerSelectionConfig getSavedPassengerConfig(Activity activity){
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        PassengerSelectionConfig config = new PassengerSelectionConfig();

        config.setAdultActivated(preferences.getBoolean(ADULT_KEY, true));
        config.setPetActivated(preferences.getBoolean(PET_KEY, false));
        config.setChildActivated(preferences.getBoolean(CHILD_KEY, false));

        return config;
    }

    public static void saveVehicleConfig(final VehicleSelectionConfig config, Activity activity){
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAR_KEY, config.isCarActivated());
        editor.putBoolean(CAMPERVAN_KEY, config.isCampervanActivated());
        editor.putBoolean(CARAVAN_KEY, config.isCaravanActivated());
        editor.putBoolean(TRAILER_KEY, config.isTrailerActivated());
        editor.apply();
    }

    public static VehicleSelectionConfig getVehicleConfig(Activity activity){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        VehicleSelectionConfig config = new VehicleSelectionConfig();
        config.setCarActivated(sharedPreferences.getBoolean(CAR_KEY, true));
        config.setCampervanActivated(sharedPreferences.getBoolean(CAMPERVAN_KEY, false));
        config.setCaravanActivated(sharedPreferences.getBoolean(CARAVAN_KEY, false));
        config.setTrailerActivated(sharedPreferences.getBoolean(TRAILER_KEY, false));

        return config;
    }

    public static void saveSelectedCountries(final List<Country> countrys, Activity activity){
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored as a set, so duplicate codes collapse and the list order is lost; restored
        // countries come back in the set's iteration order.
        editor.putStringSet("selectedCountries", countryArrayToHashSet(countrys));
        editor.apply();
    }

    public static ArrayList<Country> getSelectedCountries(Activity activity){

        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        // An empty default set means a first run returns an empty list rather than null.
        Set<String> countryCodes = pref.getStringSet("selectedCountries",new HashSet<String>());
        ArrayList<Country> selecteCountries = new ArrayList<>();

        String variableName;
        for(String countrycode : countryCodes){
            // The display name comes from a resource named after the code, for example "DE" gives
            // "country_code_de".
            variableName = "country_code_" + countrycode.toLowerCase();
            // If no such resource exists the identifier is 0 and getString throws
            // Resources.NotFoundException.
            selecteCountries.add(new Country(activity.getString(getStringIdentifier(activity.getApplicationContext(), variableName)), countrycode));
        }

        return selecteCountries;
    }

    private static Set<String> countryArrayToHashSet(final List<Country> countrys){
        Set<String> countryCodeSet = new HashSet<>();

        for(Country country : countrys){
            countryCodeSet.add(country.getCountryCode());
        }

        return countryCodeSet;
    }

    private static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
