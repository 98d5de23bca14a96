/*
 * Robolectric tests for the resource detail screen. One test reaches the screen from the first tab
 * of the list screen and checks its previews, related items, store links and back handling.
 * Another calls the static start method with different package and model combinations, and a third
 * feeds the banner callback raw server JSON. Started intents are read back one at a time with
 * AppHost.nextStarted. Before asserting on loaded data, each test hands AppHost.settle a condition
 * the asynchronous loading must reach.
 */
package com.tallatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallatix.AppHost;
import com.tallatix.model.ResMode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class ResDetailActivityTest {

    /**
     * Scrolls first so a holder gets bound for that position, because
     * findViewHolderForAdapterPosition returns null for rows that are not laid out; itemView is
     * read only after settle sees a holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String market(String pkg) {
        return "market://details?id=" + pkg;
    }

    @Test
    public void anItemWithPreviewsOpensItsDetailWithPreviewsRelatedDownloadAndBack() throws Exception {
        ResListTabActivity tabs = ResListTabActivityTest.open();
        RecyclerView list = ResListTabActivityTest.list(tabs.mFragments.get(0));
        // The row for resource 101 is found through the index of its id in the first tab, not a
        // fixed position, since the list order depends on the stored sort.
        row(list, ResListTabActivityTest.ids(tabs.mFragments.get(0)).indexOf(101)).performClick();
        ResDetailActivity d = (ResDetailActivity) AppHost.launch(AppHost.nextStarted());
        // Both the two preview URLs and the related list arrive asynchronously; asserting before
        // settle would read them empty.
        assertTrue(AppHost.settle(() -> d.bannerUrls.size() == 2 && !d.resModes.isEmpty()));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.resdetail_banner)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.relatedLayout.getVisibility());
        assertEquals(5, d.resultAdapter.getItemCount());

        d.findViewById(R.id.bt_reslistdetail_download).performClick();
        assertEquals(market("livepix.fun.lwp.goldbutterfly"), AppHost.nextStarted().getDataString());
        RecyclerView related = d.findViewById(R.id.resdetail_rv);
        // Related items take different paths: row 1 starts a store link, while row 2 starts an
        // intent that carries resource 102 as a ResMode under "param_name".
        row(related, 1).performClick();
        assertEquals(market("livepix.fun.lwp.neonbutterfly"), AppHost.nextStarted().getDataString());
        row(related, 2).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(102, ((ResMode) next.getParcelableExtra("param_name")).resourceId);

        // Back on the detail screen finishes it rather than leaving it open.
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void startOpensDetailOrStoreOrSaysErrorParams() {
        Context app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResMode withPkg = new ResMode();
        withPkg.pkgName = "p.detail";
        // A model that has a pkgName opens the detail screen with that model; the separate package
        // argument does not replace the model's pkgName in the extra.
        ResDetailActivity.start(host, "p.store", withPkg);
        Intent next = AppHost.nextStarted();
        assertEquals(ResDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p.detail", ((ResMode) next.getParcelableExtra("param_name")).pkgName);

        // A model without pkgName, or no model at all, sends the user to the store for the package
        // argument instead.
        ResDetailActivity.start(host, "p.store", new ResMode());
        assertEquals(market("p.store"), AppHost.nextStarted().getDataString());
        ResDetailActivity.start(host, "p.store", null);
        assertEquals(market("p.store"), AppHost.nextStarted().getDataString());

        // An empty package with no usable model starts nothing, so nextStarted returns null, and
        // an "Error Params!" toast is shown.
        ResDetailActivity.start(host, "", new ResMode());
        assertNull(AppHost.nextStarted());
        assertEquals("Error Params!", ShadowToast.getTextOfLatestToast());

        // Launched without the "param_name" extra, the activity finishes itself during setup.
        Activity bare = Robolectric.buildActivity(ResDetailActivity.class, new Intent(app, ResDetailActivity.class))
                .setup().get();
        assertTrue(bare.isFinishing());
    }

    @Test
    public void bannerCallbackKeepsTheItemsBeforeAMalformedOne() throws Exception {
        ResMode unknown = new ResMode();
        unknown.pkgName = "p.unknown";
        Context app = RuntimeEnvironment.getApplication();
        ResDetailActivity d = (ResDetailActivity) AppHost.launch(
                new Intent(app, ResDetailActivity.class).putExtra("param_name", unknown));
        // The array is escaped for Java and again for JSON, because it travels as a string inside
        // the "result" field; the middle item has no previewPath.
        String items = "[{\\\"previewPath\\\":\\\"a\\\"},{\\\"x\\\":1},{\\\"previewPath\\\":\\\"c\\\"}]";
        // Code 500 adds no previews even though the result text is well formed.
        new ResBannerCallback(d).onCallback("{\"code\":500,\"message\":\"x\",\"result\":\"" + items + "\"}");
        assertTrue(d.bannerUrls.isEmpty());
        // With code 200, "a" is kept and parsing stops at the malformed second item, so "c" is
        // never added.
        new ResBannerCallback(d).onCallback("{\"code\":200,\"message\":\"ok\",\"result\":\"" + items + "\"}");
        assertEquals(List.of("a"), d.bannerUrls);
    }
}
