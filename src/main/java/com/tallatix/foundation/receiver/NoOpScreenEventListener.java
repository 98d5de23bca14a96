/*
 * Screen event listener whose screen-on and screen-off callbacks do nothing.
 */
package com.tallatix.foundation.receiver;

final class NoOpScreenEventListener implements ScreenEventReceiver.ScreenEventListener {
    @Override public void onScreenOn() {
    }

    @Override public void onScreenOff() {
    }
}
