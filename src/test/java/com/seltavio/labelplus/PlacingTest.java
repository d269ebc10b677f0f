/*
 * Drives LabelPlusActivity through AppDriver with simulated touches and dialog button presses,
 * then checks the photo layer's children, their AnimParams in zOrder and their Transformations in
 * transforms. dragLabel sends a down, move and up, and returns the dialog that the drag opened.
 * lastParams and lastBitmap read back the item placed most recently. Each test loads a photo of a
 * given size before it places anything.
 */
package com.seltavio.labelplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.animation.Transformation;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7, 8 and 14: labels and accessories placed on the photo, and a label whose drawing throws;
 * and the rules of placing: the angle by quadrant, the limits, the accessory's clamp.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacingTest
{
	/**
	 * JUnit builds a new instance for each test method, so every test starts with its own activity
	 * and layer.
	 */
	private final AppDriver app = new AppDriver();
	private final LabelPlusActivity activity = app.activity;
	private final LabelLayout layer = activity.photoLayer;

	private AlertDialog dragLabel(float fromX, float fromY, float toX, float toY)
	{
		// Clearing the latest dialog first makes the return value null when a drag opens no
		// dialog, which the label-limit test relies on.
		ShadowAlertDialog.reset();
		AppDriver.touch(activity.myView, MotionEvent.ACTION_DOWN, fromX, fromY);
		AppDriver.touch(activity.myView, MotionEvent.ACTION_MOVE, toX, toY);
		AppDriver.touch(activity.myView, MotionEvent.ACTION_UP, toX, toY);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AnimParams lastParams()
	{
		// The newest item is keyed by nextLabelId minus one, so this returns the params of the
		// item placed last.
		return (AnimParams) layer.zOrder.get(activity.nextLabelId - 1);
	}

	private Bitmap lastBitmap()
	{
		// The last child of the layer is taken to be the view added most recently.
		SmoothImageView child = (SmoothImageView) layer.getChildAt(layer.getChildCount() - 1);
		return ((BitmapDrawable) child.getDrawable()).getBitmap();
	}

	private void tap(float x, float y)
	{
		AppDriver.touch(activity.myView, MotionEvent.ACTION_DOWN, x, y);
		AppDriver.touch(activity.myView, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void aDraggedLabelTakesItsTextInTheStylesFont() throws Exception
	{
		app.loadPhoto(200, 300);
		app.chooseStyle(R.id.label2);
		AlertDialog dialog = dragLabel(50, 100, 150, 100);
		assertTrue(dialog instanceof TextEntryDialog);
		String text = "A label with a long text";
		((EditText) dialog.findViewById(R.id.text)).setText(text);
		AppDriver.press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(1, layer.getChildCount());
		assertEquals("label", layer.getChildAt(0).getTag());
		AnimParams params = lastParams();
		Bitmap label = lastBitmap();
		assertEquals(50, params.left);
		// The top is the pressed y minus half the label height, so the label's vertical middle
		// sits on the press. A 40-pixel-high label pressed at y 100 gets a top of 80.
		assertEquals(100 - label.getHeight() / 2, params.top);
		assertEquals(0, params.rotation, 0.01);
		// The text is longer than the drag, so the label is as long as the text in font 2 needs.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/2.ttf"));
		// The font size is the label height less a 7-pixel margin above and below. The width is
		// the measured text, rounded up, plus a 21-pixel margin on each side.
		paint.setTextSize(label.getHeight() - 2 * 7);
		assertEquals((int) Math.ceil(paint.measureText(text)) + 2 * 21, label.getWidth());
		boolean white = false;
		// Only the middle row between the two side margins is scanned, so the white can only come
		// from the text.
		for (int x = 21; x < label.getWidth() - 21; x++)
		{
			white |= label.getPixel(x, label.getHeight() / 2) == Color.WHITE;
		}
		assertTrue("the style's text colour shows", white);
	}

	@Test
	public void cancelPlacesTheLabelWithoutTextAndEmptyTextIsAllowed() throws Exception
	{
		app.loadPhoto(200, 300);
		// Cancelling keeps the label as wide as the drag, which runs from x 50 to x 150 for a
		// width of 100.
		AppDriver.press(dragLabel(50, 100, 150, 100), DialogInterface.BUTTON_NEGATIVE);
		Bitmap bare = lastBitmap();
		assertEquals(100, bare.getWidth());
		// The positive button with the text left empty gives a bitmap identical to the cancelled
		// one.
		AppDriver.press(dragLabel(50, 200, 150, 200), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, layer.getChildCount());
		assertTrue(bare.sameAs(lastBitmap()));
	}

	@Test
	public void theLabelTurnsToTheDraggedAngleInEveryQuadrant() throws Exception
	{
		app.loadPhoto(200, 300);
		// Each drag starts at (120, 180) and moves 100 pixels in x and 50 in y, so a is atan2(50,
		// 100), about 26.57 degrees. Right and up gives -a, left and down gives 180 - a, left and
		// up gives 180 + a, right and down gives a. A drag with no movement gives 0.
		double a = Math.toDegrees(Math.atan2(50, 100));
		float[][] drags = { { 220, 130, (float) -a }, { 20, 230, (float) (180 - a) },
				{ 20, 130, (float) (180 + a) }, { 220, 230, (float) a }, { 120, 180, 0 } };
		for (float[] drag : drags)
		{
			AppDriver.press(dragLabel(120, 180, drag[0], drag[1]), DialogInterface.BUTTON_NEGATIVE);
			AnimParams params = lastParams();
			assertEquals(drag[2], params.rotation, 0.01);
			Matrix expected = new Matrix();
			expected.setRotate(drag[2]);
			assertEquals(expected, ((Transformation) layer.transforms.get(activity.nextLabelId - 1)).getMatrix());
			// the label's left middle stays on the pressed point
			double angle = Math.toRadians(drag[2]);
			int half = lastBitmap().getHeight() / 2;
			// The test expects left = 120 + sin·half and top = 180 − cos·half. The tolerance of 1
			// covers integer rounding. At 0 degrees this gives left 120 and top 180 minus half.
			assertEquals(120, params.left - Math.sin(angle) * half, 1);
			assertEquals(180, params.top + Math.cos(angle) * half, 1);
		}
	}

	@Test
	public void pastTenLabelsNoMoreArePlaced() throws Exception
	{
		app.loadPhoto(200, 300);
		// The layer is filled to the limit with drags spaced 10 pixels apart.
		for (int i = 0; i < MyView.MAX_LABELS; i++)
		{
			AppDriver.press(dragLabel(20, 20 + 10 * i, 120, 20 + 10 * i), DialogInterface.BUTTON_NEGATIVE);
		}
		// One drag past the limit opens no dialog, shows a toast instead, and adds no child.
		assertNull(dragLabel(20, 150, 120, 150));
		assertEquals(activity.getString(R.string.no_more_labels), ShadowToast.getTextOfLatestToast());
		assertEquals(MyView.MAX_LABELS, layer.getChildCount());
	}

	@Test
	public void aTapPlacesTheAccessoryCentredAndClampedAtTheTopLeft() throws Exception
	{
		app.loadPhoto(200, 300);
		app.chooseStyle(R.id.label11);
		tap(100, 150);
		assertEquals("accessory", layer.getChildAt(0).getTag());
		// The tap at (100, 150) lands on the accessory's centre, so 24 is half the accessory's
		// width and half its height.
		assertEquals(76, lastParams().left);
		assertEquals(126, lastParams().top);
		assertTrue(lastBitmap().sameAs(((AccessoryStyle) activity.labelStyle).getBitmap()));
		// Centring on (10, 5) would put the corner at a negative position, so both coordinates are
		// clamped to 0.
		tap(10, 5);
		assertEquals(0, lastParams().left);
		assertEquals(0, lastParams().top);
		// The loop starts at 2 because two accessories are already placed. The extra tap after it
		// is the one that must be refused.
		for (int i = 2; i < MyView.MAX_ACCESSORIES; i++)
		{
			tap(100, 100);
		}
		tap(100, 100);
		assertEquals(activity.getString(R.string.no_more_accessory), ShadowToast.getTextOfLatestToast());
		assertEquals(MyView.MAX_ACCESSORIES, layer.getChildCount());
	}

	@Test
	public void inRotatedModeTheAccessoryIsTurnedNinetyDegrees() throws Exception
	{
		// A 300 by 200 photo, wider than it is tall, puts the activity into rotated mode.
		app.loadPhoto(300, 200);
		assertTrue(activity.rotated);
		app.chooseStyle(R.id.label12);
		tap(100, 150);
		float[] values = new float[9];
		((Transformation) layer.transforms.get(0)).getMatrix().getValues(values);
		// A 90-degree rotation puts cos 90 = 0 at MSCALE_X and −sin 90 = −1 at MSKEW_X.
		assertEquals(0, values[Matrix.MSCALE_X], 1e-6);
		assertEquals(-1, values[Matrix.MSKEW_X], 1e-6);
	}

	@Test
	public void aLabelWhoseDrawingThrowsLeavesThePhotoLayer() throws Exception
	{
		app.loadPhoto(200, 300);
		AppDriver.press(dragLabel(50, 100, 150, 100), DialogInterface.BUTTON_NEGATIVE);
		AppDriver.press(dragLabel(50, 200, 150, 200), DialogInterface.BUTTON_NEGATIVE);
		SmoothImageView broken = (SmoothImageView) layer.getChildAt(0);
		((BitmapDrawable) broken.getDrawable()).getBitmap().recycle();
		layer.draw(new Canvas(Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888)));
		// Idling lets any queued main-looper work run before the checks.
		AppDriver.idle();
		// Only the broken label leaves the layer. Its entries in zOrder and transforms go with it,
		// and the count for the label tag drops to 1.
		assertEquals(1, layer.getChildCount());
		assertNotSame(broken, layer.getChildAt(0));
		assertFalse(layer.zOrder.containsKey(broken.getId()));
		assertFalse(layer.transforms.containsKey(broken.getId()));
		assertEquals(1, layer.tagCounts.get("label"));
	}
}
