/*
 * An AppCompatImageView that also carries a country code, which CountryOverviewView compares to
 * find the flag view for a given country. The constructors only forward to the superclass, so the
 * code stays null until setCountryImageCode is called.
 */
package cec.zev.eu.mitdemautoinsausland.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CountryImageView extends AppCompatImageView{
    private String mCountryImageCode;

    public CountryImageView(Context context) {
        super(context);
    }

    public CountryImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCountryImageCode() {
        return this.mCountryImageCode;
    }

    public void setCountryImageCode(String countryImageCode) {
        this.mCountryImageCode = countryImageCode;
    }
}
