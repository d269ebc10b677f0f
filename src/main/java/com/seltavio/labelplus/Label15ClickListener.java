package com.seltavio.labelplus;

import android.view.View;

final class Label15ClickListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	Label15ClickListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Ignored while exporting; the old style is detached before the fifth accessory replaces it.
		if (!activity.exporting) {
			if (activity.labelStyle!=null) activity.labelStyle.detach();
			activity.labelStyle=LabelPlusActivity.createAccessoryStyle5();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);
		}
	}
}
