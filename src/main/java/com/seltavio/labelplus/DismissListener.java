/*
 * Dialog button handler that only dismisses the dialog it was clicked in and leaves the stored
 * activity untouched.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
	LabelPlusActivity activity;
	
	DismissListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		dialog.dismiss();
	}
}
