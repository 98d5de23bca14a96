package com.tallatix.coc.extra;

public interface OnNativeCallbackListener {
    void onEngineInitialized();

    void onReloadSceneByResDir(String path, boolean relaod, OnReplaceSenceListener onReplaceSenceListener);

    void onSendCommandEvent(String cmdKey, String[] cmdPrame, OnCommandEventListener listener);
}
