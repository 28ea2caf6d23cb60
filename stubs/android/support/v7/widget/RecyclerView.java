/*
 * Stand-in for the support library's android.support.v7.widget.RecyclerView, which no registry
 * here serves. It holds a platform GridView (one column for a LinearLayoutManager, N for a
 * GridLayoutManager) and bridges the adapter to it: each shown position gets a view holder that
 * the adapter creates once and binds to that position, decorations pad each item and draw over
 * the list, and notifyDataSetChanged binds the shown items again.
 */
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int NO_POSITION = -1;

    private final GridView mGrid;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();
    private Adapter mAdapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGrid = new GridView(context);
        mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Only the column count is taken from the layout manager, unlike the library, where the
        // manager itself lays out the items.
        mGrid.setNumColumns(layoutManager.mColumns);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mGrid.setAdapter(adapter == null ? null : new Bridge(adapter));
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        mGrid.requestLayout();
    }

    /**
     * The animator is ignored, unlike the library, where it animates item changes.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** The item views now on screen, in the list's coordinates. */
    List<View> shownItems() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            items.add(mGrid.getChildAt(i));
        }
        return items;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(mGrid.getLeft(), mGrid.getTop());
        // The decorations' onDraw runs after the items are drawn, so it paints over them. In the
        // library, onDraw paints beneath the items and onDrawOver paints above them.
        for (ItemDecoration decoration : mDecorations) {
            decoration.onDraw(canvas, this, mState);
        }
        canvas.restore();
    }

    /** Hands the adapter's holders to the GridView, each inside a cell padded by the decorations. */
    private class Bridge extends BaseAdapter {

        private final Adapter mItems;

        Bridge(Adapter items) {
            mItems = items;
            items.mObservable.registerObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return mItems.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = mItems.getItemViewType(position);
            ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
            LinearLayout cell;
            if (holder != null && holder.mItemViewType == viewType) {
                cell = (LinearLayout) convertView;
            } else if (getWidth() == 0) {
                // Asked while the list is only measured: holders are made once it has its size.
                return new View(getContext());
            } else {
                holder = mItems.onCreateViewHolder(RecyclerView.this, viewType);
                holder.mItemViewType = viewType;
                cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.addView(holder.itemView);
                cell.setTag(holder);
            }
            holder.mPosition = position;
            mItems.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            Rect all = new Rect();
            for (ItemDecoration decoration : mDecorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, holder.itemView, RecyclerView.this, mState);
                all.left += offsets.left;
                all.top += offsets.top;
                all.right += offsets.right;
                all.bottom += offsets.bottom;
            }
            cell.setPadding(all.left, all.top, all.right, all.bottom);
            return cell;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final DataSetObservable mObservable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        /**
         * Both positions return the last bound position, unlike the library, where the adapter and
         * layout positions can differ while updates are pending.
         */
        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {

        final int mColumns;

        LayoutManager(int columns) {
            mColumns = columns;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public static class State {
    }
}
