/*
 * Passes each click straight to slideFromTextPage on the stored activity; nothing about the
 * clicked view is read or kept.
 */
package com.seltavio.labelplus;

import android.view.View;

final class BackFromTextClickListener implements View.OnClickListener
{
	final LabelPlusActivity activity;

	BackFromTextClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.slideFromTextPage();
	}
}
