/*
 * Click handler that swaps in the style from createTextStyle10White, sets it on the label view,
 * then refreshes the view and saves the label state.
 */
package com.seltavio.labelplus;

import android.view.View;

final class PresetPicker34 implements View.OnClickListener {
	final LabelPlusActivity activity;
	PresetPicker34(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Clicks do nothing while exporting.
		if (!activity.exporting) {
			if (activity.labelStyle!=null) activity.labelStyle.detach();
			activity.labelStyle=LabelPlusActivity.createTextStyle10White();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);					
		}
	}
}
