/*
 * Alert dialog holding a single EditText inflated from a layout. Its OK button goes to a
 * TextEntryOkListener, which reads input and hands the text to callback. The cancel button uses
 * the listener the caller passes in. clearText sets the field to an empty string.
 */
package com.seltavio.labelplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public final class TextEntryDialog extends AlertDialog
{
	TextEnteredListener callback;
	EditText input;
	
    protected TextEntryDialog(
    		final Context context, 
    		final TextEnteredListener callback,
    		final DialogInterface.OnClickListener cancelListener) 
    {
        super(context);
        this.callback = callback;
    	final View view = LayoutInflater.from(context).inflate(
                R.layout.alert_dialog_text_entry, null);
        input = (EditText) view.findViewById(R.id.text);

        setIcon(R.drawable.alert_dialog_icon);
        setTitle(R.string.alert_dialog_text_entry);
        setView(view);
        // setButton and setButton2 are the older AlertDialog calls for the positive and the
        // negative button.
        setButton(context.getText(R.string.alert_dialog_ok), new TextEntryOkListener(this));
        setButton2(context.getText(R.string.alert_dialog_cancel), cancelListener);
    }

    public void clearText()
    {
    	input.setText("");
    }
}
