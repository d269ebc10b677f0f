/*
 * Click handler that swaps in the style from createLabelStyle22, sets it on the label view, then
 * refreshes the view and saves the label state.
 */
package com.seltavio.labelplus;

import android.view.View;

final class PresetPicker14 implements View.OnClickListener {
	final LabelPlusActivity activity;
	PresetPicker14(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		if (!activity.exporting) {
			// A null style is skipped, so a first pick works with no prior style.
			if (activity.labelStyle!=null) activity.labelStyle.detach();
			activity.labelStyle=LabelPlusActivity.createLabelStyle22();
			activity.myView.setLabelStyle(activity.labelStyle);
			LabelPlusActivity.refreshLabelView(activity);
			LabelPlusActivity.saveLabelState(activity);					
		}
	}
}
