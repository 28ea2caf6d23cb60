/*
 * Lets the user choose destination countries inside SelectionActivity. onCreateView builds a fixed
 * list of 31 countries sorted by name and shows it in a vertical RecyclerView through
 * CountrySelectionAdapter. The adapter also gets the country overview bar and this fragment as
 * OnCountrySelectedListener. A handler on the activity's next button accepts one to five countries
 * read from the bar. It stores them in Logic and through SharedUtil, makes the first one the
 * current country, starts parsing and opens MainActivity; for any other count it shows a warning
 * toast. The countrySelected callback hides the scroll hint.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.OnCountrySelectedListener;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivityListener;
import cec.zev.eu.mitdemautoinsausland.adapter.CountrySelectionAdapter;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.SharedUtil;
import cec.zev.eu.mitdemautoinsausland.view.CountryOverviewView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CountrySelectionFragment extends ContentNavigationFragment implements OnCountrySelectedListener

{
    /**
     * Holds the 31 countries followed by five placeholder rows. It is created anew in each
     * onCreateView before fillList adds to it.
     */
    public List<Country> mCountryList;
    public CountrySelectionAdapter mAdpater;
    public RecyclerView mRecyclerView;
    /**
     * A hint image shown when the view is created and hidden by countrySelected. It is assigned
     * before the adapter, which receives this fragment as listener, is built.
     */
    public ImageView scrollText;


    @Override
    public void onResume()
    {
        // super.onResume first refreshes the selection and country bars. The toolbar text and the
        // info and emergency buttons are then reset on every resume because other fragments in the
        // same activity change them; for example, EmergencyFragment hides both buttons.
        super.onResume();
        ((SelectionActivity) Objects.requireNonNull(getActivity())).visibilityInfoButton(true);
        ((SelectionActivity) getActivity()).visibilityEmergencyButton(true);
        ((SelectionActivity) getActivity()).setToolbarText(getString(R.string.country_selection_fragment_toolbar_text));
    }

    @Override
    public void countrySelected()
    {
        // This needs onCreateView to have run, as scrollText is only assigned there.
        scrollText.setVisibility(View.GONE);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        //Variable initialization
        View rootView = inflater.inflate(R.layout.fragment_country_selection, container, false);
        // The list must exist before fillList adds to it. loadViews caches the bar views that the
        // base onResume refreshes later.
        mCountryList = new ArrayList<>();
        loadViews(rootView);
        fillList();
        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityCloseButton(false);
        ((SelectionActivity) Objects.requireNonNull(getActivity())).setToolbarText(getString(R.string.country_selection_fragment_toolbar_text));
        mRecyclerView = rootView.findViewById(R.id.recycler_view_country_selection);
        scrollText = rootView.findViewById(R.id.fragment_country_selection_scroll_text_view);
        scrollText.setVisibility(View.VISIBLE);
        // The bar is passed to the adapter, and the next-button handler later reads the chosen
        // countries back through mAdpater.getCountryOverviewView() rather than from mCountryList.
        CountryOverviewView bar = rootView.findViewById(R.id.country_overview);
        mAdpater = new CountrySelectionAdapter(mCountryList, rootView.getContext(), bar, this);
        // The single-country header that the content screen fills is hidden here, where up to five
        // countries are picked.
        rootView.findViewById(R.id.selected_country_text_view).setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdpater);
        ((SelectionActivity) getActivity()).addNextButtonClickListener(new SelectionActivityListener()
        {
            @Override
            public void onShowNextFragment()
            {
                // The accepted range is 1 to 5 inclusive. For example, 3 chosen countries pass; 0
                // gives the minimum warning and 6 gives the maximum warning. In both warning cases
                // nothing is stored and no activity is started.
                if (mAdpater.getCountryOverviewView().getSelectedCountries().size() > 0 && mAdpater.getCountryOverviewView().getSelectedCountries().size() <= 5)
                {
                    Logic.getInstance().setSelectedCountrys(mAdpater.getCountryOverviewView().getSelectedCountries());
                    SharedUtil.saveSelectedCountries(mAdpater.getCountryOverviewView().getSelectedCountries(), getActivity());
                    // The first element of the selection becomes the current country code, which
                    // ContentFragment reads for its grid and header.
                    Logic.getInstance().setSelectedCountryCode(mAdpater.getCountryOverviewView().getSelectedCountries().get(0).getCountryCode());

                    ((BaseActivity) getActivity()).startParsing();

                    // Parsing is started before MainActivity is launched. This fragment's activity
                    // is not finished here.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    getActivity().startActivity(intent);
                } else if (mAdpater.getCountryOverviewView().getSelectedCountries().size() == 0)
                    Toast.makeText(getContext(), R.string.country_selection_fragment_warning_select_min_one_country, Toast.LENGTH_LONG).show();
                else if (mAdpater.getCountryOverviewView().getSelectedCountries().size() > 5)
                    Toast.makeText(getContext(), R.string.country_selection_fragment_warning_max_five_countries, Toast.LENGTH_LONG).show();
            }
        });


        ((SelectionActivity) getActivity()).updateTachoImage(SelectionActivity.TachoState.TACHO_STATE_COUNTRY);
        ((SelectionActivity) getActivity()).showNavigationBar(true);


        return rootView;
    }

    public void fillList()
    {
        // Austria takes its name from country_code_a_full. Every other entry uses the resource
        // named country_code_ plus its lowercase code, the same pattern ContentFragment builds at
        // runtime.
        Country austria = new Country(getString(R.string.country_code_a_full), "A");
        mCountryList.add(austria);
        Country belgium = new Country(getString(R.string.country_code_b), "B");
        mCountryList.add(belgium);
        Country bulgaria = new Country(getString(R.string.country_code_bg), "BG");
        mCountryList.add(bulgaria);
        Country switzerland = new Country(getString(R.string.country_code_ch), "CH");
        mCountryList.add(switzerland);
        Country cyprus = new Country(getString(R.string.country_code_cy), "CY");
        mCountryList.add(cyprus);
        Country czechRepublic = new Country(getString(R.string.country_code_cz), "CZ");
        mCountryList.add(czechRepublic);
        Country germany = new Country(getString(R.string.country_code_d), "D");
        mCountryList.add(germany);
        Country denmark = new Country(getString(R.string.country_code_dk), "DK");
        mCountryList.add(denmark);
        Country spain = new Country(getString(R.string.country_code_e), "E");
        mCountryList.add(spain);
        Country estonia = new Country(getString(R.string.country_code_est), "EST");
        mCountryList.add(estonia);
        Country france = new Country(getString(R.string.country_code_f), "F");
        mCountryList.add(france);
        Country finland = new Country(getString(R.string.country_code_fin), "FIN");
        mCountryList.add(finland);
        Country greatBritain = new Country(getString(R.string.country_code_gb), "GB");
        mCountryList.add(greatBritain);
        Country greece = new Country(getString(R.string.country_code_gr), "GR");
        mCountryList.add(greece);
        Country hungary = new Country(getString(R.string.country_code_h), "H");
        mCountryList.add(hungary);
        Country croatia = new Country(getString(R.string.country_code_hr), "HR");
        mCountryList.add(croatia);
        Country ireland = new Country(getString(R.string.country_code_irl), "IRL");
        mCountryList.add(ireland);
        Country iceland = new Country(getString(R.string.country_code_is), "IS");
        mCountryList.add(iceland);
        Country italy = new Country(getString(R.string.country_code_it), "IT");
        mCountryList.add(italy);
        Country luxembourg = new Country(getString(R.string.country_code_l), "L");
        mCountryList.add(luxembourg);
        Country lithuania = new Country(getString(R.string.country_code_lt), "LT");
        mCountryList.add(lithuania);
        Country latvia = new Country(getString(R.string.country_code_lv), "LV");
        mCountryList.add(latvia);
        Country malta = new Country(getString(R.string.country_code_m), "M");
        mCountryList.add(malta);
        Country norway = new Country(getString(R.string.country_code_n), "N");
        mCountryList.add(norway);
        Country netherlands = new Country(getString(R.string.country_code_nl), "NL");
        mCountryList.add(netherlands);
        Country portugal = new Country(getString(R.string.country_code_p), "P");
        mCountryList.add(portugal);
        Country poland = new Country(getString(R.string.country_code_pl), "PL");
        mCountryList.add(poland);
        Country romania = new Country(getString(R.string.country_code_ro), "RO");
        mCountryList.add(romania);
        Country sweden = new Country(getString(R.string.country_code_s), "S");
        mCountryList.add(sweden);
        Country slovakia = new Country(getString(R.string.country_code_sk), "SK");
        mCountryList.add(slovakia);
        Country slovenia = new Country(getString(R.string.country_code_slo), "SLO");
        mCountryList.add(slovenia);

        // Sorted by display name in German alphabetical order (umlauts as their base letters), not
        // by the codes.
        final Collator collator = Collator.getInstance(Locale.GERMAN);
        // The sort runs before the placeholders are added. Their empty names would otherwise sort
        // first, so this order keeps the five padding rows at the end.
        Collections.sort(mCountryList, new Comparator<Country>()
        {
            @Override
            public int compare(Country country1, Country country2)
            {
                return collator.compare(country1.getName(), country2.getName());
            }
        });

        // Five rows with empty names and the code "Placeholder" pad the end of the list after the
        // 31 sorted countries.
        mCountryList.add(new Country("", "Placeholder"));
        mCountryList.add(new Country("", "Placeholder"));
        mCountryList.add(new Country("", "Placeholder"));
        mCountryList.add(new Country("", "Placeholder"));
        mCountryList.add(new Country("", "Placeholder"));
    }

}
