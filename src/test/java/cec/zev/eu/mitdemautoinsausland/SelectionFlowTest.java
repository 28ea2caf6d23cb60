/*
 * Drives the three-step selection screen under Robolectric (passengers, then vehicle, then
 * countries) and checks what each step shows and what it stores. setUp gives every test a freshly
 * started SelectionActivity. Flow's tap and next move through the steps, and the assertions read
 * both the views and the state saved through SharedUtil and the Logic singleton. assertChoice
 * bundles the three visual signs of one toggle so each step is checked the same way. The last two
 * tests use VehicleSelectionConfig and SelectionObject directly, with no screen. barCodes is
 * package-visible because TopicsTest reads the same country bar on the main screen.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.fragment.CountrySelectionFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.PassengerSelectionFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.VehicleSelectionFragment;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject.PassengerType;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject.VehicleType;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.SharedUtil;
import cec.zev.eu.mitdemautoinsausland.view.CountryImageView;

import static cec.zev.eu.mitdemautoinsausland.Flow.next;
import static cec.zev.eu.mitdemautoinsausland.Flow.shown;
import static cec.zev.eu.mitdemautoinsausland.Flow.tap;
import static cec.zev.eu.mitdemautoinsausland.Flow.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies Android views, resources and shadows on the JVM, so toasts and
 * started activities can be inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionFlowTest {

    /**
     * The screen under test. aNewStartShowsTheEarlierChoices replaces it with a restarted one,
     * because marked, assertTacho and assertChoice all read this field.
     */
    private SelectionActivity mActivity;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the start in every test. The restart test later shows that
        // choices saved through SharedUtil still come back after this reset.
        Flow.resetLogic();
        mActivity = Flow.startSelection();
    }

    @Test
    public void passengersToggleAndAreStoredOnNext() {
        // A fresh start opens on the passenger step. Its left arrow is disabled because there is
        // no step before it.
        assertTrue(shown(mActivity) instanceof PassengerSelectionFragment);
        assertEquals("Wer fährt mit?", Flow.toolbarText(mActivity));
        assertFalse(mActivity.findViewById(R.id.image_button_arrow_left).isEnabled());
        assertTacho(R.drawable.tacho_passenger);
        // By default children are off while the adult indicator shows.
        assertChoice(false, R.id.image_button_kids, R.id.child_selected_indicator, R.id.image_view_selection_kids);
        assertTrue(visible(mActivity, R.id.adult_selected_indicator));

        // Each tap toggles its group on its own: kids tapped twice end off while pets stay on.
        tap(mActivity, R.id.kid_group);
        tap(mActivity, R.id.pet_group);
        assertChoice(true, R.id.image_button_kids, R.id.child_selected_indicator, R.id.image_view_selection_kids);
        assertChoice(true, R.id.image_button_pets, R.id.pet_selected_indicator, R.id.image_view_selection_pets);
        tap(mActivity, R.id.kid_group);
        assertChoice(false, R.id.image_button_kids, R.id.child_selected_indicator, R.id.image_view_selection_kids);

        next(mActivity);
        assertTrue(shown(mActivity) instanceof VehicleSelectionFragment);
        // The choice is read back only after next, from both SharedUtil and the Logic singleton.
        // After the second kid tap, pet is on and child is off.
        PassengerSelectionConfig saved = SharedUtil.getSavedPassengerConfig(mActivity);
        assertTrue(saved.IsPetActivated());
        assertFalse(saved.IsChildActivated());
        assertTrue(Logic.getInstance().getPassengerSelectionConfig().IsPetActivated());
    }

    @Test
    public void vehicleChoicesExcludeEachOtherAndBackKeepsPassengers() {
        // Kids are chosen first so the back arrow can be shown to keep them.
        tap(mActivity, R.id.kid_group);
        next(mActivity);
        assertEquals("Womit fahren Sie?", Flow.toolbarText(mActivity));
        assertTrue(mActivity.findViewById(R.id.image_button_arrow_left).isEnabled());
        assertTacho(R.drawable.tacho_vehicle);
        // Car is already selected when the vehicle step first opens.
        assertChoice(true, R.id.image_button_car, R.id.car_selected_indicator, R.id.image_view_selection_car);

        // Trace: campervan replaces the preselected car, caravan is added, then trailer replaces
        // caravan. The step ends with campervan and trailer on, car and caravan off.
        tap(mActivity, R.id.campervan_group);
        tap(mActivity, R.id.caravan_group);
        tap(mActivity, R.id.trailer_group);
        assertChoice(true, R.id.image_button_campervan, R.id.campervan_selected_indicator, R.id.image_view_selection_campervan);
        assertChoice(false, R.id.image_button_car, R.id.car_selected_indicator, R.id.image_view_selection_car);
        assertChoice(true, R.id.image_button_trailer, R.id.trailer_selected_indicator, R.id.image_view_selection_trailer);
        assertChoice(false, R.id.image_button_caravan, R.id.caravn_selected_indicator, R.id.image_view_selection_caravan);

        // The left arrow goes back to passengers, and the kid choice made earlier is still shown.
        tap(mActivity, R.id.image_button_arrow_left);
        assertTrue(shown(mActivity) instanceof PassengerSelectionFragment);
        assertChoice(true, R.id.image_button_kids, R.id.child_selected_indicator, R.id.image_view_selection_kids);

        // Coming forward again keeps campervan, so the vehicle choice survives the round trip.
        next(mActivity);
        assertChoice(true, R.id.image_button_campervan, R.id.campervan_selected_indicator, R.id.image_view_selection_campervan);
        next(mActivity);
        assertTrue(shown(mActivity) instanceof CountrySelectionFragment);
        // The vehicle config is stored once the country step is reached.
        VehicleSelectionConfig saved = SharedUtil.getVehicleConfig(mActivity);
        assertTrue(saved.isCampervanActivated() && saved.isTrailerActivated());
        assertFalse(saved.isCarActivated() || saved.isCaravanActivated());
    }

    @Test
    public void countriesAreListedMarkedLimitedAndStartTheMainScreen() {
        // With untouched passenger and vehicle choices, two nexts reach the country step.
        next(mActivity);
        next(mActivity);
        assertEquals("Wohin fahren Sie?", Flow.toolbarText(mActivity));
        assertTacho(R.drawable.tacho_country);
        GridView list = Flow.list(mActivity, R.id.recycler_view_country_selection);
        // The grid has 36 entries, sorted by German name. Österreich at 19 follows Norwegen at 18,
        // so Ö sorts as O. Zypern sits at 30, and position 35 has no name.
        assertEquals(36, list.getCount());
        assertEquals("Belgien", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 0)));
        assertEquals("Dänemark", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 2)));
        assertEquals("Norwegen", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 18)));
        assertEquals("Österreich", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 19)));
        assertEquals("Zypern", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 30)));
        assertEquals("", Flow.countryName(Flow.item(mActivity, R.id.recycler_view_country_selection, 35)));

        // Next with no country chosen only shows a toast and starts nothing.
        next(mActivity);
        assertEquals("Bitte wählen Sie mindestens ein Land aus.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        // One tap marks the country, hides the scroll text view and adds IT to the bar. A second
        // tap clears the mark and empties the bar.
        Flow.tapCountries(mActivity, "Italien");
        assertFalse(visible(mActivity, R.id.fragment_country_selection_scroll_text_view));
        assertEquals(Arrays.asList("IT"), barCodes(mActivity));
        assertTrue(marked("Italien"));
        Flow.tapCountries(mActivity, "Italien");
        assertFalse(marked("Italien"));
        assertEquals(Arrays.asList(), barCodes(mActivity));

        // Six taps against a limit of five: Spanien, the sixth, is refused with a toast. The bar
        // keeps tap order (CH first although Schweiz sorts after Österreich), not list order.
        Flow.tapCountries(mActivity, "Schweiz", "Italien", "Österreich", "Frankreich", "Polen", "Spanien");
        assertEquals("Sie können höchstens fünf Länder auswählen.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("CH", "IT", "A", "F", "PL"), barCodes(mActivity));
        assertFalse(marked("Spanien"));

        next(mActivity);
        // Next with five countries starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        // The first tapped country, CH, becomes the selected one. Logic, SharedUtil and the
        // category map each hold one entry per chosen country, five in all.
        assertEquals("CH", Logic.getInstance().getSelectedCountryCode());
        assertEquals(5, Logic.getInstance().getSelectedCountrys().size());
        assertEquals(5, SharedUtil.getSelectedCountries(mActivity).size());
        assertEquals(5, Logic.getInstance().getCountryCategoryMap().size());
    }

    @Test
    public void aNewStartShowsTheEarlierChoices() throws Exception {
        // This reaches the main screen with pets, campervan, Italien and Österreich, so those
        // choices are saved before the reset and restart.
        Flow.toMain(mActivity, new int[]{R.id.pet_group}, new int[]{R.id.campervan_group}, "Italien", "Österreich");
        Flow.resetLogic();

        SelectionActivity restarted = Flow.startSelection();
        // The restarted screen shows the earlier choices in the selection bar icons and in the
        // two-country bar before any tap.
        assertTrue(visible(restarted, R.id.image_view_selection_pets));
        assertFalse(visible(restarted, R.id.image_view_selection_kids));
        assertTrue(visible(restarted, R.id.image_view_selection_campervan));
        assertFalse(visible(restarted, R.id.image_view_selection_car));
        assertEquals(2, barCodes(restarted).size());
        next(restarted);
        next(restarted);
        // marked reads mActivity, so the field must point at the restarted screen before the
        // country checks.
        mActivity = restarted;
        assertTrue(marked("Italien"));
        assertTrue(marked("Österreich"));
        assertFalse(marked("Polen"));
    }

    /**
     * Two exclusive pairs are checked: car against campervan, and caravan against trailer. Setting
     * one member of a pair clears the other.
     */
    @Test
    public void vehicleConfigKeepsCarAndCampervanAndCaravanAndTrailerExclusive() {
        VehicleSelectionConfig config = new VehicleSelectionConfig();
        config.setCampervanActivated(true);
        assertFalse(config.isCarActivated());
        config.setCarActivated(true);
        assertFalse(config.isCampervanActivated());
        config.setCaravanActivated(true);
        config.setTrailerActivated(true);
        assertFalse(config.isCaravanActivated());
        config.setCaravanActivated(true);
        assertFalse(config.isTrailerActivated());
        // Switching caravan off does not switch trailer back on, so the pair can end with neither
        // set.
        config.setCaravanActivated(false);
        assertFalse(config.isCaravanActivated() || config.isTrailerActivated());
    }

    @Test
    public void selectionObjectDerivesPassengerAndVehicleTypes() {
        // The passenger type follows the two flags: neither gives DEFAULT, child gives CHILD, pet
        // gives ANIMAL, and both give CHILD_ANIMAL.
        assertEquals(PassengerType.PASSENGER_TYPE_DEFAULT, selection(false, false, new VehicleSelectionConfig()).getPassengerType());
        assertEquals(PassengerType.PASSENGER_TYPE_CHILD, selection(true, false, new VehicleSelectionConfig()).getPassengerType());
        assertEquals(PassengerType.PASSENGER_TYPE_ANIMAL, selection(false, true, new VehicleSelectionConfig()).getPassengerType());
        assertEquals(PassengerType.PASSENGER_TYPE_CHILD_ANIMAL, selection(true, true, new VehicleSelectionConfig()).getPassengerType());

        // One config is changed step by step, and the exclusive setters shape each result. Trailer
        // gives BASIC_TRAILER. Caravan clears trailer, giving BASIC_CARAVAN. Campervan turns it
        // into MOTORHOME_CARAVAN. Trailer then clears caravan, giving MOTORHOME_TRAILER. Trailer
        // off leaves MOTORHOME.
        VehicleSelectionConfig vehicle = new VehicleSelectionConfig();
        assertEquals(VehicleType.VEHICLE_TYPE_BASIC, selection(false, false, vehicle).getVehicleType());
        vehicle.setTrailerActivated(true);
        assertEquals(VehicleType.VEHICLE_TYPE_BASIC_TRAILER, selection(false, false, vehicle).getVehicleType());
        vehicle.setCaravanActivated(true);
        assertEquals(VehicleType.VEHICLE_TYPE_BASIC_CARAVAN, selection(false, false, vehicle).getVehicleType());
        vehicle.setCampervanActivated(true);
        assertEquals(VehicleType.VEHICLE_TYPE_MOTORHOME_CARAVAN, selection(false, false, vehicle).getVehicleType());
        vehicle.setTrailerActivated(true);
        assertEquals(VehicleType.VEHICLE_TYPE_MOTORHOME_TRAILER, selection(false, false, vehicle).getVehicleType());
        vehicle.setTrailerActivated(false);
        SelectionObject motorhome = selection(false, false, vehicle);
        assertEquals(VehicleType.VEHICLE_TYPE_MOTORHOME, motorhome.getVehicleType());
        // getCountries returns the codes in the order the countries were given to selection.
        assertEquals(Arrays.asList("IT", "A"), motorhome.getCountries());
    }

    /**
     * This fixes the countries to Italien (IT) and Österreich (A), so only the passenger flags and
     * the vehicle vary between calls.
     */
    private static SelectionObject selection(boolean child, boolean pet, VehicleSelectionConfig vehicle) {
        return Flow.selection(child, pet, vehicle, new Country("Italien", "IT"), new Country("Österreich", "A"));
    }

    private void assertTacho(int drawable) {
        // The same tachometer view serves all three steps; only the drawable it was created from
        // changes.
        ImageView tacho = mActivity.findViewById(R.id.image_view_tachometer_filter_passengers);
        assertEquals(drawable, shadowOf(tacho.getDrawable()).getCreatedFromResId());
    }

    /** The button's opacity, its indicator and the selection bar icon show the choice. */
    private void assertChoice(boolean on, int button, int indicator, int barIcon) {
        // An on button is fully opaque and an off one sits at 0.2 alpha, compared within 0.001.
        assertEquals(on ? 1.0f : 0.2f, mActivity.findViewById(button).getAlpha(), 0.001f);
        assertEquals(on, visible(mActivity, indicator));
        assertEquals(on, visible(mActivity, barIcon));
    }

    /**
     * This scans every grid position for the name and reports whether that row's check mark is
     * visible.
     */
    private boolean marked(String country) {
        GridView list = Flow.list(mActivity, R.id.recycler_view_country_selection);
        for (int position = 0; position < list.getCount(); position++) {
            View row = Flow.item(mActivity, R.id.recycler_view_country_selection, position);
            if (country.equals(Flow.countryName(row))) {
                return row.findViewById(R.id.image_view_check_mark).getVisibility() == View.VISIBLE;
            }
        }
        // An unknown name fails the test instead of counting as unmarked, so a misspelt country
        // cannot pass an assertFalse.
        throw new AssertionError("no country " + country);
    }

    /**
     * This returns the codes of the country bar's children in child order. Every child must be a
     * CountryImageView or the cast throws. It works on both SelectionActivity and MainActivity,
     * since both have the bar.
     */
    static java.util.List<String> barCodes(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.country_overview);
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            codes.add(((CountryImageView) bar.getChildAt(i)).getCountryImageCode());
        }
        return codes;
    }
}
