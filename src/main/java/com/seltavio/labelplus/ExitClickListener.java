/*
 * Marks the activity as exiting, then kills the app's own process by its pid, so nothing after
 * this call runs.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener 
{
	LabelPlusActivity activity;
	
	ExitClickListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		activity.exiting = true;
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
