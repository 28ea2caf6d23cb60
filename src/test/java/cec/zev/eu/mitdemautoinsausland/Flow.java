/*
 * Static helpers for the Robolectric tests. Each tap clicks a real view and then idles the main
 * looper, so posted fragment transactions are done before the next assertion. A list is reached as
 * the GridView first child of the view with the given id. Rows are fetched by scrolling to them
 * and forcing a layout. toMain walks the three selection steps and starts MainActivity from the
 * intent SelectionActivity fired.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: taps on the real views of the running activities.
 */
final class Flow {

    private Flow() {
    }

    /** A fresh Logic singleton, as in a new process. */
    static void resetLogic() throws Exception {
        // Sets the private static sLogic field to null, dropping the instance held by the
        // singleton.
        Field field = Logic.class.getDeclaredField("sLogic");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The selection of these passengers, vehicle and countries, as BaseActivity.startParsing builds it. */
    static SelectionObject selection(boolean child, boolean pet, VehicleSelectionConfig vehicle, Country... countries) {
        PassengerSelectionConfig passengers = new PassengerSelectionConfig();
        passengers.setChildActivated(child);
        passengers.setPetActivated(pet);
        return new SelectionObject(passengers, vehicle, Arrays.asList(countries));
    }

    static SelectionActivity startSelection() {
        // setup() runs the activity through create, start, resume and becoming visible, so
        // onCreate has already shown the passenger step.
        return Robolectric.buildActivity(SelectionActivity.class).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main looper, including committed fragment transactions,
        // which FragmentTransaction.commit only schedules.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        // Without idling, a following assertion would still see the screen from before the click.
        idle();
    }

    static void next(Activity activity) {
        tap(activity, R.id.image_button_arrow_right);
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toolbarText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString();
    }

    /** The list inside the RecyclerView with the given id. */
    static GridView list(Activity activity, int recyclerViewId) {
        return (GridView) ((ViewGroup) activity.findViewById(recyclerViewId)).getChildAt(0);
    }

    /** Scrolls the list to the position and returns that item's view. */
    static View item(Activity activity, int recyclerViewId, int position) {
        GridView grid = list(activity, recyclerViewId);
        // setSelection only requests the scroll. The explicit measure and layout at the grid's
        // current size create the cells for the new position before getChildAt reads them.
        grid.setSelection(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        // Child indexes count from the first visible row, not from the start of the list.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull("no item at " + position, cell);
        // The cell wraps the row; its first child is the view the adapter filled.
        return ((ViewGroup) cell).getChildAt(0);
    }

    /** Taps the rows of the country list that show these names. */
    static void tapCountries(Activity activity, String... names) {
        GridView grid = list(activity, R.id.recycler_view_country_selection);
        for (String name : names) {
            int position = 0;
            // Scans from the top, scrolling to each row in turn, and fails with an AssertionError
            // once every row has been checked without a match.
            while (!name.equals(countryName(item(activity, R.id.recycler_view_country_selection, position)))) {
                position++;
                if (position == grid.getCount()) {
                    throw new AssertionError("no country " + name);
                }
            }
            // Fetched again rather than reused, so the tap hits the cell at its laid-out position.
            tap(item(activity, R.id.recycler_view_country_selection, position));
        }
    }

    static String countryName(View row) {
        return ((TextView) row.findViewById(R.id.text_view_cell_country_name)).getText().toString();
    }

    /** From the passenger screen through vehicle and countries to the started MainActivity. */
    static MainActivity toMain(SelectionActivity selection, int[] passengerGroups, int[] vehicleGroups, String... countries) {
        for (int group : passengerGroups) {
            tap(selection, group);
        }
        // One next per step: passengers to vehicle, vehicle to countries, and the third one starts
        // MainActivity.
        next(selection);
        for (int group : vehicleGroups) {
            tap(selection, group);
        }
        next(selection);
        tapCountries(selection, countries);
        next(selection);
        // Returns null if the last next started no activity, which the assertion reports.
        Intent started = shadowOf(selection).getNextStartedActivity();
        assertNotNull("MainActivity not started", started);
        // Built from the captured intent, so MainActivity gets whatever extras SelectionActivity
        // put in.
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }
}
