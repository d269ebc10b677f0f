/*
 * Starts LabelPlusActivity through AppDriver and checks the start screen, the launch counter
 * stored in shared preferences, the dialog shown on the sixth launch, the exit dialog opened by
 * Back, and a resume that finds the photo's bitmap recycled. Within one test each new AppDriver is
 * another launch over the same preferences, so launches accumulate.
 */
package com.seltavio.labelplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1, 12 and 13: the start screen and launch counter, the Back key, and a resume that finds
 * the photo's bitmap recycled.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	/**
	 * Reads the counter from the private preferences named after the package, giving 0 if it was
	 * never written.
	 */
	private static int launches(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt("ACCESS_COUNT", 0);
	}

	private static LabelPlusActivity sixthLaunch()
	{
		// Launches one to five must show no dialog. The check comes before the sixth AppDriver,
		// which is the one that shows it.
		for (int i = 1; i < 6; i++)
		{
			new AppDriver();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		return new AppDriver().activity;
	}

	@Test
	public void startShowsTheIntroAndTheBottomBar()
	{
		LabelPlusActivity activity = new AppDriver().activity;
		assertEquals(View.VISIBLE, activity.desLayout.getVisibility());
		assertEquals(View.INVISIBLE, activity.photoLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout2).getVisibility());
		assertEquals(View.INVISIBLE, activity.topPanel.getVisibility());
		// A single launch counts as 1.
		assertEquals(1, launches(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theSixthLaunchAsksTheUserOnceAndTheCountStopsAtSeven()
	{
		LabelPlusActivity sixth = sixthLaunch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(sixth.getString(R.string.dearuser_title), shadowOf(dialog).getTitle());
		AppDriver.press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent opened = shadowOf(sixth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The positive button opens the app address with a VIEW intent.
		assertEquals(sixth.getString(R.string.dearuser_appurl), opened.getDataString());

		// Resetting the dialog record means the final check sees only dialogs from launches seven
		// and eight.
		ShadowAlertDialog.reset();
		new AppDriver();
		new AppDriver();
		// After eight launches the counter reads 7, so it stops at 7 and neither later launch asks
		// again.
		assertEquals(7, launches(sixth));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void skipClosesTheDearUserDialog()
	{
		LabelPlusActivity sixth = sixthLaunch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		AppDriver.press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Skip starts no activity.
		assertNull(shadowOf(sixth).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeLeavingAndYesEndsTheProcess()
	{
		LabelPlusActivity activity = new AppDriver().activity;
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle());
		// No closes the dialog and leaves both the activity and the process running.
		AppDriver.press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Yes ends the process, which ShadowProcess records for this pid.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void resumingWithARecycledPhotoShowsSystemErrorAndFinishes() throws Exception
	{
		AppDriver app = new AppDriver();
		app.loadPhoto(120, 160);
		// The bitmap is recycled while the activity is paused, so the resume meets an unusable
		// photo.
		app.controller.pause();
		ImageView photo = (ImageView) app.activity.findViewById(R.id.photo_id);
		Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		bitmap.recycle();
		app.controller.resume();
		// That resume shows the system_error toast and finishes the activity.
		assertEquals(app.activity.getString(R.string.system_error), ShadowToast.getTextOfLatestToast());
		assertTrue(app.activity.isFinishing());
	}
}
