/*
 * On OK, passes the field's text to the dialog's callback, using an empty string when getText is
 * null or empty, and only then dismisses the dialog.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class TextEntryOkListener implements DialogInterface.OnClickListener
{
	TextEntryDialog dialog;
	
	TextEntryOkListener(TextEntryDialog adialog)
	{
		this.dialog = adialog;
	}
	
	public void onClick(DialogInterface dialogi, int whichButton) 
	{
		String string = "";
		if (dialog.input.getText() != null 
				&& !dialog.input.getText().toString().equals(""))
		{
			string = dialog.input.getText().toString();
		}
		dialog.callback.onTextEntered(string);
		dialogi.dismiss();
    }
}
