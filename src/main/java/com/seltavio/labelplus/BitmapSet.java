/*
 * Holds one visual style: three raw resource ids decoded into normal, pressed and focused bitmaps,
 * plus text color, outline color and flag, font path, visibility, and two sets of left/top offsets
 * chosen by screen density. The resource ids must be set before attach decodes them. detach
 * recycles all three bitmaps, so it needs attach to have filled them first.
 */
package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSet implements Attachable
{
	private Bitmap normalBitmap;

	public Bitmap getNormalBitmap()
	{
		return normalBitmap;
	}

	private Bitmap pressedBitmap;

	private Bitmap focusedBitmap;

	private int normalResId;

	public void setNormalResId(int normalResId)
	{
		this.normalResId = normalResId;
	}

	private int pressedResId;
	
	private int focusedResId;

	public void attach(final Context context)
	{
		// Each stream that was opened is closed by try-with-resources even if a later open or
		// decode fails. An IOException, such as one from closing, is only printed, and the fields
		// decoded by then keep their values. decodeStream yields null for data it cannot decode,
		// so a getter can return null.
		try (InputStream normal = context.getResources().openRawResource(normalResId);
				InputStream pressed = context.getResources().openRawResource(pressedResId);
				InputStream focused = context.getResources().openRawResource(focusedResId))
		{
			normalBitmap = BitmapFactory.decodeStream(normal);
			pressedBitmap = BitmapFactory.decodeStream(pressed);
			focusedBitmap = BitmapFactory.decodeStream(focused);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private int outlineColor;

	public int getOutlineColor() {
		return outlineColor;
	}

	public void setOutlineColor(int outlineColor) {
		this.outlineColor = outlineColor;
	}

	private String fontPath;

	public String getFontPath()
	{
		return fontPath;
	}
	
	public int index;
	
	public void setFontPath(String fontPath)
	{
		this.fontPath = fontPath;
	}

	private int textColor;

	public int getTextColor()
	{
		return textColor;
	}
	
	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}
	
	private boolean outlined;

	public boolean isOutlined()
	{
		return outlined;
	}
	
	public void setOutlined(boolean outlined)
	{
		this.outlined = outlined;
	}
	
	private int smallLeft;
	
	public void setSmallLeft(int smallLeft)
	{
		this.smallLeft = smallLeft;
	}

	private int smallTop;

	public void setSmallTop(int smallTop)
	{
		this.smallTop = smallTop;
	}
	
	private int largeLeft;
	
	public void setLargeLeft(int largeLeft)
	{
		this.largeLeft = largeLeft;
	}

	private int largeTop;

	public void setLargeTop(int largeTop)
	{
		this.largeTop = largeTop;
	}
	
	public int getLeft(int dpiAxis)
	{
		// A density at or below 320 picks the small offset and anything above picks the large one.
		// For example, 320 gives smallLeft and 480 gives largeLeft, and getTop splits the same
		// way.
		if (dpiAxis <= 320) return smallLeft;
		return largeLeft;
	}

	public int getTop(int dpiAxis)
	{
		if (dpiAxis <= 320) return smallTop;
		return largeTop;
	}
	
	private boolean visible;
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	private int shadowColor = Color.BLACK;

	public boolean isVisible()
	{
		return visible;
	}
	
	public Bitmap getPressedBitmap()
	{
		return pressedBitmap;
	}
	
	public void setPressedResId(int pressedResId)
	{
		this.pressedResId = pressedResId;
	}
	
	public Bitmap getFocusedBitmap()
	{
		return focusedBitmap;
	}
	
	public void setFocusedResId(int focusedResId)
	{
		this.focusedResId = focusedResId;
	}
	
	public void detach()
	{
		// Each bitmap is recycled and its field is nulled, so the getters return null until attach
		// runs again.
		normalBitmap.recycle();
		normalBitmap = null;
		pressedBitmap.recycle();
		pressedBitmap = null;
		focusedBitmap.recycle();
		focusedBitmap = null;
	}
}
