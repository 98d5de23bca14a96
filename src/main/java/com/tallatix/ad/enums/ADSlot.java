package com.tallatix.ad.enums;

/**
 * Ad placements of the app. value is matched as text against the config's ad_slot.
 */
public enum ADSlot {
    DIY_SPLASH_INTRESTITIAL(1),
    DIY_MAIN_APPLY_INTERSTITIAL(2),
    DIY_MAIN_BANNER(3),
    DIY_MAIN_INTERSTITIAL(4),
    DIY_EDIT_BANNER(5);

    public final int value;

    ADSlot(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
