/*
 * Checks the main screen's topic grid and topic pages, along with the pieces behind them.
 * CategoryParser turns the "themen" CSV into topics for a passenger and vehicle choice,
 * HtmlGenerator builds pages from asset files, and HtmlCache stores those pages. The screen tests
 * reach MainActivity through Flow.toMain after a fresh selection. The parser, generator and cache
 * tests build a SelectionObject with Österreich through Flow.selection. Expected page content is
 * read from the same asset files with FileUtil, so the assertions follow the asset text.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.cache.HtmlCache;
import cec.zev.eu.mitdemautoinsausland.fragment.ContentDetailFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.ContentFragment;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.MainCategoryItem;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategory;
import cec.zev.eu.mitdemautoinsausland.model.category.SubCategoryHeader;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.parser.CategoryParser;
import cec.zev.eu.mitdemautoinsausland.parser.HtmlGenerator;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.util.FileUtil;

import static cec.zev.eu.mitdemautoinsausland.Flow.shown;
import static cec.zev.eu.mitdemautoinsausland.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * An empty id list taps no passenger or vehicle group, leaving the defaults in place.
     */
    private static final int[] NONE = {};
    /**
     * The application context from Robolectric, used to read assets and to generate and cache
     * pages.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Flow.resetLogic();
    }

    @Test
    public void themeGridShowsTheTopicsOfTheShownCountryAndSwitchesByFlag() {
        // The grid opens on Italien, the first chosen country. The one-topic list set below yields
        // 2 cells, so the grid holds one cell beyond the topics.
        MainActivity main = Flow.toMain(Flow.startSelection(), NONE, NONE, "Italien", "Österreich");
        assertTrue(shown(main) instanceof ContentFragment);
        assertEquals("Themen", Flow.toolbarText(main));
        assertEquals(5, Flow.list(main, R.id.recycler_view_content).getCount());
        assertTrue(Flow.item(main, R.id.recycler_view_content, 0).getHeight() > 0);
        assertEquals("Italien", countryLabel(main));
        assertEquals(Arrays.asList("IT", "A"), SelectionFlowTest.barCodes(main));
        // The shown country's flag is at full alpha and the other at 0.5. A flag tap swaps both
        // the alpha and the country label.
        assertEquals(1f, flag(main, 0).getAlpha(), 0.001f);
        assertEquals(0.5f, flag(main, 1).getAlpha(), 0.001f);

        tap(flag(main, 1));
        assertEquals("Österreich", countryLabel(main));
        assertEquals(0.5f, flag(main, 0).getAlpha(), 0.001f);
        assertEquals(1f, flag(main, 1).getAlpha(), 0.001f);

        // A country with fewer topics: the grid follows the switch, and the cell that showed the
        // placeholder gets the tile size back when a tile is bound to it again.
        Map<String, ArrayList<MainCategory>> topics = Logic.getInstance().getCountryCategoryMap();
        // This replaces Italien's list in Logic's own map with its first topic alone. The grid
        // reads that map when the flag is tapped.
        topics.put("IT", new ArrayList<>(topics.get("IT").subList(0, 1)));
        // Read while Österreich is shown, so cell 1 is a topic tile here.
        int tileHeight = Flow.item(main, R.id.recycler_view_content, 1).getLayoutParams().height;
        tap(flag(main, 0));
        assertEquals(2, Flow.list(main, R.id.recycler_view_content).getCount());
        // After switching to Italien, cell 1 is the placeholder, with a height of 200.
        assertEquals(200, Flow.item(main, R.id.recycler_view_content, 1).getLayoutParams().height);
        tap(flag(main, 1));
        assertEquals(5, Flow.list(main, R.id.recycler_view_content).getCount());
        // Back on Österreich, the reused cell 1 must get the tile height again, not keep 200.
        assertEquals(tileHeight, Flow.item(main, R.id.recycler_view_content, 1).getLayoutParams().height);
    }

    @Test
    public void topicPageFollowsPassengersVehicleAndCountry() {
        // Kids and campervan are chosen so the pages must carry the child and motorhome variants.
        // Frankreich is shown first.
        MainActivity main = Flow.toMain(Flow.startSelection(), new int[]{R.id.kid_group},
                new int[]{R.id.campervan_group}, "Frankreich", "Österreich");
        tap(Flow.item(main, R.id.recycler_view_content, 0));
        assertTrue(shown(main) instanceof ContentDetailFragment);
        assertEquals("Maut und Vignette", Flow.toolbarText(main));
        String page = page(main);
        // Frankreich takes the EU version of Maut1_B, as the generator test also shows.
        assertTrue(page.contains(asset("EU_Maut1_B.html")));
        assertTrue(page.contains("Maut für Wohnmobile"));

        // Tapping a flag on the open page reloads it for Österreich, which has its own Maut1_B
        // file.
        tap(flag(main, 1));
        assertTrue(page(main).contains(asset("A_Maut1_B.html")));

        main.onBackPressed();
        // After going back, the queued work is run so that the grid is shown again before the next
        // tap.
        Flow.idle();
        tap(Flow.item(main, R.id.recycler_view_content, 2));
        // Cell 2 is the equipment topic; with kids chosen, its page carries the child variant
        // text.
        assertTrue(page(main).contains("Sicherheitsgurte und Kindersitze"));

        main.onBackPressed();
        Flow.idle();
        tap(Flow.item(main, R.id.recycler_view_content, 3));
        // Cell 3, the checklist, has no items (see the parser test), so it only shows a toast and
        // the grid stays.
        assertEquals("Checkliste", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ContentFragment);
    }

    @Test
    public void parserBuildsTopicsSubHeadersAndVariants() {
        List<MainCategory> basic = parse(false, false, new VehicleSelectionConfig());
        // The four topics come in CSV order, and CHECKLISTE carries no items.
        assertEquals(Arrays.asList("MAUT", "TEMPOLIMIT", "AUSRUESTUNG", "CHECKLISTE"), themes(basic));
        assertEquals("Maut und Vignette", basic.get(0).getTitle());
        // Items appear as file names without country, and a sub header appears as its title behind
        // #.
        assertEquals(Arrays.asList("Maut1_B", "Maut2_B", "#Bezahlen unterwegs", "Maut4_B"), files(basic.get(0)));
        assertEquals(Arrays.asList("Ausr1_B", "Ausr2_B", "Ausr3_B", "Ausr4_B"), files(basic.get(2)));
        assertTrue(basic.get(3).getMainCategoryItems().isEmpty());

        // Ausr4 has a pet variant only, so with children alone its basic entry stays.
        assertEquals(Arrays.asList("Ausr1_B", "Ausr2_K", "Ausr3_B", "Ausr4_B"), files(parse(true, false, new VehicleSelectionConfig()).get(2)));
        // Pets swap both Ausr2 and Ausr4 for their _H variants. With children and pets together,
        // Ausr2 gets both the _K and _H entries while Ausr4 keeps only _H.
        assertEquals(Arrays.asList("Ausr1_B", "Ausr2_H", "Ausr3_B", "Ausr4_H"), files(parse(false, true, new VehicleSelectionConfig()).get(2)));
        assertEquals(Arrays.asList("Ausr1_B", "Ausr2_K", "Ausr2_H", "Ausr3_B", "Ausr4_H"), files(parse(true, true, new VehicleSelectionConfig()).get(2)));

        VehicleSelectionConfig campervanCaravan = new VehicleSelectionConfig();
        campervanCaravan.setCampervanActivated(true);
        campervanCaravan.setCaravanActivated(true);
        List<MainCategory> vehicle = parse(false, false, campervanCaravan);
        // Campervan with caravan adds Maut2_WW right after Maut2_B.
        assertEquals(Arrays.asList("Maut1_B", "Maut2_B", "Maut2_WW", "#Bezahlen unterwegs", "Maut4_B"), files(vehicle.get(0)));
        // The same title in the vehicle column relabels the basic entry instead of adding one.
        assertEquals(Arrays.asList("Tempo1_WW"), files(vehicle.get(1)));
        VehicleSelectionConfig campervan = new VehicleSelectionConfig();
        campervan.setCampervanActivated(true);
        // Campervan alone leaves the equipment topic as in the basic case.
        assertEquals(Arrays.asList("Ausr1_B", "Ausr2_B", "Ausr3_B", "Ausr4_B"), files(parse(false, false, campervan).get(2)));
    }

    @Test
    public void generatorTakesTheCountryFileElseTheEuFileAndTheSingleTemplate() {
        List<MainCategory> topics = parse(false, false, new VehicleSelectionConfig());
        HtmlGenerator generator = new HtmlGenerator();
        // For A, Maut1_B comes from the country's own file while Maut2_B falls back to the EU
        // file. The sub header becomes an h2 of class sub.
        String austria = generator.generateHtml(mContext, topics.get(0), "A");
        assertTrue(austria.contains(asset("A_Maut1_B.html")));
        assertTrue(austria.contains(asset("EU_Maut2_B.html")));
        assertTrue(austria.contains("<h2 class=\"sub\">Bezahlen unterwegs</h2>"));
        String france = generator.generateHtml(mContext, topics.get(0), "F");
        assertTrue(france.contains(asset("EU_Maut1_B.html")));
        // MAUT is built without the single wrapper, whereas TEMPOLIMIT at 449 gets it.
        assertFalse(france.contains("class=\"single\""));
        String single = generator.generateHtml(mContext, topics.get(1), "F");
        assertTrue(single.contains("<div class=\"single\">"));
        assertTrue(single.contains(asset("EU_Tempo1_B.html")));
    }

    @Test
    public void htmlCacheKeepsPagesPerCountryAndTopicUntilCleared() {
        Map<String, ArrayList<MainCategory>> map = new HashMap<>();
        map.put("A", parse(false, false, new VehicleSelectionConfig()));
        map.put("F", parse(true, false, new VehicleSelectionConfig()));
        // The cache is given its topics through Logic's map, so the map must be set before the
        // first fetch.
        Logic.getInstance().setCountryCategoryMap(map);
        HtmlCache cache = new HtmlCache();
        String austria = cache.fetchHtmlForCountryAndTheme("A", "MAUT", mContext);
        // A repeated fetch returns the same instance. A different country or a different topic
        // gives a different page.
        assertSame(austria, cache.fetchHtmlForCountryAndTheme("A", "MAUT", mContext));
        assertFalse(austria.equals(cache.fetchHtmlForCountryAndTheme("F", "MAUT", mContext)));
        assertFalse(austria.equals(cache.fetchHtmlForCountryAndTheme("A", "AUSRUESTUNG", mContext)));
        cache.clear();
        String again = cache.fetchHtmlForCountryAndTheme("A", "MAUT", mContext);
        // After clear, the page is built anew as a new instance with equal text.
        assertNotSame(austria, again);
        assertEquals(austria, again);
    }

    private ArrayList<MainCategory> parse(boolean child, boolean pet, VehicleSelectionConfig vehicle) {
        // Every parse uses Österreich as its only country; only the passenger flags and the
        // vehicle vary.
        return new CategoryParser().parseCsv("themen", Flow.selection(child, pet, vehicle, new Country("Österreich", "A")), mContext);
    }

    private static List<String> themes(List<MainCategory> categories) {
        List<String> themes = new ArrayList<>();
        for (MainCategory category : categories) {
            themes.add(category.getTheme());
        }
        return themes;
    }

    /** Each item as its file name without country, or #title for a sub header. */
    private static List<String> files(MainCategory category) {
        List<String> files = new ArrayList<>();
        for (MainCategoryItem item : category.getMainCategoryItems()) {
            files.add(item instanceof SubCategoryHeader ? "#" + ((SubCategoryHeader) item).getTitle()
                    : ((SubCategory) item).getFileName("").substring(1));
        }
        return files;
    }

    private String asset(String file) {
        // Reads the expected page part from the html/content assets, the same files the pages are
        // built from.
        return FileUtil.readInAssetFile(mContext, file, "html/content");
    }

    private static String page(MainActivity main) {
        WebView webView = main.findViewById(R.id.web_view_detail);
        // The Robolectric shadow keeps the HTML last passed to loadDataWithBaseURL; only that data
        // is compared.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static String countryLabel(MainActivity main) {
        return ((TextView) main.findViewById(R.id.selected_country_text_view)).getText().toString();
    }

    private static View flag(MainActivity main, int index) {
        // The bar children are in tap order, so index 0 is the first chosen country.
        return ((android.view.ViewGroup) main.findViewById(R.id.country_overview)).getChildAt(index);
    }
}
