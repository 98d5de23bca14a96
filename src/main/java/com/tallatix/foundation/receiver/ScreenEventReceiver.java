/*
 * Holds the callback for screen-on and screen-off events.
 */
package com.tallatix.foundation.receiver;

public class ScreenEventReceiver {

    public interface ScreenEventListener {
        void onScreenOn();

        void onScreenOff();
    }
}
