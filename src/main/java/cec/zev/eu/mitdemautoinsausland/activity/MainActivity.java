package cec.zev.eu.mitdemautoinsausland.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.fragment.ChecklistFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.ContentFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.EmergencyFragment;
import cec.zev.eu.mitdemautoinsausland.fragment.InfoFragment;

/**
 * Shows the topics, checklist, emergency and info pages of the chosen countries, switched by a
 * bottom bar of four items.
 */
public class MainActivity extends BaseActivity {

    /**
     * Lists every bottom item id. An id missing here is never deselected by
     * activateItemInBottomNavigationView.
     */
    private static final int[] BOTTOM_ITEMS = {R.id.thema_button, R.id.checklist_button, R.id.notruf_button, R.id.info_button};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        // Emergency and info are bottom items here; reset is shown by the checklist only.
        visibilityEmergencyButton(false);
        visibilityInfoButton(false);
        visibilityCloseButton(false);
        visibilityReset(false);

        addBottomItem(R.id.thema_button, ContentFragment.class);
        addBottomItem(R.id.checklist_button, ChecklistFragment.class);
        addBottomItem(R.id.notruf_button, EmergencyFragment.class);
        addBottomItem(R.id.info_button, InfoFragment.class);

        // On recreation the fragment manager restores the shown screen itself. Adding a first
        // screen here as well would put a second one over it.
        if (savedInstanceState == null) {
            showFirstFragment(new ContentFragment());
        }
    }

    /**
     * Each tap builds a new fragment through its no-argument constructor and adds a back stack
     * entry. A class without an accessible no-argument constructor makes the tap throw
     * IllegalStateException.
     */
    private void addBottomItem(int id, final Class<? extends Fragment> fragmentClass) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    loadFragment(fragmentClass.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * Marks the bottom item with the given id as the selected one.
     */
    public void activateItemInBottomNavigationView(int id) {
        // Leaves exactly one item selected. An id that is not in BOTTOM_ITEMS deselects all of
        // them.
        for (int itemId : BOTTOM_ITEMS) {
            findViewById(itemId).setSelected(itemId == id);
        }
    }

    public void setClickListenerReset(View.OnClickListener listener) {
        mResetButton.setOnClickListener(listener);
    }
}
