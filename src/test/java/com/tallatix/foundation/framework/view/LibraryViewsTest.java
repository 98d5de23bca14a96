/*
 * Checks two custom views against a shared adapter of five 40 by 50 px rows. NoScrollListView must
 * measure to the full height of all rows, even when the parent allows less or sets no limit.
 * OneShotGallery must move the selection by exactly one item per fling, whatever the fling speed.
 * Views live in an activity from Robolectric. Each gallery idle step advances the clock so the
 * scroll animation finishes before the selection is read.
 */
package com.tallatix.foundation.framework.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    /** Five rows of 40 x 50 px. */
    private static final BaseAdapter ROWS = new BaseAdapter() {
        public int getCount() {
            return 5;
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View convert, ViewGroup parent) {
            View v = new View(parent.getContext());
            // The layout params must match the parent: AbsListView and Gallery each need their own
            // LayoutParams class.
            v.setLayoutParams(parent instanceof AbsListView ? new AbsListView.LayoutParams(40, 50)
                    : new Gallery.LayoutParams(40, 50));
            return v;
        }
    };

    @Test
    public void noScrollListViewLaysOutEveryRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NoScrollListView list = new NoScrollListView(activity);
        // No divider, so the expected height is rows alone: 5 × 50 = 250.
        list.setDividerHeight(0);
        list.setAdapter(ROWS);
        for (int mode : new int[] {View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED}) {
            // A 120 px limit fits only two rows, yet the measured height is 250 under both AT_MOST
            // and UNSPECIFIED.
            list.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(120, mode));
            assertEquals(5 * 50, list.getMeasuredHeight());
            list.layout(0, 0, 40, list.getMeasuredHeight());
            // Laid out at that height, all five rows become children.
            assertEquals(5, list.getChildCount());
        }
    }

    @Test
    public void oneShotGalleryMovesOneItemPerFling() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        OneShotGallery gallery = new OneShotGallery(activity);
        gallery.setSpacing(0);
        gallery.setAdapter(ROWS);
        // 200 px wide with 40 px items, so several items are visible around the selection.
        activity.setContentView(gallery, new FrameLayout.LayoutParams(200, 50));
        gallery.setSelection(2);
        idle();
        assertEquals(2, gallery.getSelectedItemPosition());
        // A leftward fling at -20000 px/s, enough for many items, still moves the selection only
        // from 2 to 3.
        gallery.onFling(touch(150), touch(10), -20_000, 0);
        idle();
        assertEquals(3, gallery.getSelectedItemPosition());
        // A rightward fling of the same speed moves back exactly one item, to 2.
        gallery.onFling(touch(10), touch(190), 20_000, 0);
        idle();
        assertEquals(2, gallery.getSelectedItemPosition());
    }

    private static MotionEvent touch(float x) {
        // Both events of a fling share y 10, so only their x positions give the direction.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 10, 0);
    }

    /** Moves the clock past the scroll animation before running it (it reposts itself until done). */
    private static void idle() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
