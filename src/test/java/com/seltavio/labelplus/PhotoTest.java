/*
 * Exercises LabelPlusActivity end to end through AppDriver and Robolectric shadows. It covers
 * loading a photo from the gallery or from the camera's output file, fitting it into the photo
 * area, and switching among the style buttons. It also covers saving the labelled photo into a
 * LabelPlus folder on external storage, sharing it through a chooser, and clearing the labels
 * after an accelerometer shake. Saving and style loading finish off the main thread, so the
 * helpers poll the saving and exporting flags with short sleeps and then idle the main looper to
 * run what was posted back. Expected sizes are worked out from the picture's size and the screen
 * width.
 */
package com.seltavio.labelplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2, 3, 6, 9, 10 and 11: a photo from the gallery or the camera, the style buttons, save,
 * share and shake to clear; and the rules of fitting, scaling and the shake threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest
{
	private static File folder()
	{
		// Where saved pictures are expected; saved() lists its plain files.
		return new File(Environment.getExternalStorageDirectory(), "LabelPlus");
	}

	private Bitmap photo(LabelPlusActivity activity)
	{
		// The bitmap actually shown in the photo view, after scaling and any rotation.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo_id)).getDrawable()).getBitmap();
	}

	private static void placeLabel(LabelPlusActivity activity, int y)
	{
		// A 100 px horizontal drag from (20, y) to (120, y), then the dialog's negative button,
		// which places the label with no text.
		AppDriver.touch(activity.myView, MotionEvent.ACTION_DOWN, 20, y);
		AppDriver.touch(activity.myView, MotionEvent.ACTION_UP, 120, y);
		AppDriver.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
	}

	private static AppDriver photoWithALabel(int width, int height) throws Exception
	{
		AppDriver app = new AppDriver();
		app.loadPhoto(width, height);
		placeLabel(app.activity, 100);
		return app;
	}

	private static File[] saved()
	{
		// listFiles gives null when the folder is missing or is not a directory, and that counts
		// as nothing saved.
		File[] files = folder().listFiles(File::isFile);
		return files == null ? new File[0] : files;
	}

	private static void waitForSave(LabelPlusActivity activity) throws InterruptedException
	{
		// Idling first runs what the click queued. The loop then waits for the worker thread to
		// clear saving, and the last idle runs what it posted back.
		AppDriver.idle();
		while (activity.saving)
		{
			Thread.sleep(5);
		}
		AppDriver.idle();
	}

	@Test
	public void aGalleryPhotoLoadsFittedAndHidesTheIntro() throws Exception
	{
		AppDriver app = new AppDriver();
		LabelPlusActivity activity = app.activity;
		Intent request = app.loadFromGallery(AppDriver.picture(File.createTempFile("photo", ".jpg"), 200, 300,
				Bitmap.CompressFormat.JPEG));
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("image/*", request.getType());
		assertEquals(View.INVISIBLE, activity.desLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.photoLayout.getVisibility());
		assertTrue(activity.hasImage);
		assertFalse(activity.rotated);
		// 200x300 scaled to the 366 px high area, centred in its 320 px width
		assertEquals(244, photo(activity).getWidth());
		assertEquals(366, photo(activity).getHeight());
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) activity.myView.getLayoutParams();
		assertEquals(38, params.x);
		assertEquals(244, activity.fittedWidth);
		assertEquals(366, activity.fittedHeight);

		// A picture wider than tall is turned, so it is shown taller than wide.
		app.loadPhoto(300, 200);
		assertTrue(activity.rotated);
		assertTrue(photo(activity).getHeight() > photo(activity).getWidth());

		// a photo that can no longer be opened is neither landscape nor loaded
		Uri missing = Uri.fromFile(new File(activity.getCacheDir(), "missing.png"));
		assertFalse(BitmapUtil.isLandscape(activity, missing));
		assertNull(BitmapUtil.loadScaledBitmap(activity, missing, 320, 366));
	}

	@Test
	public void aCameraPhotoLoadsFromTheFileTheCameraWasAskedToWrite() throws Exception
	{
		AppDriver app = new AppDriver();
		LabelPlusActivity activity = app.activity;
		// The saveBtn button starts the camera, asking it to write camera.jpg at the root of
		// external storage.
		app.click(R.id.saveBtn);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", request.getAction());
		Uri output = request.getParcelableExtra("output");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "camera.jpg").getPath(), output.getPath());

		// A cancelled capture loads nothing.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		AppDriver.idle();
		assertFalse(activity.hasImage);

		// The test writes the picture at that path itself. The OK result carries no data, so the
		// photo comes from the file: 150x300 scales by 366/300 to 183x366.
		AppDriver.picture(new File(output.getPath()), 150, 300, Bitmap.CompressFormat.JPEG);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		AppDriver.idle();
		assertTrue(activity.hasImage);
		assertEquals(View.INVISIBLE, activity.desLayout.getVisibility());
		assertEquals(183, photo(activity).getWidth());
		assertEquals(366, photo(activity).getHeight());
	}

	@Test
	public void fittingScalesByTheSmallerFactorAndCentres()
	{
		LabelPlusActivity activity = new AppDriver().activity;
		// For 480x640 into 720x1280, 720/480 = 1.5 is smaller than 1280/640 = 2, giving 720x960,
		// and (1280 - 960) / 2 = 160 centres it vertically.
		int[] size = BitmapUtil.fitToLayout(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888),
				activity.photoLayout, 720, 1280);
		assertEquals(720, size[0]);
		assertEquals(960, size[1]);
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) activity.myView.getLayoutParams();
		assertEquals(0, params.x);
		assertEquals(160, params.y);

		// 400x100 into 200x200 scales by 0.5 to 200x50, and (200 - 50) / 2 = 75 centres it.
		size = BitmapUtil.fitToLayout(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888),
				activity.photoLayout, 200, 200);
		assertEquals(200, size[0]);
		assertEquals(50, size[1]);
		params = (AbsoluteLayout.LayoutParams) activity.myView.getLayoutParams();
		assertEquals(75, params.y);
	}

	@Test
	public void everyStyleButtonMakesItsStyleCurrent() throws Exception
	{
		// The two arrays pair by index, 56 entries each: button i should make style i current.
		int[] buttons = { R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6,
				R.id.label7, R.id.label8, R.id.label9, R.id.label10, R.id.label20, R.id.label21,
				R.id.label22, R.id.label23, R.id.label24, R.id.label25, R.id.label26, R.id.label27,
				R.id.label28, R.id.label29, R.id.labels5, R.id.labels6, R.id.labels7, R.id.labels8,
				R.id.labels9, R.id.labels10, R.id.labels011, R.id.labels012, R.id.labels013,
				R.id.labels014, R.id.labels015, R.id.labels016, R.id.labels017, R.id.labels018,
				R.id.labels019, R.id.labels020, R.id.label11, R.id.label12, R.id.label13, R.id.label14,
				R.id.label15, R.id.label16, R.id.label17, R.id.label18, R.id.label50, R.id.label51,
				R.id.label52, R.id.label53, R.id.label54, R.id.label55, R.id.label56, R.id.label57,
				R.id.label58, R.id.label59, R.id.label60, R.id.label61 };
		Attachable[] styles = { LabelPlusActivity.createDefaultLabelStyle(),
				LabelPlusActivity.createLabelStyle2(), LabelPlusActivity.createLabelStyle3(),
				LabelPlusActivity.createLabelStyle4(), LabelPlusActivity.createLabelStyle5(),
				LabelPlusActivity.createLabelStyle6(), LabelPlusActivity.createLabelStyle7(),
				LabelPlusActivity.createLabelStyle8(), LabelPlusActivity.createLabelStyle9(),
				LabelPlusActivity.createLabelStyle10(), LabelPlusActivity.createLabelStyle20(),
				LabelPlusActivity.createLabelStyle21(), LabelPlusActivity.createLabelStyle22(),
				LabelPlusActivity.createLabelStyle23(), LabelPlusActivity.createLabelStyle24(),
				LabelPlusActivity.createLabelStyle25(), LabelPlusActivity.createLabelStyle26(),
				LabelPlusActivity.createLabelStyle27(), LabelPlusActivity.createLabelStyle28(),
				LabelPlusActivity.createLabelStyle29(), LabelPlusActivity.createTextStyle1Black(),
				LabelPlusActivity.createTextStyle1White(), LabelPlusActivity.createTextStyle2White(),
				LabelPlusActivity.createTextStyle2Black(), LabelPlusActivity.createTextStyle3White(),
				LabelPlusActivity.createTextStyle3Black(), LabelPlusActivity.createTextStyle5White(),
				LabelPlusActivity.createTextStyle5Black(), LabelPlusActivity.createTextStyle6White(),
				LabelPlusActivity.createTextStyle6Black(), LabelPlusActivity.createTextStyle8White(),
				LabelPlusActivity.createTextStyle8Black(), LabelPlusActivity.createTextStyle10White(),
				LabelPlusActivity.createTextStyle10Black(), LabelPlusActivity.createTextStyleDefaultBlack(),
				LabelPlusActivity.createTextStyleDefaultWhite(), LabelPlusActivity.createAccessoryStyle1(),
				LabelPlusActivity.createAccessoryStyle2(), LabelPlusActivity.createAccessoryStyle3(),
				LabelPlusActivity.createAccessoryStyle4(), LabelPlusActivity.createAccessoryStyle5(),
				LabelPlusActivity.createAccessoryStyle6(), LabelPlusActivity.createAccessoryStyle7(),
				LabelPlusActivity.createAccessoryStyle8(), LabelPlusActivity.createAccessoryStyle9(),
				LabelPlusActivity.createAccessoryStyle10(), LabelPlusActivity.createAccessoryStyle11(),
				LabelPlusActivity.createAccessoryStyle12(), LabelPlusActivity.createAccessoryStyle13(),
				LabelPlusActivity.createAccessoryStyle14(), LabelPlusActivity.createAccessoryStyle15(),
				LabelPlusActivity.createAccessoryStyle16(), LabelPlusActivity.createAccessoryStyle17(),
				LabelPlusActivity.createAccessoryStyle18(), LabelPlusActivity.createAccessoryStyle19(),
				LabelPlusActivity.createAccessoryStyle20() };
		AppDriver app = new AppDriver();
		LabelPlusActivity activity = app.activity;
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < buttons.length; i++)
		{
			// Clicked without idling, so the progress overlay can be caught while the style loads.
			activity.findViewById(buttons[i]).performClick();
			// the last style's redraw may still be queued ahead of the progress message
			do
			{
				ShadowLooper.runMainLooperOneTask();
			}
			while (activity.frameLayout.getVisibility() != View.VISIBLE
					&& !shadowOf(Looper.getMainLooper()).isIdle());
			assertEquals("progress shows", View.VISIBLE, activity.frameLayout.getVisibility());
			// Waits for exporting to clear, after which the overlay must be hidden again.
			app.waitForStyle();
			assertEquals("progress hides", View.INVISIBLE, activity.frameLayout.getVisibility());
			// A fresh copy of the expected style is attached so that its bitmaps can be compared
			// with the current style's.
			styles[i].attach(activity);
			String expected = describe(styles[i]);
			assertEquals(expected, describe(activity.labelStyle));
			// No two buttons may give the same fingerprint.
			assertFalse("each button its own style", seen.contains(expected));
			seen.add(expected);
		}
		// No photo was loaded here, and the last toast is expected to be the image hint.
		assertEquals(activity.getString(R.string.image_hint), ShadowToast.getTextOfLatestToast());
	}

	private static String describe(Attachable style)
	{
		// An accessory is told apart by the colour at the centre of its picture.
		if (style instanceof AccessoryStyle)
		{
			return "accessory " + middle(((AccessoryStyle) style).getBitmap());
		}
		BitmapSet set = (BitmapSet) style;
		// A BitmapSet's fingerprint joins its font path, colours, outline flag, text offsets for
		// 320 and 480 px screens, and the centre pixels of its three pieces.
		return set.getFontPath() + " " + set.getTextColor() + " " + set.getOutlineColor() + " " + set.isOutlined() + " "
				+ set.getLeft(320) + " " + set.getTop(320) + " " + set.getLeft(480) + " " + set.getTop(480) + " "
				+ middle(set.getNormalBitmap()) + " " + middle(set.getFocusedBitmap()) + " "
				+ middle(set.getPressedBitmap());
	}

	private static int middle(Bitmap bitmap)
	{
		// Integer division picks the centre, so a 5x5 bitmap gives pixel (2, 2).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void withAPhotoAStyleClosesThePanelAndClicksWaitForTheLoad() throws Exception
	{
		AppDriver app = new AppDriver();
		LabelPlusActivity activity = app.activity;
		app.loadPhoto(200, 300);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		AppDriver.idle();
		assertTrue(activity.topPanel.isOpen());
		// With a photo loaded, choosing a style closes the open panel and brings back the bottom
		// layout.
		app.chooseStyle(R.id.label3);
		assertFalse(activity.topPanel.isOpen());
		assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());

		Attachable current = activity.labelStyle;
		// While exporting is set the style buttons are ignored, so the current style object stays
		// the same.
		activity.exporting = true;
		app.click(R.id.label4);
		assertSame(current, activity.labelStyle);
	}

	@Test
	public void saveWritesThePhotoWithItsLabelsAsAPng() throws Exception
	{
		AppDriver app = new AppDriver();
		LabelPlusActivity activity = app.activity;
		app.loadPhoto(200, 300);
		// With a photo but no labels, nothing is written and no toast appears.
		app.click(R.id.shareBtn);
		waitForSave(activity);
		assertEquals(0, saved().length);
		assertNull(ShadowToast.getLatestToast());

		placeLabel(activity, 100);
		app.click(R.id.shareBtn);
		waitForSave(activity);
		assertEquals(activity.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());
		assertEquals(1, saved().length);
		File file = saved()[0];
		// The written file is recorded as pendingFile.
		assertEquals(file, activity.pendingFile);
		Bitmap png = BitmapFactory.decodeFile(file.getPath());
		// 244x366 on a 320 px wide screen: 1.5 times
		assertEquals(366, png.getWidth());
		assertEquals(549, png.getHeight());
		// The label runs from x 20 to 120 at y 100. PNG point (105, 150) maps back by 1.5 to (70,
		// 100), inside the label's stretched middle piece, while (105, 225) maps to (70, 150),
		// which is plain photo.
		int label = activity.labelStyle instanceof BitmapSet
				? ((BitmapSet) activity.labelStyle).getFocusedBitmap().getPixel(4, 20) : 0;
		assertEquals(label, png.getPixel(105, 150));
		assertEquals(photo(activity).getPixel(70, 150), png.getPixel(105, 225));
		// Saving also broadcasts a media scan request for the new file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
		assertEquals(file.getPath(), scan.getData().getPath());
	}

	@Test
	public void aFailedSaveSaysSo() throws Exception
	{
		AppDriver app = photoWithALabel(200, 300);
		LabelPlusActivity activity = app.activity;
		folder().getParentFile().mkdirs();
		// A plain file where the folder should be makes the save fail; the failure toast shows and
		// the progress overlay is hidden.
		folder().createNewFile();
		app.click(R.id.shareBtn);
		waitForSave(activity);
		assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.frameLayout.getVisibility());
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
	public void wideScreensSaveAt1_2AndRotatedPhotosAreTurnedBack() throws Exception
	{
		AppDriver app = photoWithALabel(300, 200);
		LabelPlusActivity activity = app.activity;
		assertTrue(activity.rotated);
		app.click(R.id.shareBtn);
		waitForSave(activity);
		Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
		// On a 480 px wide screen the factor is 1.2, and width and height swap because the shown
		// photo was turned.
		assertEquals(Math.round(photo(activity).getHeight() * 1.2f), png.getWidth());
		assertEquals(Math.round(photo(activity).getWidth() * 1.2f), png.getHeight());
	}

	@Test
	public void shareSavesFirstThenSendsAJpegThumbnail() throws Exception
	{
		AppDriver app = photoWithALabel(200, 300);
		LabelPlusActivity activity = app.activity;
		// Clears earlier started activities so the next one seen is the chooser.
		shadowOf(activity).clearNextStartedActivities();
		app.click(R.id.moreBtn);
		// the share is asked for on the save's thread just after saving clears
		Intent chooser = null;
		// Polls for up to about five seconds, idling each time.
		for (int i = 0; chooser == null && i < 1000; i++)
		{
			Thread.sleep(5);
			AppDriver.idle();
			chooser = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(1, saved().length);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(stream.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// The JPEG sent is 366 px wide, the same as the saved picture of a 244 px wide photo at
		// 1.5.
		assertEquals(366, options.outWidth);

		// With the file already saved, a second tap writes nothing new and still opens the
		// chooser.
		app.click(R.id.moreBtn);
		assertEquals(1, saved().length);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	private static Sensor accelerometer()
	{
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Added before any activity is built in these tests, so the activity finds an
		// accelerometer to listen to.
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(manager).addSensor(sensor);
		return sensor;
	}

	/**
	 * A reading of x on one axis, at least 120 ms of wall-clock time after the last one: the
	 * activity paces readings by System.currentTimeMillis.
	 */
	private static void shake(Sensor sensor, float x) throws InterruptedException
	{
		Thread.sleep(120);
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Only the x axis changes; y and z stay 0.
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, 0, 0 }).build());
		AppDriver.idle();
	}

	@Test
	public void aShakeAsksToClearAndYesClearsEverything() throws Exception
	{
		Sensor sensor = accelerometer();
		AppDriver app = photoWithALabel(200, 300);
		LabelPlusActivity activity = app.activity;
		// A second label, so the photo layer has two children.
		placeLabel(activity, 200);
		// Resetting the dialog record means getLatestAlertDialog sees only dialogs that the shakes
		// open.
		ShadowAlertDialog.reset();
		shake(sensor, 0);
		// A jump of 60 over at least 120 ms passes the threshold and opens the clear prompt.
		shake(sensor, 60);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.clear_labels), shadowOf(prompt).getMessage());
		ShadowAlertDialog.reset();
		shake(sensor, 0);
		assertNull("ignored while the prompt is open", ShadowAlertDialog.getLatestAlertDialog());

		// The negative button keeps both labels.
		AppDriver.press(prompt, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, activity.photoLayer.getChildCount());
		// Going from 60 back to 0 is again a change of 60, so the prompt opens once more; yes then
		// empties the layer and its z-order.
		shake(sensor, 0);
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		AppDriver.press(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.photoLayer.getChildCount());
		assertTrue(activity.photoLayer.zOrder.isEmpty());
		assertFalse(activity.saving);

		// the accelerometer is let go while the app is paused, and taken again on resume
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		app.controller.pause();
		assertFalse(shadowOf(manager).hasListener(activity));
		app.controller.resume();
		assertTrue(shadowOf(manager).hasListener(activity, sensor));
	}

	@Test
	public void onlyAChangeFasterThanTheThresholdCountsAsAShake() throws Exception
	{
		Sensor sensor = accelerometer();
		photoWithALabel(200, 300);
		ShadowAlertDialog.reset();
		// A first reading of 0 sets the base that the next change is measured from.
		shake(sensor, 0);
		// a change of 10 in 120 ms or more is at most 833, under 1000
		shake(sensor, 10);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// a change of 60 is over 1000 until 600 ms
		shake(sensor, 70);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
