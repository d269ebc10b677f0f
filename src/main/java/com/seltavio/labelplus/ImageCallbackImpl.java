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
	public final void drawBitmap(Bitmap bitmap, int R, int stickerId,
			float rotated, int animIndex)
	{
		// animIndex 0 goes to the done path with rotation and 1 to the not-done path. Any other
		// value is ignored.
		if (animIndex == 0)
		{
			activity.postLoadingOfDone(bitmap, R, stickerId, rotated);
		}
		else if (animIndex == 1)
		{
			activity.postLoadingOfNotDone(bitmap, R, stickerId);
		}
	}
};
