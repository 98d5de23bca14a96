/*
 * Base for helpers that bind an AdMode's views for clicks and show its interstitial, with
 * subclasses supplying each step.
 */
package com.tallatix.ad.model;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;

import java.util.List;

/**
 * Binds an ad's views for interaction and shows its interstitial, per network.
 */
public abstract class AdRegister {
    protected final AdMode mAdMode;

    /**
     * Only the AdMode is kept; a subclass that needs the context or listener must store them
     * itself.
     */
    public AdRegister(Context context, AdMode adMode, AdListener listener) {
        this.mAdMode = adMode;
    }

    public abstract void registerViewForInteraction(AppAd ad, View view);

    public abstract void registerViewForInteraction(AppAd ad, List<View> views);

    public abstract void showInterstitialAd(AppAd ad);
}
