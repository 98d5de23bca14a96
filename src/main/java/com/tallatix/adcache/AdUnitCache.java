/*
 * Maps ad slot names to pids using a static list that AdContentCallback fills.
 */
package com.tallatix.adcache;

import android.text.TextUtils;

import com.tallatix.api.AdConfigRequest;
import com.tallatix.model.AdUnitBean;

import java.util.List;

public class AdUnitCache {

  static List<AdUnitBean> adUnits;

  /**
   * An empty slot returns an empty string; a miss starts a reload and also returns empty, so the
   * pid appears only on a later call.
   */
  public String getPid(String adSlot) {
    if (TextUtils.isEmpty(adSlot)) return "";
    if (adUnits != null) {
      for (AdUnitBean ad: adUnits) {
        if (adSlot.equals(ad.ad_slot)) {
          return ad.pid;
        }
      }
    }

    loadAdUnits();

    return "";
  }

  public void loadAdUnits() {
    new AdConfigRequest().request(new AdContentCallback(this));
  }
}
