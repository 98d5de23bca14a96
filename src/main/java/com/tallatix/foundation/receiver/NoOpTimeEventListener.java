/*
 * Time event listener that ignores every action and timestamp it receives.
 */
package com.tallatix.foundation.receiver;

final class NoOpTimeEventListener implements TimeEventReceiver.TimeEventListener {
    @Override
    public void onTimeEvent(String action, long timeInMillis) {
    }
}
