/*
 * Ad configuration callback for the splash screen: on success it reads the splash interstitial
 * slot config from the ad cache into the first entry of the array the caller passed in, then
 * starts the interstitial load when the ADMOB source has a pid. Errors are ignored, leaving that
 * entry unchanged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADConfig;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.logic.AdCacheManager;

class SplashConfigListener implements ADSDK.ConfigListener {
  final SplashActivity activity;
  final ADConfig.PconfigsBean[] slotConfig;

  SplashConfigListener(SplashActivity activity, ADConfig.PconfigsBean[] slotConfig) {
    this.activity = activity;
    this.slotConfig = slotConfig;
  }

  @Override
  public void onSuccess(ADConfig response) {
    slotConfig[0] = AdCacheManager.getAdSlotConfig(ADSlot.DIY_SPLASH_INTRESTITIAL);

    // The interstitial loads only when the slot config exists and has a pid for that ad source.
    if (slotConfig[0] != null && slotConfig[0].getAdSourceConfig(AdType.ADMOB).pid != null) {
      activity.loadAdmobInterstitial(slotConfig[0]);
    }
  }

  @Override
  public void onError() {

  }
}
