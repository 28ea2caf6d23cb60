/*
 * Passenger step of the selection flow, where the user toggles children and pets while adults
 * always stay shown as selected. It edits the PassengerSelectionConfig held by the Logic singleton
 * in place. After each toggle it redraws both its own buttons and the inherited passenger views.
 * When the activity's next button fires, the config is written back to Logic and to shared
 * preferences, and the vehicle selection fragment is loaded. onResume re-reads the config from
 * Logic before redrawing the buttons.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivityListener;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.SharedUtil;

import java.util.Objects;

/**
 * This fragment shows all the options of passenger selection.
 * The user is able to select pets or children.
 * Adults are always selected.
 */

public class PassengerSelectionFragment extends ContentNavigationFragment
{
    // Reference to the selection config in Logic
    private PassengerSelectionConfig mConfig;

    /**
     * Buttons whose opacity shows whether children or pets are currently selected.
     */
    private ImageButton mKidsButton;
    private ImageButton mPetsButton;

    /**
     * Selection indicators; the child and pet ones follow their flags, while the adult one is
     * always visible.
     */
    private ImageView mAdultIndicator;
    private ImageView mChildIndicator;
    private ImageView mPetIndicator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_passenger_selection, container, false);

        // Get the reference to the selection config in Logic
        mConfig = Logic.getInstance().getPassengerSelectionConfig();

        // This method loads the view-references from master
        loadViews(view);
        ((SelectionActivity) this.getActivity()).disableBackButtton();
        ((BaseActivity) Objects.requireNonNull(this.getActivity())).visibilityCloseButton(false);
        ((SelectionActivity) Objects.requireNonNull(this.getActivity())).visibilityInfoButton(true);
        ((SelectionActivity) this.getActivity()).visibilityEmergencyButton(true);
        ((SelectionActivity) this.getActivity()).setToolbarText(getString(R.string.passenger_selection_fragment_toolbar_text));

        // These lookups must run before reloadButtons below, which dereferences every one of these
        // fields.
        mKidsButton = view.findViewById(R.id.image_button_kids);
        mPetsButton = view.findViewById(R.id.image_button_pets);

        mAdultIndicator = view.findViewById(R.id.adult_selected_indicator);
        mChildIndicator = view.findViewById(R.id.child_selected_indicator);
        mPetIndicator = view.findViewById(R.id.pet_selected_indicator);

        View kidGroup = view.findViewById(R.id.kid_group);
        View petGroup = view.findViewById(R.id.pet_group);

        // Draws the stored vehicle choice in the inherited views as well, alongside the passenger
        // state drawn next.
        reloadViewsVehicle(Logic.getInstance().getVehicleSelectionConfig());
        reloadButtons();
        reloadViewsPassenger(mConfig);

        // The whole group takes the click, not just the button. Each click flips the flag and
        // redraws, e.g. child off → on turns the kids button fully opaque and shows its indicator.
        kidGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                mConfig.setChildActivated(!mConfig.IsChildActivated());
                reloadButtons();
                reloadViewsPassenger(mConfig);
            }
        });

        petGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mConfig.setPetActivated(!mConfig.IsPetActivated());
                reloadButtons();
                reloadViewsPassenger(mConfig);
            }
        });

        ((SelectionActivity) this.getActivity()).addNextButtonClickListener(new SelectionActivityListener()
        {
            // The config is saved to Logic and persisted through SharedUtil before the switch, so
            // the vehicle step reads the same passenger choice.
            @Override
            public void onShowNextFragment()
            {
                // Save the config
                Logic.getInstance().setPassengerSelectionConfig(mConfig);

                // Save the config on shared preferences
                SharedUtil.savePassengerConfig(mConfig, getActivity());
                ((SelectionActivity) getActivity()).loadFragment(new VehicleSelectionFragment());
            }
        });
        ((SelectionActivity) this.getActivity()).updateTachoImage(SelectionActivity.TachoState.TACHO_STATE_PASSENGER);
        ((SelectionActivity) this.getActivity()).showNavigationBar(true);
        return view;
    }


    /**
     * Re-reads the config and restores the toolbar, info and emergency button state, which other
     * steps change while this fragment is paused.
     */
    @Override
    public void onResume(){
        super.onResume();
        loadConfig();
        reloadButtons();
        ((SelectionActivity) Objects.requireNonNull(this.getActivity())).visibilityInfoButton(true);
        ((SelectionActivity) this.getActivity()).visibilityEmergencyButton(true);
        ((SelectionActivity) this.getActivity()).setToolbarText(getString(R.string.passenger_selection_fragment_toolbar_text));
    }

    /**
     * Load the passenger selection config from Logic, if there is one.
     */
    public void loadConfig()
    {
        // A null from Logic keeps the previous reference instead of clearing it, so reloadButtons
        // still has a config to read.
        if(Logic.getInstance().getPassengerSelectionConfig() != null){
            mConfig = Logic.getInstance().getPassengerSelectionConfig();
        }
    }

    /**
     * Reload the representation of each button in selection view, depending on the state of "activated and not activated".
     */
    public void reloadButtons()
    {
        // A selected item is drawn at full opacity with its indicator visible. An unselected one
        // is drawn at 0.2 with its indicator set to GONE, so it takes no layout space.
        if (mConfig.IsPetActivated()) {
            setButtonOpacity(mPetsButton, 1.0f);
            mPetIndicator.setVisibility(View.VISIBLE);
        } else {
            setButtonOpacity(mPetsButton, 0.2f);
            mPetIndicator.setVisibility(View.GONE);
        }

        if (mConfig.IsChildActivated()) {
            setButtonOpacity(mKidsButton, 1.0f);
            mChildIndicator.setVisibility(View.VISIBLE);
        } else {
            setButtonOpacity(mKidsButton, 0.2f);
            mChildIndicator.setVisibility(View.GONE);
        }

        // Adults cannot be deselected, so their indicator is forced visible on every redraw.
        mAdultIndicator.setVisibility(View.VISIBLE);
    }
}
