/*
 * Brackets a scene replacement, once as it starts and once at its end.
 */
package com.tallatix.coc.extra;

public interface OnReplaceSenceListener {
    void onReplaceStart();

    void onReplaceEnd();
}
