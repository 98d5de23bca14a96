/*
 * Engine-to-app callbacks: engine ready, scene reload from a resource dir, and named commands.
 */
package com.tallatix.coc.extra;

public interface OnNativeCallbackListener {
    void onEngineInitialized();

    void onReloadSceneByResDir(String path, boolean reload, OnReplaceSenceListener onReplaceSenceListener);

    void onSendCommandEvent(String cmdKey, String[] cmdParams, OnCommandEventListener listener);
}
