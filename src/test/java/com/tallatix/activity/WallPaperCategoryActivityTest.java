/*
 * Builds three wallpaper types and passes them to the list screen under "param_name". The test
 * then clicks the second entry in the first tab's type bar and checks the category screen this
 * opens: the title is the type's name followed by " Live Wallpaper", the list holds only that
 * type's items, and choosing the recent sort reorders them.
 */
package com.tallatix.activity;

import static com.tallatix.activity.ResListTabActivityTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallatix.AppHost;
import com.tallatix.model.WallpaperType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class WallPaperCategoryActivityTest {

    @Test
    public void aTypeInTheTypeBarOpensItsCategoryListingOnlyThatType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<WallpaperType> types = new ArrayList<>();
        for (String name : new String[] {"Animal", "Flower", "Fire"}) {
            WallpaperType t = new WallpaperType();
            t.name = name;
            // Codes follow list order starting at 1, so Animal gets 1, Flower 2 and Fire 3.
            t.code = types.size() + 1;
            types.add(t);
        }
        Intent intent = new Intent(app, ResListTabActivity.class).putParcelableArrayListExtra("param_name", types);
        ResListTabActivity tabs = (ResListTabActivity) AppHost.launch(intent);
        RecyclerView bar = tabs.mFragments.get(0).getView().findViewById(R.id.rv_wallpaper_tabs);
        assertTrue(AppHost.settle(() -> bar.findViewHolderForAdapterPosition(1) != null));
        // Row 1 is Flower; the click goes to its rl_wallpapertype_item child rather than the row
        // view.
        bar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_wallpapertype_item).performClick();

        WallPaperCategoryActivity a = (WallPaperCategoryActivity) AppHost.launch(AppHost.nextStarted());
        assertEquals("Flower Live Wallpaper", ((TextView) a.findViewById(R.id.reslist_tv_title)).getText().toString());
        // Flower's items show 102 before 104 under the default sort, and the recent sort below
        // turns them to 104, 102.
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).equals(List.of(102, 104))));

        a.findViewById(R.id.reslist_iv_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_recent).performClick();
        assertTrue(AppHost.settle(() -> ids(a.mFragments.get(0)).equals(List.of(104, 102))));
    }
}
