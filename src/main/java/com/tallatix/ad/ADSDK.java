/*
 * Bootstraps the ad layer once per process: it keeps the Application for later lookups and fetches
 * the remote ad configuration. The fetch callback parses the reply, may start AdMob, stores the
 * timeout in preferences and seeds AdCacheManager before telling the optional listener. initConfig
 * can be called again to refresh, but does nothing until init has stored an application.
 */
package com.tallatix.ad;

import android.app.Application;
import android.text.TextUtils;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.api.AdConfigRequest;
import com.tallatix.http.ResponseCallback;
import com.tallatix.parser.ADConfigParser;
import com.tallatix.util.PrefUtil;
import com.google.android.gms.ads.MobileAds;

public class ADSDK {
    private static Application mApplication;

    public static Application getContext() {
        return mApplication;
    }

    public static void init(Application application) {
        // Later calls are ignored, so the first application passed in stays in place.
        if (mApplication == null) {
            mApplication = application;
            initConfig(null);
            initMVAD();
        }
    }

    private static void initMVAD() {
    }

    public static void initConfig(final ConfigListener configListener) {
        if (mApplication == null) {
            return;
        }

        new AdConfigRequest().request(new ResponseCallback() {
            @Override
            public void onCallback(String content) {
                try {
                    LogUtil.i("AD content:" + content);
                    ADConfig config = new ADConfigParser().parse(content);
                    // A response that does not parse is reported as a failed request.
                    if (config == null) {
                        onFail();
                        return;
                    }
                    // Without an enabled splash slot AdMob is not initialised, and the rest goes on.
                    ADConfig.PconfigsBean bean = config.getAdSlotConfig(ADSlot.DIY_SPLASH_INTRESTITIAL);
                    ADConfig.PconfigsBean.PidsBean pidsBean = bean == null ? null : bean.getAdSourceConfig(AdType.ADMOB);
                    if (pidsBean != null && !TextUtils.isEmpty(pidsBean.app_id)) {
                        MobileAds.initialize(mApplication, pidsBean.app_id);
                        LogUtil.w("MobileAds appId =" + pidsBean.app_id + "  timeout =" + config.ad_time_out);
                    }

                    // Stored in preferences so the timeout outlives this callback.
                    PrefUtil.putInt(mApplication, "sp_key_ad_timeout", config.ad_time_out);
                    AdCacheManager.init(config);
                    if (configListener != null) {
                        configListener.onSuccess(config);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                if (configListener != null) {
                    configListener.onError();
                }
            }
        });
    }

    /**
     * Callback for initConfig: success gets the parsed config, and error is raised on a failed
     * request or an unparsable reply.
     */
    public interface ConfigListener {

        void onSuccess(ADConfig config);

        void onError();
    }
}
