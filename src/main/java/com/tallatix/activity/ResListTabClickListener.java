package com.tallatix.activity;

import android.view.View;

class ResListTabClickListener implements View.OnClickListener {

    final ResListTabActivity activity;

    ResListTabClickListener(ResListTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on the sort button opens the sort dialog, passing the activity itself.
        activity.showSortDialog(activity);
    }
}
