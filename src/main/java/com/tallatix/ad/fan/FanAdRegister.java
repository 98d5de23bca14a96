/*
 * Adapts the shared AdRegister hooks to ads loaded through the com.facebook.ads SDK and is created
 * by FanAdModel.getAdRegister with the model that holds the ad. Of its overrides, only
 * showInterstitialAd acts: it reads the interstitial back from that model.
 */
package com.tallatix.ad.fan;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.model.AdRegister;
import com.facebook.ads.InterstitialAd;

import java.util.List;

public class FanAdRegister extends AdRegister {

    public FanAdRegister(Context context, FanAdModel adMode, AdListener adListener) {
        super(context, adMode, adListener);
    }

    @Override
    public void registerViewForInteraction(AppAd ad, View view) {

    }

    @Override
    public void registerViewForInteraction(AppAd ad, List<View> views) {
        if (views != null && views.isEmpty()) {
        }
    }

    @Override
    public void showInterstitialAd(AppAd ad) {
        // The instanceof test also rejects null. This path shows any interstitial that is set,
        // without asking the SDK whether it has loaded.
        if (mAdMode != null && mAdMode instanceof FanAdModel) {
            FanAdModel adModel = (FanAdModel) mAdMode;
            InterstitialAd interstitialAd = adModel.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

}
