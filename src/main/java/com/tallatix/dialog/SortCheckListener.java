/*
 * Saves the chosen sort order to preferences when the sort dialog's radio selection changes, then
 * closes the dialog.
 */
package com.tallatix.dialog;

import android.app.Activity;
import android.widget.RadioGroup;

import com.tallatix.ad.LogUtil;
import com.tallatix.util.PrefUtil;

import livepix.fun.lwp.diamondbutterfly.R;

class SortCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final Activity activity;
	final SortDialog dialog;

	SortCheckListener(SortDialog dialog, Activity activity)
	{
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Maps the button to the stored value: rb_feature to "feature", rb_popular to
		// "popularSort", rb_recent to "timeSort"; SortDialog reads the same strings back.
		if (group.getCheckedRadioButtonId() == R.id.rb_feature)
		{
			LogUtil.d("check --> feature");
			PrefUtil.putString(activity, "list_sort_type", "feature");
		} else if (group.getCheckedRadioButtonId() == R.id.rb_popular)
		{
			LogUtil.d("check --> popular");
			PrefUtil.putString(activity, "list_sort_type", "popularSort");
		} else if (group.getCheckedRadioButtonId() == R.id.rb_recent)
		{
			LogUtil.d("check --> recent");
			PrefUtil.putString(activity, "list_sort_type", "timeSort");
		}
		// Dismisses even when the checked id matches none of the three buttons.
		this.dialog.dismiss();
	}
}
