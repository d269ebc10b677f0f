package com.seltavio.labelplus;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
	final LabelPlusActivity activity;
	GalleryClickListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(View v) {
		// Hides the logo button, then asks the gallery for a photo.
		activity.logoButton.setVisibility(View.GONE);
		LabelPlusActivity.pickFromGallery(activity);
	}
}
