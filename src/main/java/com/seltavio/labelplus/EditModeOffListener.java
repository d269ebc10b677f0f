/*
 * Click handler that leaves edit mode by showing the bottom layout and hiding and closing the top
 * panel.
 */
package com.seltavio.labelplus;

import android.view.View;

final class EditModeOffListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	EditModeOffListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.topPanel.setVisibility(View.INVISIBLE);
		// The panel is closed as well as hidden, so it is not left open when it is shown again.
		activity.topPanel.setOpen(false, false);
	
	}
}
