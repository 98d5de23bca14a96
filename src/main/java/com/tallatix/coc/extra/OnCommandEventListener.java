package com.tallatix.coc.extra;

public interface OnCommandEventListener {
    /** handled is false when the engine does not know cmdKey. */
    void onCommandEvent(String cmdKey, boolean handled);
}
