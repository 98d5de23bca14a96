/*
 * Receives request outcomes; progress is optional, and NULL is a shared do-nothing instance.
 */
package com.tallatix.http;

public abstract class ResponseCallback {
    public static final ResponseCallback NULL = new EmptyResponseCallback();


    public void onProgress(int progress) {

    }

    public abstract void onCallback(String result);

    public abstract void onFail();
}
