/*
 * Tests the like heart on list rows. A tap likes an item on the server and switches the icon, a
 * newly opened screen still shows the like, and a second tap unlikes it. The last test checks that
 * LikeCallback and UnlikeCallback change the model and icon only for a response with code 200.
 */
package com.tallatix.activity.adapter;

import static com.tallatix.activity.ResListTabActivityTest.ids;
import static com.tallatix.activity.ResListTabActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tallatix.AppHost;
import com.tallatix.activity.ResListTabActivity;
import com.tallatix.activity.ResListTabActivityTest;
import com.tallatix.fragment.BaseFragment;
import com.tallatix.http.ResponseCallback;
import com.tallatix.model.ResMode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class RVAdapterLikeTest {

    /**
     * Reads, through the Robolectric shadow, which resource the current drawable was created from,
     * so icons can be compared with R.drawable ids.
     */
    private static int drawableId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits until the row at that position is bound, then returns its iv_home_fav image.
     */
    private static ImageView heart(RecyclerView list, int position) {
        assertTrue(AppHost.settle(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_home_fav);
    }

    @Test
    public void heartLikesOnTheServerAndASecondTapUnlikes() throws Exception {
        ResListTabActivity a = ResListTabActivityTest.open();
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // this fetches the second tab's fragment.
        BaseFragment keyboards = (BaseFragment) a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.reslist_vp + ":1");
        RecyclerView list = list(keyboards);
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        int at = ids(keyboards).indexOf(302);
        ImageView heart = heart(list, at);
        heart.performClick();
        // isLike changes only once the server reply arrives, hence the settle before reading it.
        assertTrue(AppHost.settle(() -> ((ResMode) adapter.getItem(at)).isLike == 1));
        assertEquals(R.drawable.home_fav_click, drawableId(heart));

        // A second screen is opened; its item 302 already reads isLike 1 and shows the filled icon
        // before any tap.
        BaseFragment reopened = (BaseFragment) ResListTabActivityTest.open().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.reslist_vp + ":1");
        RVAdapter adapter2 = (RVAdapter) list(reopened).getAdapter();
        int again = ids(reopened).indexOf(302);
        assertEquals(1, ((ResMode) adapter2.getItem(again)).isLike);
        ImageView heart2 = heart(list(reopened), again);
        assertEquals(R.drawable.home_fav_click, drawableId(heart2));
        heart2.performClick();
        assertTrue(AppHost.settle(() -> ((ResMode) adapter2.getItem(again)).isLike == 0));
        assertEquals(R.drawable.home_fav, drawableId(heart2));
    }

    @Test
    public void likeAndUnlikeCallbacksChangeNothingButOnCode200() {
        Context app = RuntimeEnvironment.getApplication();
        ResMode mode = new ResMode();
        RVAdapter adapter = new RVAdapter(app, List.of(mode));
        ImageView heart = new ImageView(app);
        heart.setImageResource(R.drawable.home_fav);
        // Both callbacks target adapter position 0, which is mode. For i = 0, LikeCallback must
        // move isLike from 0 to 1 and show home_fav_click; for i = 1, UnlikeCallback must move it
        // from 1 to 0 and show home_fav.
        ResponseCallback[] callbacks = {new LikeCallback(adapter, heart, 0), new UnlikeCallback(adapter, heart, 0)};
        for (int i = 0; i < 2; i++) {
            Drawable before = heart.getDrawable();
            // Code 400, text that is not JSON, and onFail must each leave isLike and the very same
            // drawable object in place.
            callbacks[i].onCallback("{\"code\":400,\"message\":\"x\",\"result\":\"\"}");
            callbacks[i].onCallback("not json");
            callbacks[i].onFail();
            assertEquals(i, mode.isLike);
            assertSame(before, heart.getDrawable());
            // A bare {"code":200}, with no result field, is enough for the change to apply.
            callbacks[i].onCallback("{\"code\":200}");
            assertEquals(1 - i, mode.isLike);
            assertEquals(i == 0 ? R.drawable.home_fav_click : R.drawable.home_fav, drawableId(heart));
        }
    }
}
