package com.seltavio.labelplus;

final class ColorSelectListener implements ViewErrorListener {
	final LabelPlusActivity activity;
	ColorSelectListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onError(final int error) {	
		// The onError value is used as the new photo layer colour; both views are then redrawn.
		activity.photoLayer.setColor(error);
		activity.photoLayer.invalidate();
		activity.myView.redraw();
    }
}
