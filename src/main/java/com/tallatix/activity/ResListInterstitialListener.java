/*
 * Interstitial callbacks for ResListTabActivity: a load stores the first ad of the list in the
 * activity's interstitialAd field, while shown, click and error events are only logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;

import java.util.List;

class ResListInterstitialListener extends AdListener {

  final ResListTabActivity activity;

  ResListInterstitialListener(ResListTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(List<AppAd> ads) {
    LogUtil.d("AD onAdLoaded:" + ads);
    // Skipped once the activity is finishing, so no ad is kept for a closing screen.
    if (!activity.isFinishing()) {
      activity.interstitialAd = ads.get(0);
    }
  }

  @Override
  public void onShown(AppAd ad) {

    LogUtil.d("AD onShown:");
  }

  @Override
  public void onClick(AppAd ad) {
    LogUtil.d("AD ADError:");
  }

  @Override
  public void onError(ADError adError) {
    LogUtil.d("AD ADError:" + adError);
  }
}
