/*
 * Forwards every click to the held activity's slideToAccessoryPage, whichever view was clicked;
 * the View argument is never read.
 */
package com.seltavio.labelplus;

import android.view.View;

final class AccessoryPageClickListener implements View.OnClickListener
{
	final LabelPlusActivity activity;

	AccessoryPageClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.slideToAccessoryPage();
	}
}
