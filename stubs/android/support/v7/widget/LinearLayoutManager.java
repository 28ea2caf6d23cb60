/*
 * Stand-in for the support library's LinearLayoutManager, which no registry here serves: a
 * RecyclerView with it shows its items in one scrolling column.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
        super(1);
    }

    LinearLayoutManager(int columns) {
        super(columns);
    }
}
