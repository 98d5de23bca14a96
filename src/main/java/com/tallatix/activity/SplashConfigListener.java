package com.tallatix.activity;

import com.tallatix.ad.ADConfig;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.logic.AdCacheManager;

class SplashConfigListener implements ADSDK.ConfigListener {
  final SplashActivity activity;
  /**
   * One-element array used as an out-parameter, so the caller sees the config fetched here.
   */
  final ADConfig.PconfigsBean[] beans;

  SplashConfigListener(SplashActivity activity, ADConfig.PconfigsBean[] beans) {
    this.activity = activity;
    this.beans = beans;
  }

  @Override
  public void onsuccess(ADConfig response) {
    beans[0] = AdCacheManager.getAdSlotConfig(ADSlot.DIY_SPLASH_INTRESTITIAL);

    // The banner loads only when the slot config exists and has a pid for that ad source.
    if (beans[0] != null && beans[0].getAdSourceConfig(AdType.ADMOB).pid != null) {
      activity.loadAdmobBanner(beans[0]);
    }
  }

  @Override
  public void onerror() {

  }
}
