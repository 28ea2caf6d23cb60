/*
 * Vehicle step of the selection flow, with separate toggles for car, campervan, caravan and
 * trailer. Each toggle flips one flag on the VehicleSelectionConfig held by the Logic singleton.
 * After each toggle the fragment redraws its buttons and the inherited vehicle views from that
 * config. The activity's next button stores the config in Logic and shared preferences and then
 * loads country selection. Unlike the passenger step, this fragment enables the back button.
 * onResume re-reads the config from Logic and redraws both the inherited views and the buttons.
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
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.SharedUtil;

import java.util.Objects;

/**
 * This fragment shows the options to select your car-type.
 */

public class VehicleSelectionFragment extends ContentNavigationFragment
{
    // Reference to the selection config in Logic
    private VehicleSelectionConfig mConfig;

    /**
     * One button per vehicle type; its opacity shows whether that type is selected.
     */
    private ImageButton mCarButton;
    private ImageButton mCampervanButton;
    private ImageButton mCaravanButton;
    private ImageButton mTrailerButton;

    /**
     * One indicator per type, shown only while that type is selected.
     */
    private ImageView mCarIndicator;
    private ImageView mCampervanIndicator;
    private ImageView mCaravanIndicator;
    private ImageView mTrailerIndicator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_vehicle_selection, container, false);

        // Get the reference to the selection config in Logic
        mConfig = Logic.getInstance().getVehicleSelectionConfig();

        // This method loads the view-references from master
        loadViews(view);
        ((SelectionActivity) this.getActivity()).enableBackButton();
        ((BaseActivity) Objects.requireNonNull(this.getActivity())).visibilityCloseButton(false);

        ((SelectionActivity) this.getActivity()).setToolbarText(getString(R.string.vehicle_selection_fragment_toolbar_text));

        // These must be found before reloadButtons below, which reads all eight fields.
        mCarButton = view.findViewById(R.id.image_button_car);
        mCampervanButton = view.findViewById(R.id.image_button_campervan);
        mCaravanButton = view.findViewById(R.id.image_button_caravan);
        mTrailerButton = view.findViewById(R.id.image_button_trailer);

        mCarIndicator = view.findViewById(R.id.car_selected_indicator);
        mCampervanIndicator = view.findViewById(R.id.campervan_selected_indicator);
        mCaravanIndicator = view.findViewById(R.id.caravn_selected_indicator);
        mTrailerIndicator = view.findViewById(R.id.trailer_selected_indicator);

        // The tappable groups that wrap each button and indicator pair.
        View carGroup = view.findViewById(R.id.car_group);
        View campervanGroup = view.findViewById(R.id.campervan_group);
        View caravanGroup = view.findViewById(R.id.caravan_group);
        View trailerGroup = view.findViewById(R.id.trailer_group);

        // Initial draw from the config taken from Logic above.
        reloadViewsVehicle(mConfig);
        reloadButtons();

        // Each listener flips only its own flag, so in this code several types can be selected
        // together, e.g. car plus trailer.
        trailerGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mConfig.setTrailerActivated(!mConfig.isTrailerActivated());
                reloadButtons();
                reloadViewsVehicle(mConfig);
            }
        });

        caravanGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mConfig.setCaravanActivated(!mConfig.isCaravanActivated());
                reloadButtons();
                reloadViewsVehicle(mConfig);
            }
        });


        campervanGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Buttons are redrawn first, then the inherited vehicle views, the same order used
                // by the other three listeners.
                mConfig.setCampervanActivated(!mConfig.isCampervanActivated());

                reloadButtons();
                reloadViewsVehicle(mConfig);
            }
        });

        carGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mConfig.setCarActivated(!mConfig.isCarActivated());
                reloadButtons();
                reloadViewsVehicle(mConfig);
            }
        });

        ((SelectionActivity) this.getActivity()).addNextButtonClickListener(new SelectionActivityListener() {

            // The config is saved to Logic and persisted before the switch, so the country step
            // sees the same vehicle choice.
            @Override
            public void onShowNextFragment()
            {
                // Save the config
                Logic.getInstance().setVehicleSelectionConfig(mConfig);

                // Save the config on shared preferences
                SharedUtil.saveVehicleConfig(mConfig,getActivity());
                ((SelectionActivity) getActivity()).loadFragment(new CountrySelectionFragment());
            }
        });

        ((SelectionActivity) this.getActivity()).updateTachoImage(SelectionActivity.TachoState.TACHO_STATE_VEHICLE);
        ((SelectionActivity) this.getActivity()).showNavigationBar(true);
        return view;
    }

    /**
     * Load the vehicle selection config from Logic, if there is one.
     */
    public void loadConfig()
    {
        // A null from Logic keeps the previous reference, so onResume still has something to
        // redraw from.
        if(Logic.getInstance().getVehicleSelectionConfig() != null) {
            mConfig = Logic.getInstance().getVehicleSelectionConfig();
        }
    }

    /**
     * Re-reads the config and redraws both view sets, then restores the toolbar text and the info
     * and emergency buttons that other steps may have changed.
     */
    @Override
    public void onResume(){
        super.onResume();
        loadConfig();
        super.reloadViewsVehicle(mConfig);
        reloadButtons();
        ((SelectionActivity) Objects.requireNonNull(this.getActivity())).visibilityInfoButton(true);
        ((SelectionActivity) this.getActivity()).visibilityEmergencyButton(true);
        ((SelectionActivity) this.getActivity()).setToolbarText(getString(R.string.vehicle_selection_fragment_toolbar_text));
    }

    /**
     * Reload the representation of each button in selection view, depending on the state of "activated and not activated".
     */
    public void reloadButtons()
    {
        // With a null config nothing is redrawn, and the buttons keep their previous look.
        if (mConfig != null) {
            // For each type, selected means opacity 1.0 with the indicator VISIBLE, and unselected
            // means 0.2 with the indicator GONE.
            if (mConfig.isCarActivated()) {
                setButtonOpacity(mCarButton, 1.0f);
                mCarIndicator.setVisibility(View.VISIBLE);
            } else {
                setButtonOpacity(mCarButton, 0.2f);
                mCarIndicator.setVisibility(View.GONE);
            }

            if (mConfig.isCaravanActivated()) {
                setButtonOpacity(mCaravanButton, 1.0f);
                mCaravanIndicator.setVisibility(View.VISIBLE);
            } else {
                setButtonOpacity(mCaravanButton, 0.2f);
                mCaravanIndicator.setVisibility(View.GONE);
            }

            if (mConfig.isCampervanActivated()) {
                setButtonOpacity(mCampervanButton, 1.0f);
                mCampervanIndicator.setVisibility(View.VISIBLE);
            } else {
                setButtonOpacity(mCampervanButton, 0.2f);
                mCampervanIndicator.setVisibility(View.GONE);
            }

            if (mConfig.isTrailerActivated()) {
                setButtonOpacity(mTrailerButton, 1.0f);
                mTrailerIndicator.setVisibility(View.VISIBLE);
            } else {
                setButtonOpacity(mTrailerButton, 0.2f);
                mTrailerIndicator.setVisibility(View.GONE);
            }
        }
    }
}
