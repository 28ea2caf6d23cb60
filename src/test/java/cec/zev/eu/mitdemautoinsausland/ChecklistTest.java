/*
 * Robolectric checks of the checklist. They cover the full user flow into the checklist page, the
 * ids the country manager merges for a selection, the per-country cache, how the section adapter
 * places its headers and the key of an item. Each one starts from a reset Logic singleton. The
 * expected names and ids depend on the checklist data the app reads at run time, so changes to
 * that data change these expectations.
 */
package cec.zev.eu.mitdemautoinsausland;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import android.support.v7.widget.RecyclerView;

import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.adapter.ChecklistSectionAdapter;
import cec.zev.eu.mitdemautoinsausland.adapter.ChecklistSectionAdapter.Section;
import cec.zev.eu.mitdemautoinsausland.cache.ChecklistCache;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UIChecklistItem;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UISectionItem;
import cec.zev.eu.mitdemautoinsausland.manager.ChecklistCountryManager;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.model.selection.SelectionObject;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;

import static cec.zev.eu.mitdemautoinsausland.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Without this, selections and checklist state held by the singleton from one method would
        // carry over into the next.
        Flow.resetLogic();
    }

    @Test
    public void checklistShowsGroupsAndKeepsTicksUntilReset() {
        // Child passengers on, no vehicle groups, Austria as the only country.
        MainActivity main = Flow.toMain(Flow.startSelection(), new int[]{R.id.kid_group}, new int[]{}, "Österreich");
        // The reset button is hidden on the topics page and shown only by the checklist.
        assertFalse(Flow.visible(main, R.id.toolbar_reset_button));
        tap(main, R.id.checklist_button);
        assertEquals("Checkliste", Flow.toolbarText(main));
        assertTrue(Flow.visible(main, R.id.toolbar_reset_button));
        List<String> rows = rows(main);
        assertEquals("Dokumente", rows.get(0));
        assertTrue(rows.contains("Kinder"));
        assertTrue(rows.contains("Vignette für Österreich"));
        // The group header comes before the items of its group.
        assertTrue(rows.indexOf("Kinder") < rows.indexOf("Kindersitze passend zu Alter und Größe"));
        // The Italy-only item is absent because Italy was not chosen.
        assertFalse(rows.contains("Maulkorb und Leine für Hunde (Italien)"));

        // Row 0 is the "Dokumente" header, so row 1 is the first tickable item.
        tap(row(main, 1));
        assertTrue(((CheckBox) row(main, 1)).isChecked());
        tap(main, R.id.thema_button);
        // The bottom item builds a new ChecklistFragment, so the tick surviving shows it is kept
        // outside the fragment.
        tap(main, R.id.checklist_button);
        assertTrue(((CheckBox) row(main, 1)).isChecked());

        tap(main, R.id.toolbar_reset_button);
        assertFalse(((CheckBox) row(main, 1)).isChecked());
    }

    @Test
    public void countryManagerJoinsBaseAndCountryListsByPassengers() {
        ChecklistCountryManager manager = new ChecklistCountryManager();
        // Without child or pet, France yields exactly the ten base ids.
        manager.parseCountryChecklistValuesFor(selection(false, false, "F"), mContext);
        TreeSet<String> base = new TreeSet<>(manager.getChecklistValues());
        assertEquals(new TreeSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")), base);

        // Adding a child and Austria adds exactly these five ids; the equality check rules out any
        // others.
        manager.parseCountryChecklistValuesFor(selection(true, false, "A", "F"), mContext);
        TreeSet<String> expected = new TreeSet<>(base);
        expected.addAll(Arrays.asList("11", "12", "15", "16", "17"));
        assertEquals(expected, manager.getChecklistValues());

        manager.parseCountryChecklistValuesFor(selection(true, true, "IT"), mContext);
        assertTrue(manager.getChecklistValues().containsAll(Arrays.asList("13", "15", "18", "21")));
        // Id 11 appeared for Austria and is gone here, so each parse replaces the earlier result
        // instead of adding to it.
        assertFalse(manager.getChecklistValues().contains("11"));
    }

    @Test
    public void checklistCacheGivesAnEmptyListForAMissingFile() {
        ChecklistCache cache = new ChecklistCache();
        // A country without a file for the type gives an empty list, not an exception.
        assertTrue(cache.fetchChecklistForCountryAndType("F", "Basis", mContext).isEmpty());
        assertEquals(Arrays.asList("11", "12"), cache.fetchChecklistForCountryAndType("A", "Basis", mContext));
    }

    @Test
    public void sectionAdapterPlacesHeadersAndMapsPositions() {
        ChecklistSectionAdapter adapter = new ChecklistSectionAdapter(mContext, R.layout.view_checklist_section_cell,
                R.id.section_text, new Items(4));
        // Given out of order on purpose; setSections must sort them, with B kept before C.
        adapter.setSections(new Section[]{new Section(2, "B"), new Section(0, "A"), new Section(2, "C")});
        assertEquals(7, adapter.getItemCount());
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(mContext),
                    adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            shown.add(((TextView) holder.itemView).getText().toString());
        }
        // Headers A at 0 and B, C at 3 and 4, with the four items mapped around them, as in the
        // adapter's own worked example.
        assertEquals(Arrays.asList("A", "item 0", "item 1", "B", "C", "item 2", "item 3"), shown);
    }

    @Test
    public void itemKeyHoldsGroupIdAndSortedCountries() {
        UIChecklistItem item = new UIChecklistItem("Vignette", new UISectionItem("Dokumente"),
                Arrays.asList(new Country("Österreich", "A"), new Country("Italien", "IT"), new Country("Deutschland", "D")));
        item.setID("11");
        // The key is group name, id and country codes, with the codes sorted (A, D, IT rather than
        // the given A, IT, D) and joined by dashes.
        assertEquals("Dokumente_11_A-D-IT", item.getFilekey());
    }

    private SelectionObject selection(boolean child, boolean pet, String... codes) {
        Country[] countries = new Country[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // The code doubles as the name, which is enough for the manager.
            countries[i] = new Country(codes[i], codes[i]);
        }
        return Flow.selection(child, pet, new VehicleSelectionConfig(), countries);
    }

    /** A plain adapter whose rows read "item N". */
    private class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int mCount;

        Items(int count) {
            mCount = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }

    private static View row(MainActivity main, int position) {
        return Flow.item(main, R.id.recycler_view_checklist, position);
    }

    /** The texts of the shown rows, headers and items, without the empty last row. */
    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        // Stops one short of the count to leave out the last row.
        for (int position = 0; position < Flow.list(main, R.id.recycler_view_checklist).getCount() - 1; position++) {
            rows.add(((TextView) row(main, position)).getText().toString());
        }
        return rows;
    }
}
