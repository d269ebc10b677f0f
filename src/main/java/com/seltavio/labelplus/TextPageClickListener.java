/*
 * Routes every click to the stored activity's slideToTextPage; the clicked view plays no part.
 */
package com.seltavio.labelplus;

import android.view.View;

final class TextPageClickListener implements View.OnClickListener
{
	final LabelPlusActivity activity;

	TextPageClickListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.slideToTextPage();
	}
}
