/*
 * Gives every item in a RecyclerView the same left and right offset and leaves the top and bottom
 * offsets at zero.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecorationContentRecyclerView extends RecyclerView.ItemDecoration
{

    private int space;

    ItemOffsetDecorationContentRecyclerView(int itemOffset)
    {
        space = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state)
    {
        // Both sides get the full offset, so two items side by side end up 2 × offset apart, e.g.
        // 8 becomes 16.
        outRect.left = space;
        outRect.right = space;
    }
}
