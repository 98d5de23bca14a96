/*
 * Robolectric tests for the tabbed resource list screen, plus the helpers list, ids and open that
 * other test classes reuse. open launches the screen and returns only after the first tab holds
 * five items and the second two, so callers always start from loaded lists. The tests cover three
 * things: opening the screen from main's more button with tabs, pager and title kept in step; the
 * sort dialog storing its choice in preferences and reloading in the new order; and the visible
 * list reloading when the network returns.
 */
package com.tallatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tallatix.AppHost;
import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.fragment.BaseFragment;
import com.tallatix.model.ResMode;
import com.tallatix.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class ResListTabActivityTest {
    /**
     * First-tab resource ids in the order the "timeSort" sort gives; some tests compare against it
     * in order, others only check that the tab holds all of them.
     */
    static final List<Integer> BY_TIME = List.of(104, 102, 101, 105, 103);

    /**
     * The fragment must already have a view; its RecyclerView is the one under swipe_target.
     */
    public static RecyclerView list(BaseFragment f) {
        return f.getView().findViewById(R.id.swipe_target);
    }

    /**
     * Collects resource ids in adapter order, so comparing with equals checks the order while
     * containsAll checks only membership.
     */
    public static List<Integer> ids(BaseFragment f) {
        RVAdapter adapter = (RVAdapter) list(f).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(((ResMode) adapter.getItem(i)).resourceId);
        }
        return ids;
    }

    public static ResListTabActivity open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ResListTabActivity a = (ResListTabActivity) AppHost.launch(new Intent(app, ResListTabActivity.class));
        // The fragments load separately, so both counts are awaited before callers index into
        // either tab.
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).size() == 5 && ids(a.mFragments.get(1)).size() == 2));
        return a;
    }

    @Test
    public void moreOnMainOpensThreeServerListsWithTabsPagerAndTitleInStep() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The more button is clicked only after main reports its wallpaper types as loaded.
        assertTrue(AppHost.settle(() -> main.hasWallpaperTypes));
        main.findViewById(R.id.ll_more).performClick();
        ResListTabActivity a = (ResListTabActivity) AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).size() == 5
                && ids(a.mFragments.get(1)).size() == 2 && ids(a.mFragments.get(2)).size() == 2));
        // containsAll is used because this test does not fix an initial sort.
        assertTrue(ids(a.mFragments.get(0)).containsAll(BY_TIME));
        assertTrue(ids(a.mFragments.get(1)).containsAll(List.of(301, 302)));
        assertTrue(ids(a.mFragments.get(2)).containsAll(List.of(201, 202)));
        // Only the first tab shows the category bar.
        assertEquals(View.VISIBLE, a.mFragments.get(0).getView().findViewById(R.id.ll_category).getVisibility());
        assertEquals(View.GONE, a.mFragments.get(1).getView().findViewById(R.id.ll_category).getVisibility());

        TabLayout tabs = a.findViewById(R.id.res_tabs);
        TextView title = a.findViewById(R.id.reslist_tv_title);
        // Selecting tab 2 must move the pager and the title, and later moving the pager must
        // select the tab; idle runs the posted main-looper work before each check.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("Theme", title.getText().toString());
        a.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Keyboard", title.getText().toString());
    }

    @Test
    public void sortIsStoredAndOnlyAChangeReloadsTheListInTheNewOrder() throws Exception {
        ResListTabActivity a = open();
        a.findViewById(R.id.reslist_iv_sort).performClick();
        // Dismissing the dialog without a choice leaves the fragment's getCanLoad flag true.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mFragments.get(0).getCanLoad());

        a.findViewById(R.id.reslist_iv_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking "recent" stores "timeSort" under "list_sort_type", closes the dialog and reloads
        // the first tab into BY_TIME order; the second tab, once shown, is also reordered to 302
        // before 301.
        dialog.findViewById(R.id.rb_recent).performClick();
        assertEquals("timeSort", PrefUtil.getString(a, "list_sort_type", null));
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).equals(BY_TIME)));
        a.viewPager.setCurrentItem(1);
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(1)).equals(List.of(302, 301))));
        a.viewPager.setCurrentItem(0);

        a.findViewById(R.id.reslist_iv_sort).performClick();
        // "feature" stores its own value and gives a different order: 102, 105, 101, 104, 103.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_feature).performClick();
        assertEquals("feature", PrefUtil.getString(a, "list_sort_type", null));
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).equals(List.of(102, 105, 101, 104, 103))));
    }

    @Test
    public void networkComingBackReloadsTheVisibleList() throws Exception {
        ResListTabActivity a = open();
        BaseFragment visible = a.mFragments.get(0);
        network(true);
        assertTrue(visible.getCanLoad());
        network(false);
        assertFalse(a.networkConnected);
        SwipeToLoadLayout swipe = visible.getView().findViewById(R.id.swipeToLoadLayout);
        // While disconnected, a refresh request is dropped at once, so isRefreshing reads false
        // straight after setRefreshing(true).
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
        // The sort is changed straight in preferences, without the dialog, so the BY_TIME order
        // after reconnecting shows the visible list reloaded using the stored sort.
        PrefUtil.putString(a, "list_sort_type", "timeSort");
        network(true);
        assertTrue(a.networkConnected);
        assertTrue(AppHost.settle(() -> ids(visible).equals(BY_TIME)));
    }

    /**
     * Replaces the shadow connectivity manager's active network, then broadcasts
     * CONNECTIVITY_ACTION so registered receivers see the change; idling the main looper lets
     * their work finish before the method returns.
     */
    private static void network(boolean up) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
