/*
 * Robolectric checks of moving between screens. The emergency and info pages are opened from the
 * selection flow's toolbar and from MainActivity's bottom bar. The checks also cover which bottom
 * item is marked, the back key inside MainActivity, and the selection bar and country image of
 * MainActivity. openAndClose drives both page checks the same way, first in SelectionActivity and
 * then in MainActivity, checking the page type, its title, the loaded file URL and which bars and
 * buttons show.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.fragment.ChecklistFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.ContentDetailFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.ContentFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.EmergencyFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.InfoFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.VehicleSelectionFragment;

import static cec.zev.eu.mitdemautoinsausland.Flow.shown;
import static cec.zev.eu.mitdemautoinsausland.Flow.tap;
import static cec.zev.eu.mitdemautoinsausland.Flow.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Taps no group buttons on the passenger and vehicle steps.
     */
    private static final int[] NONE = {};

    @Before
    public void setUp() throws Exception {
        Flow.resetLogic();
    }

    @Test
    public void emergencyPageOpensAndClosesInBothActivities() {
        openAndClose(R.id.toolbar_emergency_button, R.id.notruf_button, EmergencyFragment.class,
                R.id.web_view_emergency, "file:///android_asset/html/emergency.html", "Notruf");
    }

    @Test
    public void infoPageOpensAndClosesInBothActivities() {
        openAndClose(R.id.toolbar_info_button, R.id.info_button, InfoFragment.class,
                R.id.web_view_info, "file:///android_asset/html/info.html", "Info");
    }

    @Test
    public void bottomItemsBackKeyAndSelectionBarMoveBetweenScreens() {
        SelectionActivity selection = Flow.startSelection();
        MainActivity main = Flow.toMain(selection, NONE, NONE, "Italien");
        // The topics item is marked from the start, before any tap.
        assertTrue(main.findViewById(R.id.thema_button).isSelected());
        tap(main, R.id.checklist_button);
        assertTrue(shown(main) instanceof ChecklistFragment);
        assertTrue(main.findViewById(R.id.checklist_button).isSelected());
        assertFalse(main.findViewById(R.id.thema_button).isSelected());
        tap(main, R.id.thema_button);
        assertTrue(shown(main) instanceof ContentFragment);
        assertTrue(main.findViewById(R.id.thema_button).isSelected());

        // Row 1 of the topics list opens a detail page.
        tap(Flow.item(main, R.id.recycler_view_content, 1));
        assertTrue(shown(main) instanceof ContentDetailFragment);
        // The detail sits on the back stack, so the back key pops it and does not close the
        // activity.
        main.onBackPressed();
        Flow.idle();
        assertTrue(shown(main) instanceof ContentFragment);
        assertFalse(main.isFinishing());

        // The selection bar starts SelectionActivity again; the captured intent names it.
        tap(main, R.id.view_selection_bar_button);
        assertEquals(SelectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.view_country_overview_image_view);
        // The country image ends MainActivity itself.
        assertTrue(main.isFinishing());
    }

    private void openAndClose(int toolbarButton, int bottomItem, Class<?> page, int webView, String url, String title) {
        SelectionActivity selection = Flow.startSelection();
        // Moves to the vehicle step first, so closing the page must return to that step, not
        // merely to the start.
        Flow.next(selection);
        tap(selection, toolbarButton);
        assertTrue(page.isInstance(shown(selection)));
        assertEquals(title, Flow.toolbarText(selection));
        assertEquals(url, loaded(selection, webView));
        assertFalse(visible(selection, R.id.navigation_bar));
        // While a page is shown, the toolbar offers only the close button, not emergency or info.
        assertFalse(visible(selection, R.id.toolbar_emergency_button) || visible(selection, R.id.toolbar_info_button));
        assertTrue(visible(selection, R.id.toolbar_close_button));

        // Close pops the page, restoring the step below along with its bar and buttons.
        tap(selection, R.id.toolbar_close_button);
        assertTrue(shown(selection) instanceof VehicleSelectionFragment);
        assertTrue(visible(selection, R.id.navigation_bar));
        assertTrue(visible(selection, R.id.toolbar_emergency_button) && visible(selection, R.id.toolbar_info_button));
        assertFalse(visible(selection, R.id.toolbar_close_button));

        // Back to the passenger step, where toMain expects to begin.
        tap(selection, R.id.image_button_arrow_left);
        MainActivity main = Flow.toMain(selection, NONE, NONE, "Italien");
        tap(main, bottomItem);
        assertTrue(page.isInstance(shown(main)));
        assertEquals(url, loaded(main, webView));
        assertTrue(main.findViewById(bottomItem).isSelected());
        // Only the tapped bottom item is marked, the topics item no longer.
        assertFalse(main.findViewById(R.id.thema_button).isSelected());
    }

    private static String loaded(Activity activity, int webView) {
        // The URL the WebView was last asked to load, as recorded by Robolectric's shadow.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }
}
