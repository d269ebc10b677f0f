/*
 * Sends any click to the activity's slideToTabsPage through the reference stored at construction;
 * the clicked view is ignored.
 */
package com.seltavio.labelplus;

import android.view.View;

final class BackFromLabelsClickListener implements View.OnClickListener
{
	final LabelPlusActivity activity;

	BackFromLabelsClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.slideToTabsPage();
	}
}
