package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An accessory: one picture, placed whole on a tap.
 */
public final class AccessoryStyle implements Attachable
{
	private int imageResId;

	private Bitmap bitmap;

	public void setImageResId(int imageResId)
	{
		this.imageResId = imageResId;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	/**
	 * Decodes the picture from its raw resource, as BitmapSet does.
	 */
	public void attach(final Context context)
	{
		bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(imageResId));
	}

	/**
	 * Recycles the picture. Call this only after attach.
	 */
	public void detach()
	{
		bitmap.recycle();
		bitmap = null;
	}
}
