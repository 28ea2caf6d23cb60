package cec.zev.eu.mitdemautoinsausland.activity;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.fragment.EmergencyFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.InfoFragment;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;
import cec.zev.eu.mitdemautoinsausland.parser.CategoryParser;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared toolbar (title, reset, close, emergency and info buttons) and fragment handling of both
 * activities; subclasses call setupToolbar after setting their layout.
 */
public class BaseActivity extends Activity {

    /**
     * Name of the topics file under assets/csv, shared by all countries.
     */
    private static final String TOPICS_CSV = "themen";

    private TextView mToolbarText;
    protected View mResetButton;
    private View mCloseButton;
    private View mEmergencyButton;
    private View mInfoButton;

    /**
     * Call this only after setContentView. The views are looked up in the current layout, so a
     * layout without one of these ids leaves a null field and the listener setup below throws.
     */
    protected void setupToolbar() {
        mToolbarText = findViewById(R.id.toolbar_text);
        mResetButton = findViewById(R.id.toolbar_reset_button);
        mCloseButton = findViewById(R.id.toolbar_close_button);
        mEmergencyButton = findViewById(R.id.toolbar_emergency_button);
        mInfoButton = findViewById(R.id.toolbar_info_button);

        mEmergencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new EmergencyFragment());
            }
        });
        mInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new InfoFragment());
            }
        });
        // The close button leaves the emergency or info page for the screen it was opened from.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Shows the first screen of the activity, which stays below every later one.
     */
    protected void showFirstFragment(Fragment fragment) {
        // No back stack entry is added, so once later screens are popped the back key finds
        // nothing to pop and closes the activity.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Replaces the shown screen; back returns to the one before.
     */
    public void loadFragment(Fragment fragment) {
        // Every call adds one back stack entry, including the emergency and info pages. The close
        // button relies on that entry to return.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    /**
     * The back key first returns to the screen before; only without one does it close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate pops at once and returns false only when the stack is empty.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    public void setToolbarText(String text) {
        mToolbarText.setText(text);
    }

    public void visibilityReset(boolean visible) {
        setVisible(mResetButton, visible);
    }

    public void visibilityCloseButton(boolean visible) {
        setVisible(mCloseButton, visible);
    }

    public void visibilityEmergencyButton(boolean visible) {
        setVisible(mEmergencyButton, visible);
    }

    public void visibilityInfoButton(boolean visible) {
        setVisible(mInfoButton, visible);
    }

    private void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no room in the toolbar.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the topics of every selected country and the checklist ids from the selection held
     * in Logic; pages generated for an earlier selection are dropped.
     */
    public void startParsing() {
        // SelectionActivity fills these values in Logic in its onCreate, so the selection is
        // complete by the time it is read here.
        Logic logic = Logic.getInstance();
        SelectionObject selection = new SelectionObject(logic.getPassengerSelectionConfig(),
                logic.getVehicleSelectionConfig(), logic.getSelectedCountrys());

        // All countries share the one topics file, so it is parsed once; the pages differ by country.
        ArrayList<MainCategory> categories = new CategoryParser().parseCsv(TOPICS_CSV, selection, this);
        Map<String, ArrayList<MainCategory>> countryCategoryMap = new HashMap<>();
        for (String countryCode : selection.getCountries()) {
            // Every country key gets the same list instance, so a change made through one country
            // shows under all of them.
            countryCategoryMap.put(countryCode, categories);
        }
        logic.setCountryCategoryMap(countryCategoryMap);
        // Cleared after the new map is set, so no page cached for the earlier selection stays in
        // use.
        logic.getHtmlCache().clear();

        logic.getChecklistConfigManager().loadJson(this);
        logic.getChecklistCountryManager().parseCountryChecklistValuesFor(selection, this);
    }
}
