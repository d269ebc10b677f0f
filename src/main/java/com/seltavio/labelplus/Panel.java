package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sliding panel. Its first child is the content that slides in and out, its second the handle
 * that stays and takes the drags, flings and taps. The content is hidden (GONE) while closed.
 */
public final class Panel extends LinearLayout
{
	PanelState state = PanelState.IDLE;
	boolean closing;
	/**
	 * 0 top, 1 bottom, 2 left, 3 right.
	 */
	int position = 0;
	/**
	 * 1 vertical, as LinearLayout.VERTICAL.
	 */
	int orientation = 1;
	int width;
	int height;
	float offsetX;
	float offsetY;
	float velocity;
	boolean linearFling = true;
	int slideDuration = 300;
	Interpolator interpolator = new DecelerateInterpolator();
	View content;
	final PanelAnimationListener animationListener = new PanelAnimationListener(this);
	final PanelSlideRunnable slideRunnable = new PanelSlideRunnable(this);
	final PanelGestureListener gestureListener = new PanelGestureListener(this);
	final GestureDetector gestureDetector;
	private final List<PanelListener> listeners = new ArrayList<PanelListener>();

	public Panel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		content = getChildAt(0);
		getChildAt(1).setOnTouchListener(new PanelTouchListener(this));
	}

	/**
	 * The content is measured even while it is hidden, so a slide always knows its size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (content.getVisibility() == GONE)
		{
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
		}
		width = content.getMeasuredWidth();
		height = content.getMeasuredHeight();
	}

	/**
	 * A drag shifts the drawing by the offsets; they are zero at rest.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		canvas.translate(offsetX, offsetY);
		super.dispatchDraw(canvas);
	}

	static float clamp(float value, float min, float max)
	{
		return Math.max(min, Math.min(max, value));
	}

	public void addPanelListener(PanelListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Called when a slide has ended.
	 */
	void settle()
	{
		for (PanelListener listener : listeners)
		{
			if (closing)
			{
				listener.onPanelClosed(this);
			}
			else
			{
				listener.onPanelOpened();
			}
		}
	}

	public boolean isOpen()
	{
		return content.getVisibility() == VISIBLE;
	}

	/**
	 * Slides the content in or out, or with animate false shows or hides it at once.
	 */
	public void setOpen(boolean open, boolean animate)
	{
		if (open == isOpen())
		{
			return;
		}
		closing = !open;
		if (animate)
		{
			content.setVisibility(VISIBLE);
			post(slideRunnable);
		}
		else
		{
			content.setVisibility(open ? VISIBLE : GONE);
		}
	}
}
