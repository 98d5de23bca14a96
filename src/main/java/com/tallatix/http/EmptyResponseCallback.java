/*
 * No-op callback that ignores results and failures; it backs ResponseCallback.NULL.
 */
package com.tallatix.http;

final class EmptyResponseCallback extends ResponseCallback {
    @Override
    public void onCallback(String result) {
    }

    @Override
    public void onFail() {
    }
}
