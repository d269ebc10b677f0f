/*
 * On click, unless a save is running, closes the top panel, shows the bottom layout and hides the
 * top panel. It then saves with shareAfterSave set, or sends MSG_SHARE_AFTER_SAVE directly when a
 * pending file exists.
 */
package com.seltavio.labelplus;

import android.view.View;

final class ShareClickListener implements View.OnClickListener
{
	LabelPlusActivity activity;
	
	ShareClickListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(View v) 
	{
		if (!activity.saving)
		{
			activity.topPanel.setOpen(false, false);
			
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.topPanel.setVisibility(View.INVISIBLE);
			if (activity.pendingFile == null)
			{
				activity.shareAfterSave = true;
				activity.save();
			}
			else activity.handler.sendEmptyMessage(LabelPlusActivity.MSG_SHARE_AFTER_SAVE);
		}
	}
}
