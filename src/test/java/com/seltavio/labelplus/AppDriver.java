package com.seltavio.labelplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives LabelPlusActivity as its host and its user would.
 */
final class AppDriver
{
	final ActivityController<LabelPlusActivity> controller;
	final LabelPlusActivity activity;

	AppDriver()
	{
		controller = Robolectric.buildActivity(LabelPlusActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		idle();
	}

	void click(int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Writes a one-colour picture of the given size as a file and returns its address.
	 */
	static Uri picture(File file, int width, int height, Bitmap.CompressFormat format) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40, 120, 200));
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(format, 100, out);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Taps the gallery button and answers its request with the given picture.
	 */
	Intent loadFromGallery(Uri uri)
	{
		click(R.id.imageBtn);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
		return request;
	}

	Uri loadPhoto(int width, int height) throws Exception
	{
		Uri uri = picture(File.createTempFile("photo", ".png"), width, height, Bitmap.CompressFormat.PNG);
		loadFromGallery(uri);
		return uri;
	}

	/**
	 * Taps a style button and waits until its bitmaps have loaded off the UI thread.
	 */
	void chooseStyle(int id) throws InterruptedException
	{
		click(id);
		waitForStyle();
	}

	void waitForStyle() throws InterruptedException
	{
		while (activity.exporting)
		{
			Thread.sleep(5);
		}
		idle();
	}

	private static long downTime;

	/**
	 * Sends one touch event at the current time; a move or up belongs to the last down.
	 */
	static void touch(View view, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
		{
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/**
	 * A press at (x, fromY), moves in steps to toY, each the given milliseconds apart, and a release.
	 */
	static void drag(View view, float x, float fromY, float toY, long stepMillis)
	{
		touch(view, MotionEvent.ACTION_DOWN, x, fromY);
		for (int step = 1; step <= 5; step++)
		{
			pass(stepMillis);
			touch(view, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 5);
		}
		pass(stepMillis);
		touch(view, MotionEvent.ACTION_UP, x, toY);
	}

	static void pass(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
