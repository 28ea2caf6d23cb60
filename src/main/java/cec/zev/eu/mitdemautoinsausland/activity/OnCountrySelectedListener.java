package cec.zev.eu.mitdemautoinsausland.activity;

/**
 * Called when a country of the selection list is marked as selected.
 */
public interface OnCountrySelectedListener {

    /**
     * Carries no argument, so it tells only that a country was selected, not which one.
     */
    void countrySelected();
}
