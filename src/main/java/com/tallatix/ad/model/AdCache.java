package com.tallatix.ad.model;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.AdType;

import java.util.List;

/**
 * The state of one network within a slot's request round: its config (switch, level) and its
 * result (ads or error).
 */
public class AdCache {
    public AdType adType;
    public List<AdMode> adModes;
    public List<AppAd> yodaAdList;
    public boolean adSwitch;
    public int level;
    public ADError adError;
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
