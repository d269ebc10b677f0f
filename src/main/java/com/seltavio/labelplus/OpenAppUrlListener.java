/*
 * Reads a URL from the dearuser_appurl string resource and starts an ACTION_VIEW intent for it, so
 * the system picks an app to open it.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenAppUrlListener implements DialogInterface.OnClickListener 
{
	LabelPlusActivity activity;
	
	OpenAppUrlListener(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		Uri uri = Uri.parse(activity.getResources().getString(R.string.dearuser_appurl));
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}
}
