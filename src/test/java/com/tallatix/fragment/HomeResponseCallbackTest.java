/*
 * Tests how list fragments handle server replies through HomeResponseCallback and
 * WallpaperCategoryResponseCallback. reply builds the JSON envelope with a code, a message and a
 * result of rows, each with a resourceId and resourceType 2. rows reads back the fragment's list
 * as ids, with "ad" for the ad row. Fragments are reached by launching their activity with AppHost
 * and finding them by class and tab_id argument. AppHost.settle waits for loads that finish later.
 * The cases cover row replacement and ad placement, pull to refresh, and the error view with retry
 * on tap.
 */
package com.tallatix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tallatix.AppHost;
import com.tallatix.activity.ResListTabActivity;
import com.tallatix.activity.WallPaperCategoryActivity;
import com.tallatix.ad.AppAd;
import com.tallatix.model.ResMode;
import com.tallatix.model.WallpaperType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class HomeResponseCallbackTest {

    private static String reply(int code, int... ids) throws Exception {
        JSONArray rows = new JSONArray();
        for (int id : ids) {
            rows.put(new JSONObject().put("resourceId", id).put("resourceType", 2));
        }
        // result holds the rows as a JSON string inside the envelope, not as a nested array.
        return new JSONObject().put("code", code).put("message", "m").put("result", rows.toString()).toString();
    }

    private static List<Object> rows(BaseFragment f) {
        List<Object> rows = new ArrayList<>();
        for (ResMode m : f.resModes) {
            rows.add(m.isAd ? "ad" : m.resourceId);
        }
        return rows;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int tabId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A negative tabId matches the first fragment of the type without reading its
            // arguments.
            if (type.isInstance(f) && (tabId < 0 || f.getArguments().getInt("tab_id") == tabId)) {
                return type.cast(f);
            }
        }
        // Fails the test when the activity holds no matching fragment.
        throw new AssertionError("no " + type);
    }

    private static HomeFragment themes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity a = (FragmentActivity) AppHost.launch(new Intent(app, ResListTabActivity.class));
        // Waits until the first load has put two rows into the fragment with tab_id 2.
        HomeFragment themes = fragment(a, HomeFragment.class, 2);
        assertTrue(AppHost.settle(() -> themes.resModes.size() == 2));
        return themes;
    }

    @Test
    public void rowsAreReplacedAndTheAdTakesIndexTwoOnlyPastTwoRows() throws Exception {
        HomeFragment f = themes();
        f.ad = new AppAd();
        // With an ad set and three rows, the ad goes in at index 2, giving 7, 8, ad, 9, and the
        // adapter counts all four.
        new HomeResponseCallback(f).onCallback(reply(200, 7, 8, 9));
        assertEquals(List.of(7, 8, "ad", 9), rows(f));
        assertEquals(4, f.adapter.getItemCount());
        // Two rows replace the old list and get no ad, since the ad is placed only when there are
        // more than two rows.
        new HomeResponseCallback(f).onCallback(reply(200, 5, 6));
        assertEquals(List.of(5, 6), rows(f));
        // An empty reply, a 500 reply and a failure all keep the last good list, and while rows
        // are shown the error view stays hidden.
        new HomeResponseCallback(f).onCallback(reply(200));
        new HomeResponseCallback(f).onCallback(reply(500, 1, 2, 3));
        new HomeResponseCallback(f).onFail();
        assertEquals(List.of(5, 6), rows(f));
        assertEquals(View.GONE, f.errorView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        HomeFragment f = themes();
        // Setting refreshing through the layout calls the fragment's refresh listener. That
        // listener clears the list at once and reloads it; settle then waits for two rows and for
        // refreshing to end.
        f.swipeLayout.setRefreshing(true);
        assertEquals(0, f.resModes.size());
        assertTrue(AppHost.settle(() -> f.resModes.size() == 2 && !f.swipeLayout.isRefreshing()));

        f.swipeLayout.setRefreshing(true);
        // A 500 reply ends refreshing and shows the error view.
        new HomeResponseCallback(f).onCallback(reply(500, 1, 2, 3));
        assertFalse(f.swipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, f.errorView.getVisibility());
    }

    @Test
    public void anEmptyOrFailedReplyShowsTheErrorAndATapOnItRetries() throws Exception {
        // The category goes to the activity in the param_name extra. Its load yields no usable
        // rows, so the fragment shows error_server and sets errorShown.
        WallpaperType ice = new WallpaperType();
        ice.name = "Ice";
        ice.code = 9;
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity a = (FragmentActivity) AppHost.launch(
                new Intent(app, WallPaperCategoryActivity.class).putExtra("param_name", ice));
        WallpaperCategoryFragment f = fragment(a, WallpaperCategoryFragment.class, -1);
        assertTrue(AppHost.settle(() -> f.errorView.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.error_server), f.errorView.getText().toString());
        assertTrue(f.errorShown);

        // A tap while errorShown is false does nothing, so the flag, not the visibility, decides
        // whether a tap retries.
        f.errorShown = false;
        f.errorView.performClick();
        assertEquals(View.VISIBLE, f.errorView.getVisibility());
        f.errorShown = true;
        // With errorShown true, a tap hides the error, clears the flag and shows the progress bar
        // while it reloads; that reload ends with the error shown again.
        f.errorView.performClick();
        assertEquals(View.GONE, f.errorView.getVisibility());
        assertFalse(f.errorShown);
        assertEquals(View.VISIBLE, a.findViewById(R.id.reslist_progressbar).getVisibility());
        assertTrue(AppHost.settle(() -> f.errorView.getVisibility() == View.VISIBLE && f.errorShown));

        // A failure after a retry tap shows the error again and sets the flag.
        f.errorView.performClick();
        new WallpaperCategoryResponseCallback(f).onFail();
        assertEquals(View.VISIBLE, f.errorView.getVisibility());
        assertTrue(f.errorShown);
    }
}
