/*
 * Per-slot handle for native and interstitial ads that validates input, keeps the listener from
 * the latest load and passes work to the AdManager singleton. Context and listener sit behind soft
 * references, so either may later read as null once the garbage collector clears it. Views should
 * be registered or interstitials shown only after a load, since those calls reuse that stored
 * listener.
 */
package com.tallatix.ad;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.logic.AdCacheManager;

import java.lang.ref.SoftReference;
import java.util.List;

public class ADNatived {
    private final SoftReference<Context> mContext;
    /**
     * Number of native ads asked for; the constructor raises zero or negative values to one.
     */
    private int adCount;
    private final ADSlot mAdSlot;
    private SoftReference<AdListener> mAdListener = new SoftReference<>(null);

    public ADNatived(Context context, ADSlot adSlot, int adCount) {
        this.mContext = new SoftReference<>(context);
        if (adCount > 0) {
            this.adCount = adCount;
        } else {
            this.adCount = 1;
        }
        this.mAdSlot = adSlot;
    }

    /**
     * A null ad is ignored. Errors thrown by the manager are not caught here, unlike AD.destroy.
     */
    public void destroy(AppAd ad) {
        if (ad != null) {
            AdManager.instance().destroy(ad);
        }
    }

    public View getAdChoiceView(Context context, AppAd ad) {
        return AdManager.instance().getAdChoiceView(context, ad);
    }

    public AppAd getTimeOutInterstitialAds() {
        // Null is returned unless the shared result map already holds an entry for this slot.
        if (AdCacheManager.resultAds.containsKey(this.mAdSlot)) {
            List<AppAd> timeOutAds = AdCacheManager.instance(this.mAdSlot).getTimeOutAds();
            if (timeOutAds != null) {
                LogUtil.d("adslot " + this.mAdSlot + " get time out ad");
                return timeOutAds.get(0);
            }
        }
        return null;
    }

    public void loadInterstitialAd(AdListener listener) {
        if (this.mContext.get() == null || this.adCount <= 0 || listener == null) {
            LogUtil.e("load ad with invalid params");
            return;
        }
        // Interstitial loads drop the count to one, and later native loads on this handle then ask
        // for one ad as well.
        this.adCount = 1;
        this.mAdListener = new SoftReference<>(listener);
        AdManager.instance().requestInterstitialAd(this.mAdSlot, this.mAdListener.get());
    }

    public void loadNativeAd(AdListener listener) {
        if (this.mContext.get() == null || this.adCount <= 0 || listener == null) {
            LogUtil.e("load ad with invalid params");
            return;
        }
        this.mAdListener = new SoftReference<>(listener);
        AdManager.instance().requestNativeAd(this.mAdSlot, this.adCount, this.mAdListener.get());
    }

    /**
     * The listener is set only by a load call. Before any load it is empty and nothing is
     * registered.
     */
    public void registerViewForInteraction(AppAd ad, View view) {
        AdManager.instance().registerViewForInteraction(this.mContext.get(), ad, view, this.mAdListener.get());
    }

    public void showInterstitial(AppAd ad) {
        AdManager.instance().showInterstitial(this.mContext.get(), ad, this.mAdListener.get());
    }

    public void registerViewForInteraction(AppAd ad, List<View> list) {
        // Unlike the single-view form, the manager ignores this call when the listener is null or
        // the list is empty.
        AdManager.instance().registerViewForInteraction(this.mContext.get(), ad, list, this.mAdListener.get());
    }
}
