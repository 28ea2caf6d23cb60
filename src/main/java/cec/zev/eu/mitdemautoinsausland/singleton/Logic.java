/*
 * Holds app-wide state in one lazily created instance: the chosen countries and current country
 * code, passenger and vehicle selection configs, a country-to-category map, an HTML cache and two
 * checklist managers. getInstance builds the instance on its first call, and the cache, config and
 * manager getters likewise build their object on first access, so those getters never return null.
 * The country list, country code and category map stay null until their setters run, so callers
 * must set them before reading.
 */
package cec.zev.eu.mitdemautoinsausland.singleton;

import cec.zev.eu.mitdemautoinsausland.cache.HtmlCache;
import cec.zev.eu.mitdemautoinsausland.manager.ChecklistConfigManager;
import cec.zev.eu.mitdemautoinsausland.manager.ChecklistCountryManager;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Logic {
    /**
     * The single shared instance, created by the first getInstance call and kept for the life of
     * the process.
     */
    private static Logic sLogic;

    private HtmlCache mHtmlCache;
    private List<Country> mSelectedCountrys;
    private String mSelectedCountryCode;
    private VehicleSelectionConfig mVehicleSelectionConfig;
    private PassengerSelectionConfig mPassengerSelectionConfig;
    private Map<String, ArrayList<MainCategory>> mCountryCategoryMap;
    private ChecklistCountryManager mChecklistCountryManager;
    private ChecklistConfigManager mChecklistConfigManager;

    public HtmlCache getHtmlCache(){
        if(this.mHtmlCache == null){
            this.mHtmlCache = new HtmlCache();
        }
        return this.mHtmlCache;
    }

    public static Logic getInstance(){
        if(Logic.sLogic == null){
            Logic.sLogic = new Logic();
        }
        return Logic.sLogic;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Logic(){

    }

    /**
     * Returns the stored list itself, so changes made by the caller alter the shared state; null
     * until setSelectedCountrys has been called.
     */
    public List<Country> getSelectedCountrys(){
        return this.mSelectedCountrys;
    }

    /**
     * Copies the given elements into a new ArrayList, so later changes to the caller's list do not
     * reach the stored one; a null argument makes addAll throw.
     */
    public void setSelectedCountrys(List<Country> selectedCountrys){
        this.mSelectedCountrys = new ArrayList<>();
        this.mSelectedCountrys.addAll(selectedCountrys);
    }

    public void setSelectedCountryCode(String countryCode){
        this.mSelectedCountryCode = countryCode;
    }

    public String getSelectedCountryCode(){
        return this.mSelectedCountryCode;
    }

    public PassengerSelectionConfig getPassengerSelectionConfig(){
        if(this.mPassengerSelectionConfig == null){
            this.mPassengerSelectionConfig = new PassengerSelectionConfig();
        }
        return this.mPassengerSelectionConfig;
    }

    public VehicleSelectionConfig getVehicleSelectionConfig(){
        if(this.mVehicleSelectionConfig == null){
            this.mVehicleSelectionConfig = new VehicleSelectionConfig();
        }
        return this.mVehicleSelectionConfig;
    }

    /**
     * Passing null here makes the next getPassengerSelectionConfig call create a fresh default
     * config.
     */
    public void setPassengerSelectionConfig(PassengerSelectionConfig config){
        this.mPassengerSelectionConfig = config;
    }

    public void setVehicleSelectionConfig(VehicleSelectionConfig config){
        this.mVehicleSelectionConfig = config;
    }

    public Map<String, ArrayList<MainCategory>> getCountryCategoryMap(){
        return this.mCountryCategoryMap;
    }

    public void setCountryCategoryMap(Map<String, ArrayList<MainCategory>> countryCategoryMap){
        this.mCountryCategoryMap = countryCategoryMap;
    }

    public ChecklistCountryManager getChecklistCountryManager(){
        if(this.mChecklistCountryManager == null){
            this.mChecklistCountryManager = new ChecklistCountryManager();
        }

        return this.mChecklistCountryManager;
    }

    public ChecklistConfigManager getChecklistConfigManager(){
        if(this.mChecklistConfigManager == null){
            this.mChecklistConfigManager = new ChecklistConfigManager();
        }

        return this.mChecklistConfigManager;
    }

}
