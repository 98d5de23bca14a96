/*
 * Receives the ad-unit request's response, parses it and stores the list in the static
 * AdUnitCache.adUnits; a parse failure keeps the old list, and onFail does nothing.
 */
package com.tallatix.adcache;

import com.tallatix.ad.LogUtil;
import com.tallatix.parser.AdUnitListParser;
import com.tallatix.http.ResponseCallback;

class AdContentCallback extends ResponseCallback {

  final AdUnitCache cache;

  AdContentCallback(AdUnitCache cache) {
    this.cache = cache;
  }

  @Override
  public void onCallback(String result) {
    try {
      LogUtil.i("AD content:" + result);
      AdUnitCache.adUnits = new AdUnitListParser().parse(result);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFail() {

  }

}
