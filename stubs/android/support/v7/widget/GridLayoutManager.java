/*
 * Stand-in for the support library's GridLayoutManager, which no registry here serves: a
 * RecyclerView with it shows its items in a scrolling grid of the given number of columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
