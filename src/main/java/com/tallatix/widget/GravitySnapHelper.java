/*
 * A LinearSnapHelper that lines the chosen edge of an item up with the same edge of the list's
 * padded area. findSnapView picks, among the attached children, the one whose edge distance is
 * smallest. calculateDistanceToFinalSnap returns that signed distance on the scrolling axis. Both
 * build an OrientationHelper for the layout manager's axis and measure through distance.
 */
package com.tallatix.widget;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the item nearest to the list's start or end edge (Gravity.START/TOP or END/BOTTOM) onto
 * that edge.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final boolean snapToStart;

    public GravitySnapHelper(int gravity) {
        // Every other gravity, CENTER included, snaps to the end.
        snapToStart = gravity == Gravity.START || gravity == Gravity.TOP;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    private int distance(OrientationHelper helper, View view) {
        // The result is signed: a decorated start of -30 with start padding 10 gives -40, so the
        // list scrolls 40 back toward the start.
        return snapToStart ? helper.getDecoratedStart(view) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // Only the scrolling axis gets a distance; the other slot stays 0.
        out[layoutManager.canScrollHorizontally() ? 0 : 1] = distance(helper(layoutManager), targetView);
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int d = Math.abs(distance(helper, child));
            // Strict less-than keeps the first child in layout order on a tie; with no children
            // the result is null.
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }
}
