/*
 * Wraps the activity's view refresh in a Runnable so it can be run as a separate task.
 */
package com.seltavio.labelplus;

final class RefreshRunnable implements Runnable{
	final LabelPlusActivity activity;
	RefreshRunnable(LabelPlusActivity j) {
		activity=j;
	}
	public final void run() {
		LabelPlusActivity.refreshView(activity);
    }
}
