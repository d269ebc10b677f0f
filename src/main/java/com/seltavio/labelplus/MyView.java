package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * The overlay on the photo that places labels and accessories. With a BitmapSet style, a press
 * sets where the label starts, a drag where it points, and the release builds the label and asks
 * for its text. With an AccessoryStyle, a tap places the accessory there. Both are handed to the
 * activity through drawer.
 */
public final class MyView extends View
{
	/**
	 * The limits that the no_more_labels and no_more_accessory strings state.
	 */
	static final int MAX_LABELS = 10;
	static final int MAX_ACCESSORIES = 10;

	float touchX;
	float touchY;
	float centerX;
	float centerY;
	int offsetX;
	int offsetY;
	BitmapDrawer drawer;
	Bitmap bitmap;

	private final LabelLayout photoLayer;
	private final Handler handler;
	private final int screenWidth;
	private Attachable style;
	private boolean pressed = false;
	private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyView(Context context, LabelLayout photoLayer, Attachable style, BitmapDrawer drawer,
			Handler handler, int screenWidth, int screenHeight)
	{
		super(context);
		this.photoLayer = photoLayer;
		this.style = style;
		this.drawer = drawer;
		this.handler = handler;
		this.screenWidth = screenWidth;
		guidePaint.setColor(Color.RED);
		guidePaint.setStrokeWidth(3);
	}

	public void setLabelStyle(Attachable style)
	{
		this.style = style;
	}

	/**
	 * Drops the press in progress.
	 */
	public void reset()
	{
		pressed = false;
		invalidate();
	}

	/**
	 * Also forgets a label that still waits for its text.
	 */
	public void clear()
	{
		clearBitmap(this);
		reset();
	}

	public void redraw()
	{
		invalidate();
	}

	/**
	 * The angle in degrees, 0 to 90, between the line from the centre to the touch point and the
	 * horizontal; the quadrant is left to the caller. A press without a drag gives 0.
	 */
	public double computeRotation()
	{
		return Math.toDegrees(Math.atan2(Math.abs(touchY - centerY), Math.abs(touchX - centerX)));
	}

	static void clearBitmap(MyView view)
	{
		view.bitmap = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		if (style instanceof AccessoryStyle)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (count("accessory") >= MAX_ACCESSORIES)
				{
					handler.sendEmptyMessage(LabelPlusActivity.MSG_NO_MORE_ACCESSORY);
				}
				else
				{
					handler.sendEmptyMessage(LabelPlusActivity.MSG_VIBRATE);
					drawer.drawBitmap(((AccessoryStyle) style).getBitmap(), (int) x, (int) y, 0, 1);
					handler.sendEmptyMessage(LabelPlusActivity.MSG_RESTORE_MODE);
				}
			}
			return true;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (count("label") >= MAX_LABELS)
			{
				handler.sendEmptyMessage(LabelPlusActivity.MSG_NO_MORE_LABELS);
				return true;
			}
			pressed = true;
			centerX = touchX = x;
			centerY = touchY = y;
			handler.sendEmptyMessage(LabelPlusActivity.MSG_VIBRATE);
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = x;
			touchY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (pressed)
			{
				touchX = x;
				touchY = y;
				pressed = false;
				release();
			}
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Builds the label as long as the drag, places its left middle on the pressed point, and asks
	 * for its text: OK draws it in, Cancel places the label as it is.
	 */
	private void release()
	{
		double length = Math.hypot(touchX - centerX, touchY - centerY);
		try
		{
			bitmap = buildLabel((BitmapSet) style, (int) length);
		}
		catch (OutOfMemoryError e)
		{
			handler.sendEmptyMessage(LabelPlusActivity.MSG_LOW_MEMORY);
			return;
		}
		// The label turns about its top-left corner, so that corner lies half its height away from
		// the pressed point, across the direction it points in.
		double angle = Math.atan2(touchY - centerY, touchX - centerX);
		offsetX = (int) Math.round(Math.sin(angle) * bitmap.getHeight() / 2);
		offsetY = (int) Math.round(-Math.cos(angle) * bitmap.getHeight() / 2);
		new TextEntryDialog(getContext(), new ApplyTextListener(this),
				new PlaceWithoutTextListener(this)).show();
		handler.sendEmptyMessage(LabelPlusActivity.MSG_RESTORE_MODE);
	}

	/**
	 * The left piece, the middle piece stretched so the whole is width wide (at least one pixel of
	 * middle), and the right piece.
	 */
	private static Bitmap buildLabel(BitmapSet style, int width)
	{
		Bitmap left = style.getNormalBitmap();
		Bitmap right = style.getPressedBitmap();
		int middle = Math.max(width - left.getWidth() - right.getWidth(), 1);
		int height = left.getHeight();
		Bitmap label = Bitmap.createBitmap(left.getWidth() + middle + right.getWidth(), height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(label);
		canvas.drawBitmap(left, 0, 0, null);
		canvas.drawBitmap(style.getFocusedBitmap(), null,
				new Rect(left.getWidth(), 0, left.getWidth() + middle, height), null);
		canvas.drawBitmap(right, left.getWidth() + middle, 0, null);
		return label;
	}

	/**
	 * Draws the text into the label at the style's offsets, in its font (the asset path, null for
	 * the default face) and text colour; when isOutlined, the text is outlined in the outline
	 * colour. A label too short for its text is built again, longer.
	 */
	static void applyText(MyView view, String text)
	{
		BitmapSet style = (BitmapSet) view.style;
		int left = style.getLeft(view.screenWidth);
		int top = style.getTop(view.screenWidth);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(style.getFontPath() == null ? Typeface.DEFAULT
				: Typeface.createFromAsset(view.getContext().getAssets(), style.getFontPath()));
		paint.setTextSize(view.bitmap.getHeight() - 2 * top);
		int textWidth = (int) Math.ceil(paint.measureText(text));
		if (textWidth + 2 * left > view.bitmap.getWidth())
		{
			view.bitmap.recycle();
			view.bitmap = buildLabel(style, textWidth + 2 * left);
		}
		Canvas canvas = new Canvas(view.bitmap);
		float baseline = top - paint.ascent();
		if (style.isOutlined())
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(style.getOutlineColor());
			canvas.drawText(text, left, baseline, paint);
			paint.setStyle(Paint.Style.FILL);
		}
		paint.setColor(style.getTextColor());
		canvas.drawText(text, left, baseline, paint);
	}

	private int count(String tag)
	{
		return (Integer) photoLayer.tagCounts.get(tag);
	}

	/**
	 * While a label is being dragged, a line shows where it will point.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (pressed)
		{
			canvas.drawLine(centerX, centerY, touchX, touchY, guidePaint);
		}
	}
}
