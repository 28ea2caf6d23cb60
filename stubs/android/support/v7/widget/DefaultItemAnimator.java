/*
 * Stand-in for the support library's DefaultItemAnimator, which no registry here serves. The
 * stand-in RecyclerView changes its items without animation.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
