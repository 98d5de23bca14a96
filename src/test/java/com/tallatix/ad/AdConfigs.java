/*
 * Builds ADConfig objects in code so tests can set switches, levels and platforms directly. Also
 * fetches the real config through ADSDK for tests that need it, and records listener deliveries
 * into a list.
 */
package com.tallatix.ad;

import com.tallatix.AppHost;
import com.tallatix.ad.ADConfig.PconfigsBean;
import com.tallatix.ad.ADConfig.PconfigsBean.PidsBean;

import java.util.Arrays;
import java.util.List;

/** Ad configs for the ad tests, the server's config back, and a listener that records. */
public final class AdConfigs {
    private AdConfigs() {
    }

    public static PidsBean pid(String platform, int level, String sw, String pid) {
        PidsBean p = new PidsBean();
        p.platform = platform;
        p.level = level;
        p.sw = sw;
        p.pid = pid;
        return p;
    }

    /**
     * The pid defaults to "pid" plus the platform, e.g. "pid2" for platform "2", which
     * ADConfigTest relies on.
     */
    public static PidsBean pid(String platform, int level, String sw) {
        return pid(platform, level, sw, "pid" + platform);
    }

    public static PconfigsBean slot(String adSlot, String sw, PidsBean... pids) {
        PconfigsBean s = new PconfigsBean();
        s.ad_slot = adSlot;
        s.sw = sw;
        // Arrays.asList returns a fixed-size list backed by the array.
        s.pids = Arrays.asList(pids);
        return s;
    }

    public static ADConfig config(String sw, PconfigsBean... slots) {
        ADConfig c = new ADConfig();
        c.app_ad_sw = sw;
        c.pconfigs = Arrays.asList(slots);
        return c;
    }

    /** Fetches the ad config from the server stand-in through ADSDK, as the app does. */
    public static void useServerConfig() {
        // A one-element array lets the anonymous listener set a flag, since a captured local must
        // be effectively final.
        boolean[] done = new boolean[1];
        ADSDK.initConfig(new ADSDK.ConfigListener() {
            @Override
            public void onSuccess(ADConfig config) {
                done[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        // onError sets nothing, so a failed fetch also ends in this AssertionError once settle
        // gives up.
        if (!AppHost.settle(() -> done[0])) {
            throw new AssertionError("no ad config from the server stand-in");
        }
    }

    /** Adds each delivered ad list or error to got. */
    public static AdListener recorder(List<Object> got) {
        // Only load results and errors are recorded; onShown and onClick are ignored.
        return new AdListener() {
            @Override
            public void onAdLoaded(List<AppAd> ads) {
                got.add(ads);
            }

            @Override
            public void onError(ADError error) {
                got.add(error);
            }

            @Override
            public void onShown(AppAd ad) {
            }

            @Override
            public void onClick(AppAd ad) {
            }
        };
    }
}
