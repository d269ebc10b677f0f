/*
 * Sends any click to slideFromAccessoryPage on the activity passed in at construction, ignoring
 * which view fired it.
 */
package com.seltavio.labelplus;

import android.view.View;

final class BackFromAccessoryClickListener implements View.OnClickListener
{
	final LabelPlusActivity activity;

	BackFromAccessoryClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.slideFromAccessoryPage();	
	}
}
