/*
 * Calls MainActivity.openMoreResources when run, so the reload can be posted or delayed on a
 * handler.
 */
package com.tallatix.activity;

class MainReloadRunnable implements Runnable {
    final MainActivity mainActivity;
    MainReloadRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }
    @Override
    public void run() {
        mainActivity.openMoreResources();
    }
}
