package com.seltavio.labelplus;

final class SaveTask implements Runnable
{
	LabelPlusActivity activity;
	
	SaveTask(LabelPlusActivity aactivity)
	{
		this.activity = aactivity;
	}
	
	/**
	 * Runs the save on the worker thread that startSave starts.
	 */
	public void run()
	{
		LabelPlusActivity.saveImage(activity);
	}
}
