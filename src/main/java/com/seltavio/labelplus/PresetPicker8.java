/*
 * Click handler that swaps in the style from createAccessoryStyle17, sets it on the label view,
 * then refreshes the view and saves the label state.
 */
package com.seltavio.labelplus;

import android.view.View;

final class PresetPicker8 implements View.OnClickListener {
	final LabelPlusActivity activity;
	PresetPicker8(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		if (!activity.exporting) {
			// A null style is skipped, so a first pick works with no prior style.
			if (activity.labelStyle!=null) activity.labelStyle.detach();
			activity.labelStyle=LabelPlusActivity.createAccessoryStyle17();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);					
		}
	}
}
