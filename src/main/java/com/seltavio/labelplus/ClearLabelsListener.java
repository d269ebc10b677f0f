/*
 * On confirmation it calls beginClear, cancels the dialog, resets the photo layer and the view,
 * then calls endClear. Any exception from the two resets is swallowed, so endClear still runs.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class ClearLabelsListener implements DialogInterface.OnClickListener
{
	LabelPlusActivity activity;
 
	ClearLabelsListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	activity.beginClear();
        dialog.cancel();
        try
        {
	        activity.photoLayer.reset();
	        activity.myView.clear();
		}
		catch (Exception e)
		{
		}
		activity.endClear();
    }
}
