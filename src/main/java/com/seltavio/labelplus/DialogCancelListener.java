/*
 * Click handler for a dialog button: it cancels the dialog, then tells the activity the dialog was
 * cancelled.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final LabelPlusActivity activity;
	DialogCancelListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		LabelPlusActivity.onDialogCancelled(activity); 
    }
}
