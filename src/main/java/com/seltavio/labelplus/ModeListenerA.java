/*
 * Ignores clicks while exporting is true. Otherwise it detaches any current labelStyle, replaces
 * it with createDefaultLabelStyle's result, passes that to myView, then refreshes the label view
 * and saves state.
 */
package com.seltavio.labelplus;

import android.view.View;

final class ModeListenerA implements View.OnClickListener
{
	final LabelPlusActivity activity;

	ModeListenerA(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (activity.exporting == false)
		{
			if (activity.labelStyle != null)
			{
				activity.labelStyle.detach();
			}
			activity.labelStyle = LabelPlusActivity.createDefaultLabelStyle();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);
		}
	}
};
