package com.seltavio.labelplus;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	CameraClickListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Hides the logo button, then asks the camera for a photo.
		activity.logoButton.setVisibility(View.GONE);
		LabelPlusActivity.startCamera(activity);
	}
}
