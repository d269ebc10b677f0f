package com.seltavio.labelplus;

import android.view.View;

final class VisibilityToggleListener implements View.OnClickListener
{

	final LabelPlusActivity activity;

	VisibilityToggleListener(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Switches between the bottom bar and the top panel so only one is visible. The second
		// setOpen argument is true only when expanding.
		if (activity.topPanel.isOpen())
		{
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.topPanel.setVisibility(View.INVISIBLE);
			activity.topPanel.setOpen(false, false);
		}
		else
		{
			activity.bottomLayout.setVisibility(View.INVISIBLE);
			activity.topPanel.setVisibility(View.VISIBLE);
			activity.topPanel.setOpen(true, true);
		}
	}
};
