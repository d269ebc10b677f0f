package com.seltavio.labelplus;

import android.graphics.Bitmap;

final class ImageCallbackImpl implements BitmapDrawer
{
	final LabelPlusActivity activity;

	ImageCallbackImpl(LabelPlusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void drawBitmap(Bitmap bitmap, int x, int y,
			float rotation, int kind)
	{
		// kind 0 places a label with its rotation and 1 an accessory. Any other
		// value is ignored.
		if (kind == 0)
		{
			LabelPlusActivity.addLabel(activity, bitmap, x, y, rotation);
		}
		else if (kind == 1)
		{
			LabelPlusActivity.addAccessory(activity, bitmap, x, y);
		}
	}
};
