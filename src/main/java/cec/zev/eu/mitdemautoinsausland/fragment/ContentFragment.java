/*
 * Builds the topic grid for the currently selected country. On view creation it inflates the
 * layout and binds the shared selection and country bars through the base class. It fills a
 * ContentAdapter from the category map held in the Logic singleton and wires the bar buttons to
 * open SelectionActivity or to finish the host. A tap on a country in the overview bar reaches
 * onClick, which stores the new code in Logic, relabels the header, rebuilds the grid data and
 * re-highlights the country. A tap on a topic either shows a toast for the checklist key or loads
 * a ContentDetailFragment into MainActivity.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.adapter.ContentAdapter;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.view.CountryImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContentFragment extends ContentNavigationFragment implements ContentAdapter.ItemClickListener

{

    /**
     * mAdapterData is the list handed to the adapter when it is created. updateAdapter refills it
     * in place and notifies the adapter instead of building a new adapter.
     */
    private ContentAdapter mAdapter;
    private List<String> mAdapterData;
    private TextView selectedCountryText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        //initialize variables
        int columns = 4;
        // Both branches inflate the same layout. The boolean resource only picks the grid width: 3
        // columns when it is true and 4 otherwise.
        boolean isPortrait = getResources().getBoolean(R.bool.screen_orientation);
        View rootView;
        if (isPortrait)
        {
            rootView = inflater.inflate(R.layout.fragment_content, container, false);
            columns = 3;
        } else
        {
            rootView = inflater.inflate(R.layout.fragment_content, container, false);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_content);
        loadViews(rootView);

        ((MainActivity) Objects.requireNonNull(getActivity())).activateItemInBottomNavigationView(R.id.thema_button);
        ((MainActivity) getActivity()).setToolbarText(getString(R.string.content_fragment_toolbar_text));
        ((BaseActivity) getActivity()).visibilityReset(false);
        mAdapterData = new ArrayList<>();
        mAdapter = new ContentAdapter(this.getContext(), mAdapterData);
        mAdapter.setClickListener(this);

        //Gets the SelectionBar Buttons which have to be shown in this fragment
        final ImageButton selectionBarButton = rootView.findViewById(R.id.view_selection_bar_button);
        ImageButton countryOverviewButton = rootView.findViewById(R.id.view_country_overview_image_view);

        selectedCountryText = rootView.findViewById(R.id.selected_country_text_view);
        // The header label is found by building a resource name from the selected code, e.g. code
        // "D" gives "country_code_d". A code without a matching string resource makes
        // getIdentifier return 0, and getString then throws.
        String selectedCountryTextString = getString(rootView.getContext().getResources().getIdentifier("country_code_" + Logic.getInstance().getSelectedCountryCode().toLowerCase(), "string", rootView.getContext().getPackageName()));

        selectedCountryText.setText(selectedCountryTextString);


        //Set the visibility of these Buttons to VISIBLE
        selectionBarButton.setVisibility(View.VISIBLE);
        countryOverviewButton.setVisibility(View.VISIBLE);

        //Load all ImageViews
        loadViews(rootView);

        //Set a GridLayoutManager for the RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), columns);

        // getDimensionPixelSize returns the gap between cells already converted to pixels for this
        // device.
        int spacing = getResources().getDimensionPixelSize(R.dimen.content_fragment_column_spacing);

        recyclerView.addItemDecoration(new ItemOffsetDecorationContentRecyclerView(spacing));
        recyclerView.setLayoutManager(layoutManager);

        //Set the new Values to the Adapter and set the RecyclerView adapter
        updateAdapter();
        // updateAdapter runs before setAdapter, so the adapter already holds the selected
        // country's topics when it is first attached.
        recyclerView.setAdapter(mAdapter);

        //The ImageButton of the Selection Bar can now click on it to navigate to the SelectionActivity
        selectionBarButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), SelectionActivity.class);
                startActivity(intent);
            }
        });


        // Finishing the host activity leaves this screen; the overview button does nothing else
        // here.
        countryOverviewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().finish();
            }
        });

        return rootView;
    }


    @Override
    public void onItemClick(View view, int position)
    {
        // The "CHECKLISTE" key only shows a toast. Every other key, including the trailing
        // "placeholder" entry, opens a detail fragment with that key and the adapter's display
        // text for the position.
        if (mAdapter.getItem(position).equals("CHECKLISTE"))
        {
            Toast.makeText(getContext(), "Checkliste", Toast.LENGTH_LONG).show();
        } else
        {
            ContentDetailFragment fragment = new ContentDetailFragment();
            fragment.setThemeKey(mAdapter.getItem(position));
            fragment.setTitle(mAdapter.getText(position));
            ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(fragment);
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        // This assumes every view routed here is a CountryImageView from the overview bar; any
        // other view type fails the cast. The super call does nothing in the base class.
        CountryImageView img = (CountryImageView) v;
        Logic.getInstance().setSelectedCountryCode(img.getCountryImageCode());
        String selectedCountryTextString = getString(getResources().getIdentifier("country_code_" + img.getCountryImageCode().toLowerCase(), "string", getContext().getPackageName()));
        selectedCountryText.setText(selectedCountryTextString);
        // The code is stored in Logic first because updateAdapter and highlightCountry both read
        // the selection from there.
        updateAdapter();
        highlightCountry();

    }

    private void updateAdapter()
    {
        mAdapterData.clear();
        // The selected code must have an entry in the category map, since the returned list is
        // iterated directly. Each MainCategory adds its theme key in list order.
        String key = Logic.getInstance().getSelectedCountryCode();
        for (MainCategory cat : Logic.getInstance().getCountryCategoryMap().get(key))
        {
            mAdapterData.add(cat.getTheme());
        }
        // One "placeholder" entry is always appended after the themes, so a country with 6
        // categories yields 7 grid items.
        mAdapterData.add("placeholder");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // highlightCountry runs after super.onResume, which has already set up the country bar
        // through setupCountryBar.
        highlightCountry();
        ((MainActivity) Objects.requireNonNull(getActivity())).activateItemInBottomNavigationView(R.id.thema_button);
        ((BaseActivity) getActivity()).visibilityReset(false);
    }
}
