/*
 * Runnable that attaches the activity's label style, sends MSG_PROGRESS with obj false to the
 * activity's handler, then calls finishReload, in that order.
 */
package com.seltavio.labelplus;

import android.os.Message;

final class ReloadTask implements Runnable
{
	LabelPlusActivity activity;
	
	ReloadTask(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	public void run()
	{
		activity.labelStyle.attach(activity);
		Message msgProgress = new Message();
		msgProgress.what = LabelPlusActivity.MSG_PROGRESS;
		msgProgress.obj = false;
		activity.handler.sendMessage(msgProgress);
		activity.finishReload();
	}
}
