/*
 * Click handler that enters edit mode by hiding the bottom layout and showing and opening the top
 * panel.
 */
package com.seltavio.labelplus;

import android.view.View;

final class EditModeOnListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	EditModeOnListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Clicks do nothing while the activity is sharing.
		if (!activity.sharing) {
			activity.bottomLayout.setVisibility(View.INVISIBLE);
			activity.topPanel.setVisibility(View.VISIBLE);
			activity.topPanel.setOpen(true, true);
		}
	}
}
