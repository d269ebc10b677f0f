package com.seltavio.labelplus;

import android.view.View;

/**
 * Click handler that leaves the text page and ignores the clicked view.
 */
final class ClickListenerE implements View.OnClickListener
{
	final LabelPlusActivity activity;

	ClickListenerE(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.slideFromTextPage();
	}
}
