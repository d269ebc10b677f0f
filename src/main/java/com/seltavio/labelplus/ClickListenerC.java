package com.seltavio.labelplus;

import android.view.View;

/**
 * Click handler that opens the accessory page and ignores the clicked view.
 */
final class ClickListenerC implements View.OnClickListener
{
	final LabelPlusActivity activity;

	ClickListenerC(LabelPlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.slideToAccessoryPage();
	}
}
