/*
 * Builds the sort-order dialog from its layout and attaches a SortCheckListener that saves the
 * choice. It then checks the radio button matching the saved "list_sort_type" preference.
 */
package com.tallatix.dialog;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tallatix.util.PrefUtil;

import livepix.fun.lwp.diamondbutterfly.R;

public class SortDialog extends BottomDialog
{

	private RadioGroup sortGroup;
	private RadioButton featureButton;
	private RadioButton popularButton;
	private RadioButton recentButton;

	public SortDialog(Activity context)
	{
		createDialog(context, null, R.layout.dialog_sort_layout, true, true,
				true, true);

		sortGroup = dialog.findViewById(R.id.sort_rg);
		featureButton = dialog.findViewById(R.id.rb_feature);
		popularButton = dialog.findViewById(R.id.rb_popular);
		recentButton = dialog.findViewById(R.id.rb_recent);

		sortGroup.setOnCheckedChangeListener(new SortCheckListener(this, context));

		// Defaults to "popularSort"; any value other than "popularSort" or "timeSort", including
		// "feature", checks the feature button.
		String sortType = PrefUtil.getString(context, "list_sort_type", "popularSort");

		if ("popularSort".equals(sortType))
		{
			popularButton.setChecked(true);
		} else if ("timeSort".equals(sortType))
		{
			recentButton.setChecked(true);
		} else
		{
			featureButton.setChecked(true);
		}

	}
}
