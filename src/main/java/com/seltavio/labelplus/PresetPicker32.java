/*
 * Click handler that swaps in the style from createTextStyle8White, sets it on the label view,
 * then refreshes the view and saves the label state.
 */
package com.seltavio.labelplus;

import android.view.View;

final class PresetPicker32 implements View.OnClickListener {
	final LabelPlusActivity activity;
	PresetPicker32(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Clicks do nothing while exporting.
		if (!activity.exporting) {
			if (activity.labelStyle!=null) activity.labelStyle.detach();
			activity.labelStyle=LabelPlusActivity.createTextStyle8White();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);					
		}
	}
}
