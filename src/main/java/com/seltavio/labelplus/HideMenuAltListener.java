package com.seltavio.labelplus;

import android.view.View;

final class HideMenuAltListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	HideMenuAltListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Hides the logo button, then hides the menu through the alternate method.
		activity.logoButton.setVisibility(View.GONE);
		LabelPlusActivity.hideLogoMenuAlt(activity);
	}
}
