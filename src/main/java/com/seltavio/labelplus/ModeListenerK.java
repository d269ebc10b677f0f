/*
 * Puts createAccessoryStyle1's result into the same labelStyle field and setLabelStyle call used
 * for label styles. Skipped while exporting; any old style is detached first, then the refresh and
 * save follow.
 */
package com.seltavio.labelplus;

import android.view.View;

final class ModeListenerK implements View.OnClickListener
{

	final LabelPlusActivity activity;

	ModeListenerK(LabelPlusActivity activity)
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
			activity.labelStyle = LabelPlusActivity.createAccessoryStyle1();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);
		}
	}
};
