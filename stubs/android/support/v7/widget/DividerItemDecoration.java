/*
 * Stand-in for the support library's DividerItemDecoration, which no registry here serves: it
 * leaves room under each item of a vertical list and draws the given drawable there.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    private Drawable mDivider;

    /**
     * Both arguments are ignored. The support class reads a default divider from the theme; this
     * stub draws nothing until setDrawable is called.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (View item : parent.shownItems()) {
            int bottom = item.getBottom();
            mDivider.setBounds(item.getLeft(), bottom - mDivider.getIntrinsicHeight(), item.getRight(), bottom);
            mDivider.draw(canvas);
        }
    }
}
