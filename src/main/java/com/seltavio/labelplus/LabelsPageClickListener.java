/*
 * Routes every click to slideToLabelsPage on the activity given at construction, without reading
 * the clicked view.
 */
package com.seltavio.labelplus;

import android.view.View;

final class LabelsPageClickListener implements View.OnClickListener
{

	final LabelPlusActivity activity;

	LabelsPageClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.slideToLabelsPage();
	}
}
