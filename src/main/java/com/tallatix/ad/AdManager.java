/*
 * Process-wide singleton that turns ad handle calls into work for AdLogic and for each ad's own
 * AdMode. Every request builds a fresh AdLogic and a MangaAdLoader for the slot, count and
 * listener; banner and interstitial requests always ask for one ad. Showing, destroying and view
 * registration go through the AdMode stored on the ad, and do nothing when that mode, or where
 * used its register, is missing.
 */
package com.tallatix.ad;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.logic.AdLogic;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.model.AdRegister;

import java.util.List;

public class AdManager {
    private static AdManager sAdManager;

    private AdManager() {
    }

    public static AdManager instance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from making two instances.
        if (sAdManager == null) {
            synchronized (AdManager.class) {
                if (sAdManager == null) {
                    sAdManager = new AdManager();
                }
            }
        }
        return sAdManager;
    }

    public void destroy(AppAd ad) {
        if (ad != null) {
            AdMode mode = ad.getAdMode();
            if (mode != null) {
                mode.destroyInterstitialAd();
            }
        }
    }

    public View getAdChoiceView(Context context, AppAd ad) {
        // The ad must be non-null here; only a missing mode yields null.
        AdMode mode = ad.getAdMode();
        if (mode != null) {
            return mode.getAdChoiceView(context, ad);
        }
        return null;
    }

    public void registerViewForInteraction(Context context, AppAd ad, View view, AdListener listener) {
        // A null listener is passed through to the mode here, unlike the list form and
        // showInterstitial, which both require one.
        if (ad != null && view != null) {
            AdLogic logic = new AdLogic();
            AdMode mode = ad.getAdMode();
            if (mode != null) {
                AdRegister register = mode.getAdRegister(context, listener);
                if (register != null) {
                    logic.registerViewForInteraction(register, ad, view);
                }
            }
        }
    }

    public void requestBannerAd(ADSlot slot, BannerSize size, AdListener listener) {
        new AdLogic().requestBannerAd(size, new MangaAdLoader(slot, 1, listener));
    }

    public void requestNativeAd(ADSlot slot, int adCount, AdListener listener) {
        new AdLogic().requestNativeAd(new MangaAdLoader(slot, adCount, listener));
    }

    public void requestInterstitialAd(ADSlot slot, AdListener listener) {
        new AdLogic().requestInterstitialAd(new MangaAdLoader(slot, 1, listener));
    }

    public void show(AppAd ad) {
        // Shows through the mode directly, with no listener or context, so the ad must not be
        // null.
        AdMode mode = ad.getAdMode();
        if (mode != null) {
            mode.showInterstitialAd();
        }
    }

    public void showInterstitial(Context context, AppAd ad, AdListener listener) {
        if (ad != null && listener != null) {
            AdMode mode = ad.getAdMode();
            if (mode != null) {
                AdRegister register = mode.getAdRegister(context, listener);
                if (register != null) {
                    register.showInterstitialAd(ad);
                }
            }
        }
    }

    public void registerViewForInteraction(Context context, AppAd ad, List<View> list, AdListener listener) {
        if (ad != null && list != null && list.size() != 0 && listener != null) {
            AdLogic logic = new AdLogic();
            AdMode mode = ad.getAdMode();
            if (mode != null) {
                AdRegister register = mode.getAdRegister(context, listener);
                if (register != null) {
                    logic.registerViewForInteraction(register, ad, list);
                }
            }
        }
    }
}
