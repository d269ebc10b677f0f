package com.seltavio.labelplus;

import android.graphics.Bitmap;

public interface BitmapDrawer
{
	/**
	 * Callers pass rotate in degrees, for example 180 minus the computed angle, and kind 0 for a
	 * label or 1 for an accessory.
	 */
	void drawBitmap(Bitmap bitmap, int cx, int cy, float rotate, int kind);
}
