package com.tallatix;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * The app's start (README: mvn test -Dtest=AppStart), not a test: launches the launcher activity
 * with the server stand-in running, lets the splash hand over to the main screen, and writes a
 * screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = AppHost.launcherIntent();
        Activity splash = AppHost.launch(launch);
        show(splash, "splash");

        Intent[] next = new Intent[1];
        AppHost.settle(() -> (next[0] = AppHost.nextStarted()) != null, 20_000, Duration.ofMillis(250));
        if (next[0] == null) {
            System.out.println("[start] the splash opened nothing");
            return;
        }
        Activity main = AppHost.launch(next[0]);
        Button apply = main.findViewById(R.id.btn_setpaper);
        RecyclerView more = main.findViewById(R.id.lv_more);
        AppHost.settle(() -> apply.isEnabled() && more.getAdapter() != null, 20_000, Duration.ofMillis(100));
        AppHost.settle(() -> false, 1_500, Duration.ofMillis(100));
        show(main, "main");
        System.out.println("[start] set-wallpaper button enabled: " + apply.isEnabled());
        System.out.println("[start] recommended apps shown: "
                + (more.getAdapter() == null ? 0 : more.getAdapter().getItemCount()));
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("[start] on top: " + activity.getClass().getName()
                + ", screenshot " + AppHost.screenshot(activity, name).getPath());
    }
}
