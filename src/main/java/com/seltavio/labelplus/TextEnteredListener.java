/*
 * Callback that receives the text confirmed in a TextEntryDialog, which is empty when nothing was
 * typed.
 */
package com.seltavio.labelplus;

public interface TextEnteredListener
{
	void onTextEntered(String str);
}
