/*
 * Re-enables MainActivity.setPaperButton when run, so a caller can delay the re-enable by posting
 * it.
 */
package com.tallatix.activity;

class MainButtonEnableRunnable implements Runnable {
    final MainActivity mainActivity;

    MainButtonEnableRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.setPaperButton.setEnabled(true);
    }
}
