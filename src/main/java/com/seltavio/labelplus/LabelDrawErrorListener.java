package com.seltavio.labelplus;

final class LabelDrawErrorListener implements ViewErrorListener {
	final LabelPlusActivity activity;
	LabelDrawErrorListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onError(final int id) {	
		// The onError value is the id of the view whose drawing threw. It comes from inside the
		// layer's draw pass, so that child is removed from the photo layer after the pass, and
		// both views are then redrawn.
		activity.handler.post(new Runnable() {
			public void run() {
				activity.photoLayer.removeLabel(id);
				activity.photoLayer.invalidate();
				activity.myView.redraw();
			}
		});
    }
}
