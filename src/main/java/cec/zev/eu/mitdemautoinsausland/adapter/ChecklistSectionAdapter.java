/*
 * Headers live in a SparseArray keyed by their position in the combined list, which setSections
 * computes. Every other method translates between combined and wrapped positions by counting the
 * headers at or before a position. View types of wrapped rows are raised by one so that header
 * type 0 stays distinct, as long as the wrapped adapter's types are not negative. Creation,
 * binding and counting therefore all depend on the last setSections call.
 */
package cec.zev.eu.mitdemautoinsausland.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps an adapter and shows a header row before the item at each section's first position; all
 * other positions go to the wrapped adapter with their position mapped back.
 */
public class ChecklistSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view type; wrapped rows report their own type plus one.
     */
    private static final int SECTION_TYPE = 0;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    // Sections keyed by the position of their header in this adapter.
    private final SparseArray<Section> mSections = new SparseArray<>();

    public ChecklistSectionAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
    }

    /**
     * firstPosition is the wrapped adapter's position the header goes before. sectionedPosition is
     * filled in by setSections.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    /**
     * Each header moves the items after it one position down, so sections sharing a first
     * position stand as consecutive headers.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        // Sorts the caller's array in place, so offsets add up from the top. Arrays.sort on
        // objects is stable, so sections with the same first position keep their given order.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o1, Section o2) {
                return Integer.compare(o1.firstPosition, o2.firstPosition);
            }
        });
        // Example: sections B at 2, A at 0, C at 2 sort to A, B, C and get positions 0, 2+1=3 and
        // 2+2=4. Wrapped items 0 to 3 then land at 1, 2, 5 and 6.
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // Keys arrive in increasing order, which lets SparseArray append at the end without a
            // search.
            mSections.append(section.sectionedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * The wrapped adapter's position for a position of this adapter, or NO_POSITION for a header.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        // A header has no wrapped position.
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        // Iterates in ascending key order and stops at the first header past the position. Example
        // with headers at 0, 3 and 4: position 5 passes all three, giving 5 - 3 = 2.
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Subtracting one undoes the shift added in getItemViewType.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            // The header cast above is safe only because getItemViewType returned SECTION_TYPE for
            // exactly these positions.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // One row per wrapped item plus one per header; for four items and three sections, that
        // makes 7.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
