/*
 * Holds the callback for a time event: action plus time in milliseconds.
 */
package com.tallatix.foundation.receiver;

public class TimeEventReceiver {

    public interface TimeEventListener {
        void onTimeEvent(String action, long timeInMillis);
    }
}
