package com.seltavio.labelplus;

final class ColorSelectListener implements ViewErrorListener {
	final LabelPlusActivity activity;
	ColorSelectListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onError(final int error) {	
		// The onError value is the id of the view whose drawing threw; that child is removed from
		// the photo layer and both views are then redrawn.
		activity.photoLayer.removeLabel(error);
		activity.photoLayer.invalidate();
		activity.myView.redraw();
    }
}
