/*
 * Receives battery level and plug state as decimal text.
 */
package com.tallatix.coc.extra;

public interface OnBatteryChangeListener {
    void onBatteryChange(String level, String plug);
}
