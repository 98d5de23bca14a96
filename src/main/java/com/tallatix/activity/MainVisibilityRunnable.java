/*
 * Applies one stored visibility value, such as View.GONE, to MainActivity's list when run. It does
 * nothing if the list has not been created yet.
 */
package com.tallatix.activity;

/**
 * @description : 列表显示/隐藏的runnable
 */
class MainVisibilityRunnable implements Runnable {

    final MainActivity mainActivity;
    final int visibility ;

    MainVisibilityRunnable(MainActivity mainActivity, int visibility) {
        this.mainActivity = mainActivity;
        this.visibility = visibility ;
    }
    @Override
    public void run() {
        if(mainActivity.moreList != null){
            mainActivity.moreList.setVisibility(visibility);
        }
    }
}
