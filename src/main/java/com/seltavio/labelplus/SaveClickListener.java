/*
 * Starts a plain save on click, clearing shareAfterSave first. Clicks while the activity is
 * already saving do nothing.
 */
package com.seltavio.labelplus;

import android.view.View;

final class SaveClickListener implements View.OnClickListener
{
	LabelPlusActivity activity;
	
	SaveClickListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(View v) 
	{
		if (!activity.saving)
		{
			activity.shareAfterSave = false;
			activity.save();
		}
	}
}
