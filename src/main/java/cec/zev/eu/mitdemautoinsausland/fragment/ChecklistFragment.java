/*
 * Shows the checklist as a RecyclerView in which a ChecklistAdapter of items is wrapped by a
 * ChecklistSectionAdapter that adds a header for each section. onCreateView sets up the
 * MainActivity toolbar and navigation and builds both adapters from the same section list held by
 * the Logic singleton. setSections turns that list into header positions; it must run after the
 * sections field is created. The reset button writes false into the default SharedPreferences
 * under each item's file key and then rebinds the list.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.adapter.ChecklistAdapter;
import cec.zev.eu.mitdemautoinsausland.adapter.ChecklistSectionAdapter;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UIChecklistItem;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UISectionItem;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChecklistFragment extends ContentNavigationFragment {

    public RecyclerView.Adapter mAdapter;
    public RecyclerView mRecyclerView;
    /**
     * Header positions for the sectioned adapter; created in onCreateView, so setSections called
     * before that fails on null.
     */
    List<ChecklistSectionAdapter.Section> sections;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checklist, container, false);
        loadViews(view);
        ((MainActivity) Objects.requireNonNull(getActivity())).activateItemInBottomNavigationView(R.id.checklist_button);
        ((MainActivity) getActivity()).setToolbarText(getString(R.string.checklist_fragment_toolbar_text));
        ((MainActivity) getActivity()).visibilityReset(true);
        ((BaseActivity) getActivity()).visibilityCloseButton(false);
        view.findViewById(R.id.selected_country_text_view).setVisibility(View.GONE);

        ImageButton selBar = view.findViewById(R.id.view_selection_bar_button);
        ImageButton selOverView = view.findViewById(R.id.view_country_overview_image_view);
        selBar.setVisibility(View.VISIBLE);
        selOverView.setVisibility(View.VISIBLE);

        mRecyclerView = view.findViewById(R.id.recycler_view_checklist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // requireNonNull throws if the fragment is not attached to a context at this point.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.custom_divider));

        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new ChecklistAdapter(getContext(), Logic.getInstance().getChecklistConfigManager().getChecklistSections());

        sections = new ArrayList<>();
        setSections(Logic.getInstance().getChecklistConfigManager().getChecklistSections());
        // The array has the exact size of sections, so toArray fills it instead of allocating a
        // new one.
        ChecklistSectionAdapter.Section[] dummy = new ChecklistSectionAdapter.Section[sections.size()];
        ChecklistSectionAdapter sectionedAdapter = new ChecklistSectionAdapter(this.getContext(),
                R.layout.view_checklist_section_cell, R.id.section_text, mAdapter);
        sectionedAdapter.setSections(sections.toArray(dummy));
        mRecyclerView.setAdapter(sectionedAdapter);

        // we need a click listener for the reset button in the actionBar
        ((MainActivity) getActivity()).setClickListenerReset(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item of every section gets an explicit false, so no stored checked state
                // survives the reset.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();

                for (UISectionItem section : Logic.getInstance().getChecklistConfigManager().getChecklistSections()) {
                    for (UIChecklistItem item : section.getUIChecklistItems()) {
                        editor.putBoolean(item.getFilekey(), false);
                    }
                }
                // apply commits the edits in memory at once and writes to disk in the background;
                // notifyDataSetChanged then rebinds all rows.
                editor.apply();
                // getAdapter returns the sectioned adapter set above, which wraps mAdapter.
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyDataSetChanged();
            }
        });

        selBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SelectionActivity.class);
                startActivity(i);
            }
        });

        selOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity.
                getActivity().finish();
            }
        });

        return view;

    }

    /**
     * Each header's position is the number of items in all earlier sections, not counting headers.
     * Example: sections with 3, 2 and 4 items give positions 0, 3 and 5.
     */
    public void setSections(List<UISectionItem> secItems) {
        int pos = 0;
        // secItems must hold at least one section; get(0) throws on an empty list.
        sections.add(new ChecklistSectionAdapter.Section(pos, secItems.get(0).getTitle()));
        if (secItems.size() > 1) {
            for (int i = 1; i < secItems.size(); i++) {
                pos = pos + secItems.get(i - 1).getUIChecklistItems().size();
                sections.add(new ChecklistSectionAdapter.Section(pos, secItems.get(i).getTitle()));

            }

        }

    }

    /**
     * Shows the reset button again and selects the checklist navigation item when the user returns
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).visibilityReset(true);
        ((MainActivity) Objects.requireNonNull(getActivity())).activateItemInBottomNavigationView(R.id.checklist_button);

    }
}
