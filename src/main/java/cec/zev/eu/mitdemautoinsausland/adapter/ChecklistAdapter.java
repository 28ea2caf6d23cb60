package cec.zev.eu.mitdemautoinsausland.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UIChecklistItem;
import cec.zev.eu.mitdemautoinsausland.domain.ui.UISectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for handling our recycler view
 */
public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder> {

    private final Context mContext;
    private List<UIChecklistItem> mData;
    private List<UISectionItem> mUISectionItems;

    /**
     * Constructor of our adapter class
     *
     * @param context          - context which provides all informations to this class
     * @param sectionItems - checklist data which has to be displayed
     */
    public ChecklistAdapter(Context context, List<UISectionItem> sectionItems) {
        mContext = context;
        mData = loadItems(sectionItems);
        mUISectionItems = sectionItems;
    }

    /**
     * Build and inflate view for the layout
     */
    @Override
    @NonNull
    public ChecklistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.view_checklist_cell, parent, false);
        return new ChecklistViewHolder(view);
    }

    /**
     * Binding the view to the cell
     */
    @Override
    public void onBindViewHolder(@NonNull ChecklistViewHolder holder, int position) {
        final UIChecklistItem currentItem = searchItem(position);

        // A recycled holder may have been the hidden placeholder, so visibility is reset before
        // every bind.
        holder.itemView.setVisibility(View.VISIBLE);

        // Position mData.size() has no checklist item, so searchItem returns null there and
        // currentItem must not be used in this branch.
        if (position == mData.size()) {
            // This is the placeholder item
            holder.itemView.setVisibility(View.GONE);
        } else {
            // This is a regular content item
            holder.title.setText(currentItem.getTitle());
            // The stored preference is the source of truth for the checked state, so a recycled
            // holder never shows the state of the item it showed before.
            currentItem.mIsChecked = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(currentItem.getFilekey(), false);
            holder.title.setChecked(currentItem.mIsChecked);

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the item's flag rather than the CheckBox, so the flag must
                    // stay in step with what was stored under the item's filekey.
                    if (currentItem.mIsChecked) {
                        saveItem(currentItem.getFilekey(), false);
                        currentItem.setChecked(false);
                    } else {
                        saveItem(currentItem.getFilekey(), true);
                        currentItem.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * Return number of cells
     *
     * @return number of items created from provided data
     */
    @Override
    public int getItemCount() {
        // One extra cell beyond the checklist items is the hidden placeholder at the end of the
        // list.
        return mData.size() + 1;
    }

    /**
     * Stores the checked status in the preferences
     *
     * @param key   - filekey of the checklistItem
     * @param value - status from current checklistItem
     */
    private void saveItem(String key, boolean value) {
        // apply() writes asynchronously, so the value can still be read back at once from the same
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(key, value).apply();
    }

    /**
     * Helper function to extract only the checklist items for use in recyclerview adapter
     *
     * @param lSectionItems - section data
     * @return List of items for building the recyclerview
     */
    private List<UIChecklistItem> loadItems(List<UISectionItem> lSectionItems) {

        // Items are flattened in section order, which must match the order searchItem walks so
        // that mData.size() lines up with the placeholder position.
        List<UIChecklistItem> tmpItems = new ArrayList<>();
        // Collect the checklist items of every section
        for (UISectionItem sectionItem : lSectionItems) {
            for (UIChecklistItem checkItem : sectionItem.getUIChecklistItems()) {
                tmpItems.add(checkItem);
            }
        }
        return tmpItems;
    }

    public static class ChecklistViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox title;

        ChecklistViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.check_box_checklist);
        }
    }

    /**
     * Returns the item at the given position
     *
     * @param position - item position
     * @return - item at dedicated position
     */
    private UIChecklistItem searchItem(int position) {

        // Positions count across all sections, so with sections of 2 and 3 items position 3 is the
        // second item of the second section; a position past the last item gives null.
        int counter = 0;
        // For each object in out UISection data
        for (UISectionItem sectionItem : mUISectionItems) {
            // For each object in our checklistItem List
            for (int i = 0; i < sectionItem.getUIChecklistItems().size(); i++) {
                if (counter == position) {
                    return sectionItem.getUIChecklistItems().get(i);
                }
                counter++;
            }
        }
        return null;
    }
}
