package com.seltavio.labelplus;

import android.view.View;

final class HideMenuListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	HideMenuListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Hides the logo button itself before the activity hides its menu.
		activity.logoButton.setVisibility(View.GONE);
		LabelPlusActivity.hideLogoMenu(activity);
	}
}
