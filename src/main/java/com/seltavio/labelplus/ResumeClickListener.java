package com.seltavio.labelplus;

import android.content.DialogInterface;

final class ResumeClickListener implements DialogInterface.OnClickListener 
{
	LabelPlusActivity activity;
	
	ResumeClickListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	/**
	 * Only resets exiting. The alert dialog closes itself after a button click.
	 */
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		activity.exiting = false;
	}
}
