/*
 * Ad callbacks for ResListTabActivity's banner: only a load does work, taking the first ad of the
 * list and posting BannerShowTask on the ad container 500 ms later. Shown, click and error events
 * are just logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;

import java.util.List;

class ResListAdListener extends AdListener {


  final ResListTabActivity activity;

  ResListAdListener(ResListTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(List<AppAd> ads) {
    LogUtil.d("AD onAdLoaded:" + ads);
    AppAd ad = ads.get(0);
    activity.adContainer.postDelayed(new BannerShowTask(this, ad), 500);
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
