/*
 * A LinearLayout bar of flag images kept in step with a list of Country objects. Adding a country
 * creates a CountryImageView tagged with its code and appends the country to mSelectedCountries;
 * removal deletes both, matching by country code. setUpBar rebuilds the bar from the countries
 * held in Logic, highlightCountry dims every flag but one, and deSelectCountry writes the
 * shortened list back to Logic. Highlighting and de-highlighting look up a view for each listed
 * country, so the list and the child views must stay paired.
 */
package cec.zev.eu.mitdemautoinsausland.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import java.util.ArrayList;
import java.util.List;

public class CountryOverviewView extends LinearLayout {

    /**
     * Countries currently shown, in the order they were added; each entry must have a matching
     * CountryImageView child.
     */
    public List<Country> mSelectedCountries = new ArrayList<>();


    public CountryOverviewView(Context context) {
        super(context);
    }

    public CountryOverviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryOverviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCountry(final Country country){
        addCountry(country,null);
    }

    public void addCountry(final Country country, View.OnClickListener onClickListener){
        CountryImageView countryImageView = new CountryImageView(this.getContext());
        countryImageView.setCountryImageCode(country.getCountryCode());
        countryImageView.setImageResource(country.getFlag(this.getContext()));

        if(onClickListener != null){
            countryImageView.setOnClickListener(onClickListener);
        }

        // The margins and the 72 by 48 size are raw pixel values, and setting width and height
        // overrides WRAP_CONTENT; FIT_XY then stretches the flag to exactly that box.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(16,16,0,8);
        params.height = 48;
        params.width = 72;
        countryImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        countryImageView.setLayoutParams(params);

        this.mSelectedCountries.add(country);
        this.addView(countryImageView);
    }

    /**
     * Matches by country code, so a different Country object with the same code still works; if
     * nothing matches, removing null leaves the list unchanged.
     */
    public void removeCountry(final Country country){
        this.mSelectedCountries.remove(this.findCountryWithCountryCode(country.getCountryCode()));
        this.removeView(this.searchCountry(country));
    }

    public View searchCountry(Country country){
        View child;
        for(int i= 0; i < this.getChildCount(); i++){
            child = this.getChildAt(i);
            if(child instanceof CountryImageView){
                if(((CountryImageView)child).getCountryImageCode().equals(country.getCountryCode())){
                    return child;
                }
            }
        }

        return null;
    }

    public void highlightCountry(final Country selectedCountry){

        for(Country country : this.mSelectedCountries){
            if(!country.getCountryCode().equals(selectedCountry.getCountryCode())){
                // Dim every country except the selected one
                this.searchCountry(country).setAlpha(0.5f);
            }
        }
    }

    public void deHighlightCountries(){

        for(Country country : this.mSelectedCountries){
            this.searchCountry(country).setAlpha(1f);
        }
    }

    /**
     * Returns the live list, so callers' changes affect what highlight and lookup operate on.
     */
    public List<Country> getSelectedCountries(){
        return this.mSelectedCountries;
    }

    public Country findCountryWithCountryCode(final String countryCode){
        for(Country country : this.mSelectedCountries){
            if(country.getCountryCode().equals(countryCode)){
                return country;
            }
        }
        return null;
    }

    public void setUpBar(View.OnClickListener onClickListener){

        // Remove the view of all selected countrys.
        if(this.mSelectedCountries.size() > 0){
            // Removes only the countries in Logic's list; this loop needs setSelectedCountrys to
            // have run, or the null list makes it throw.
            for(Country country : Logic.getInstance().getSelectedCountrys()){
                this.removeCountry(country);
            }
        }

        // Add the view of all selected countrys.
        for(Country country : Logic.getInstance().getSelectedCountrys()){
            // Re-adds every country from Logic with the listener, so the bar ends up in Logic's
            // order.
            this.addCountry(country, onClickListener);
        }
    }

    public void deSelectCountry(final Country country){
        this.mSelectedCountries.remove(this.findCountryWithCountryCode(country.getCountryCode()));
        this.removeView(this.searchCountry(country));
        // Logic copies this list, so afterwards Logic and the bar hold separate lists with the
        // same contents, and removals in setUpBar iterate a list other than the one they modify.
        Logic.getInstance().setSelectedCountrys(this.mSelectedCountries);
    }
}
