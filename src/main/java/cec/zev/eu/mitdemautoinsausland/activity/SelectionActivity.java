/*
 * Restores the saved passenger, vehicle and country choices into the Logic singleton, then shows
 * the passenger step, but only on a fresh start. The back arrow pops the fragment back stack. The
 * next arrow runs whatever the last registered SelectionActivityListener does, and does nothing
 * while none is registered. The public methods let the shown step adapt the bar: back-button
 * state, progress image and bar visibility. They use views looked up in onCreate, so they work
 * only after it has run.
 */
package cec.zev.eu.mitdemautoinsausland.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.fragment.PassengerSelectionFragment;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.SharedUtil;

/**
 * Launcher: leads through passengers, vehicle and countries with a navigation bar (back, progress,
 * next); the shown selection step registers what the next arrow does.
 */
public class SelectionActivity extends BaseActivity {

    /**
     * The three selection steps; updateTachoImage gives each its own progress image.
     */
    public enum TachoState {
        TACHO_STATE_PASSENGER,
        TACHO_STATE_VEHICLE,
        TACHO_STATE_COUNTRY
    }

    private View mNavigationBar;
    private ImageButton mBackButton;
    private ImageView mTachometer;
    /**
     * Null until a step registers one; while null, a tap on the next arrow is ignored.
     */
    private SelectionActivityListener mNextListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        // setupToolbar looks up the toolbar views with findViewById, so it must come after
        // setContentView or every lookup returns null.
        setupToolbar();

        // The choices saved by this activity are put into Logic before any screen reads them.
        Logic.getInstance().setPassengerSelectionConfig(SharedUtil.getSavedPassengerConfig(this));
        Logic.getInstance().setVehicleSelectionConfig(SharedUtil.getVehicleConfig(this));
        Logic.getInstance().setSelectedCountrys(SharedUtil.getSelectedCountries(this));

        mNavigationBar = findViewById(R.id.navigation_bar);
        mTachometer = findViewById(R.id.image_view_tachometer_filter_passengers);
        mBackButton = findViewById(R.id.image_button_arrow_left);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack, as on the first step, this does nothing. The back key
                // instead closes the activity in that case, through BaseActivity.onBackPressed.
                getFragmentManager().popBackStack();
            }
        });
        findViewById(R.id.image_button_arrow_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNextListener != null) {
                    mNextListener.onShowNextFragment();
                }
            }
        });

        // After a recreation the fragment manager restores the shown step itself. Showing the
        // passenger step here again would throw the user back to the start.
        if (savedInstanceState == null) {
            showFirstFragment(new PassengerSelectionFragment());
        }
    }

    /**
     * Replaces the action of the next arrow.
     */
    public void addNextButtonClickListener(SelectionActivityListener listener) {
        // Only one listener is held, so each call overwrites the previous step's action and the
        // arrow follows whichever step registered last.
        mNextListener = listener;
    }

    /**
     * The button is both disabled and dimmed to 20% opacity; enableBackButton restores both.
     */
    public void disableBackButtton() {
        mBackButton.setEnabled(false);
        mBackButton.setAlpha(0.2f);
    }

    public void enableBackButton() {
        mBackButton.setEnabled(true);
        mBackButton.setAlpha(1.0f);
    }

    public void updateTachoImage(TachoState state) {
        // A null state throws NullPointerException when the switch reads its ordinal.
        switch (state) {
            case TACHO_STATE_PASSENGER:
                mTachometer.setImageResource(R.drawable.tacho_passenger);
                break;
            case TACHO_STATE_VEHICLE:
                mTachometer.setImageResource(R.drawable.tacho_vehicle);
                break;
            case TACHO_STATE_COUNTRY:
                mTachometer.setImageResource(R.drawable.tacho_country);
                break;
        }
    }

    /**
     * GONE, not INVISIBLE, so the bar also gives up its space in the layout.
     */
    public void showNavigationBar(boolean show) {
        mNavigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
