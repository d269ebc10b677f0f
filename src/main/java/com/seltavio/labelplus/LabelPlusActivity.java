/*
 * Runs a photo-labelling screen. The user loads a photo from the gallery or the camera, places
 * label and accessory images on a layer over it, and saves the result as a PNG. Static factories
 * build the BitmapSet and AccessoryStyle presets, and the slide methods switch the pages of the
 * top panel. addLabel and addAccessory add views to photoLayer and store a transform and an
 * AnimParams for each one, keyed by nextLabelId; drawLabels later reads these back. startSave and
 * startExport run worker threads that report to the UI only through handler messages, and the
 * flags saving, exporting, hasImage and pendingFile are shared between those threads and the UI
 * thread.
 */
package com.seltavio.labelplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Set;

public class LabelPlusActivity extends BaseActivity implements SensorEventListener {
	/**
	 * Values for Message.what posted to handler. Each value from 3 to 13 is used once, so the
	 * receiving handler can tell the events apart.
	 */
	static int MSG_SAVED = 3;
	static int MSG_SHARE_AFTER_SAVE = 4;
	static int MSG_SAVE_FAILED = 5;
	static int MSG_PROGRESS = 6;
	public static int MSG_NO_MORE_LABELS = 7;
	public static int MSG_NO_MORE_ACCESSORY = 8;
	static int MSG_CAMERA_RESULT = 9;
	static int MSG_GALLERY_RESULT = 10;
	public static int MSG_LOW_MEMORY = 11;
	public static int MSG_VIBRATE = 12;

	public static int MSG_RESTORE_MODE = 13;	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult. The
	 * two must stay different or the results could not be told apart.
	 */
	static int GALLERY_REQUEST = 1;
	static int CAMERA_REQUEST = 2;
	/**
	 * The file saveImage is writing or last wrote. It is cleared by clearPendingFile, resetData,
	 * endClear, and by every addLabel or addAccessory call, so any new element makes it null.
	 */
	File pendingFile;
	/**
	 * The data Intent of the most recent onActivityResult. It is stored for every result,
	 * cancelled ones included, so it can be null.
	 */
	Intent pendingIntent = null;
	/**
	 * Set only through setHasImage. closePanelIfImageLoaded reads it to choose between closing the
	 * panel and showing the image hint.
	 */
	boolean hasImage = false;
	/**
	 * When true, addAccessory turns new accessories by +90 degrees and saveImage turns the
	 * finished picture by -90 degrees.
	 */
	boolean rotated = false;
	/**
	 * Set by startSave, by a detected shake and by beginClear. While it is true onSensorChanged
	 * ignores motion, so no second clear prompt can open during a save or a clear.
	 */
	boolean saving = false;
	boolean sharing;
	/**
	 * Read by saveImage only after a successful write, to decide whether MSG_SHARE_AFTER_SAVE
	 * follows MSG_SAVED. saveImage never resets it.
	 */
	boolean shareAfterSave = false;
	ImageButton logoButton; 
	private ImageView photoView;

	private SensorManager sensorManager;
	Attachable labelStyle;
	MyView myView;
	/**
	 * Worker threads and views post to this handler to reach the UI thread; it holds a reference
	 * to this activity.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * -1 means the photo area has not been measured yet; onWindowFocusChanged fills these once.
	 */
	int measuredWidth = -1;
	int measuredHeight = -1;
	View frameLayout;
	LabelLayout photoLayer;
	AbsoluteLayout photoLayout;
	RelativeLayout desLayout;
	int fittedWidth = -1;
	int fittedHeight = -1;
	/**
	 * Id given to the next label or accessory view and also the key into photoLayer's transform
	 * and params maps. It grows by one after each add and returns to 0 in resetData.
	 */
	int nextLabelId = 0;
	Panel topPanel;
	LinearLayout bottomLayout;
	/**
	 * Handed to every SmoothImageView that addLabel and addAccessory create.
	 */
	ViewErrorListener drawErrorListener = new LabelDrawErrorListener(this);

	// For shake motion detection.
	private float lastAccelX, lastAccelY, lastAccelZ;
	/**
	 * Latest accelerometer reading; the lastAccel fields hold the reading from the previous
	 * sampled event.
	 */
	private float accelX, accelY, accelZ;
	/**
	 * Time of the last sampled sensor event, not of the last shake. It moves on every event that
	 * passes the 100 ms gate.
	 */
	private long lastShakeTime = 0;

	private LinearLayout insideLayout;
	private View tabsLayout;
	private View labelsLayout;
	private View textLayout;
	private View accessoryLayout;

	/**
	 * Set by startExport and cleared by finishReload when the reload thread is done.
	 */
	boolean exporting = false;
	boolean exiting = false;

	/**
	 * Each slide method pairs an out animation on the page that leaves with an in animation on the
	 * page that arrives. Visibility is set right after startAnimation, so the end state is already
	 * in place when the animation stops. Moving deeper uses the left_* animations.
	 */
	public final void slideToLabelsPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_out);
		this.tabsLayout.startAnimation(outAnimation);
		this.tabsLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_in);
		this.labelsLayout.startAnimation(inAnimation);
		this.labelsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Mirror of slideToLabelsPage: the right_* animations carry the labels page out and the tabs
	 * page back in.
	 */
	public final void slideToTabsPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_out);
		this.labelsLayout.startAnimation(outAnimation);
		this.labelsLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_in);
		this.tabsLayout.startAnimation(inAnimation);
		this.tabsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Same left-slide pattern as the labels page, here bringing in the text page.
	 */
	public final void slideToTextPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_out);
		this.tabsLayout.startAnimation(outAnimation);
		this.tabsLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_in);
		this.textLayout.startAnimation(inAnimation);
		this.textLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns from the text page to the tabs page with the right_* animations.
	 */
	public final void slideFromTextPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_out);
		this.textLayout.startAnimation(outAnimation);
		this.textLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_in);
		this.tabsLayout.startAnimation(inAnimation);
		this.tabsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Same left-slide pattern, bringing in the accessory page.
	 */
	public final void slideToAccessoryPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_out);
		this.tabsLayout.startAnimation(outAnimation);
		this.tabsLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.left_in);
		this.accessoryLayout.startAnimation(inAnimation);
		this.accessoryLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns from the accessory page to the tabs page.
	 */
	public final void slideFromAccessoryPage() {
		Animation outAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_out);
		this.accessoryLayout.startAnimation(outAnimation);
		this.accessoryLayout.setVisibility(View.INVISIBLE);

		Animation inAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_in);
		this.tabsLayout.startAnimation(inAnimation);
		this.tabsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Each factory returns a fresh BitmapSet, so a caller can change it without affecting other
	 * labels. In every style, the large left and top values are never smaller than the small
	 * ones.
	 */
	static BitmapSet createDefaultLabelStyle() {
		// A style pairs three drawable ids (normal, focused, pressed) with an asset font path, a
		// text colour, outline settings and two pairs of left and top offsets. Colours are packed
		// ARGB ints, so constants such as Color.BLACK and raw negative ints are the same kind of
		// value.
		BitmapSet sssl = new BitmapSet();
		sssl.setNormalResId(R.drawable.l1l);
		sssl.setFocusedResId(R.drawable.l1m);
		sssl.setPressedResId(R.drawable.l1r);
		sssl.setFontPath("fonts/1.otf");
		sssl.setTextColor(Color.BLACK);
		sssl.setOutlined(true);
		sssl.setSmallLeft(26);
		sssl.setLargeLeft(38);
		sssl.setSmallTop(6);
		sssl.setLargeTop(11);
		sssl.setOutlineColor(-1384246);
		// index is assigned directly instead of through a setter. Some styles, such as 7 and 23 to
		// 26, never assign it and keep whatever BitmapSet starts with.
		sssl.index = 3;
		// Style 7, style 9, style 27 and the two default text styles set this to true; every other
		// factory sets false.
		sssl.setVisible(false);
		return sssl;
	}

	/**
	 * Style 2 uses fonts/2.ttf with white text and a fixed outline colour; its offsets (21/25,
	 * 7/9) are the smallest horizontal pair among the outlined styles.
	 */
	static BitmapSet createLabelStyle2() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l2l);
		style.setFocusedResId(R.drawable.l2m);
		style.setPressedResId(R.drawable.l2r);
		style.setFontPath("fonts/2.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(-16762513);
		style.index = 2;
		style.setSmallLeft(21);
		style.setLargeLeft(25);
		style.setSmallTop(7);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	/**
	 * Same shape as style 2 but with fonts/3.ttf, black text and a wider left offset, 25 growing
	 * to 40.
	 */
	static BitmapSet createLabelStyle3() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l3l);
		style.setFocusedResId(R.drawable.l3m);
		style.setPressedResId(R.drawable.l3r);
		style.setFontPath("fonts/3.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(-4934476);
		style.index = 2;
		style.setSmallLeft(25);
		style.setLargeLeft(40);
		style.setSmallTop(6);
		style.setLargeTop(11);
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 4 assigns index 3 like the default style. Its text colour is a raw ARGB int, not a
	 * Color constant.
	 */
	static BitmapSet createLabelStyle4() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l4l);
		style.setFocusedResId(R.drawable.l4m);
		style.setPressedResId(R.drawable.l4r);
		style.setFontPath("fonts/4.ttf");
		style.setTextColor(-44653);
		style.setOutlined(true);
		style.setSmallLeft(24);
		style.setLargeLeft(30);
		style.setSmallTop(8);
		style.setLargeTop(11);
		style.setOutlineColor(-3149941);
		style.index = 3;
		style.setVisible(false);
		return style;
	}

	/**
	 * Styles 5 and 6 share the offsets 25/32 and 7/9 and differ in drawables, font, text and
	 * outline colours.
	 */
	static BitmapSet createLabelStyle5() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l5l);
		style.setFocusedResId(R.drawable.l5m);
		style.setPressedResId(R.drawable.l5r);
		style.setFontPath("fonts/5.ttf");
		style.setTextColor(-5675);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(25);
		style.setLargeLeft(32);
		style.setSmallTop(7);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createLabelStyle6() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l6l);
		style.setFocusedResId(R.drawable.l6m);
		style.setPressedResId(R.drawable.l6r);
		style.setFontPath("fonts/6.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(-6739200);
		style.index = 2;
		style.setSmallLeft(25);
		style.setLargeLeft(32);
		style.setSmallTop(7);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 7 passes null as the font path and turns the outline off. It is the only factory that
	 * calls setOutlined(false); it also sets no outline colour.
	 */
	static BitmapSet createLabelStyle7() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l7l);
		style.setFocusedResId(R.drawable.l7m);
		style.setPressedResId(R.drawable.l7r);
		style.setFontPath(null);
		style.setTextColor(Color.WHITE);
		style.setOutlined(false);
		style.setSmallLeft(16);
		style.setLargeLeft(22);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(true);
		return style;
	}

	static BitmapSet createLabelStyle8() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l8l);
		style.setFocusedResId(R.drawable.l8m);
		style.setPressedResId(R.drawable.l8r);
		style.setFontPath("fonts/8.ttf");
		style.setTextColor(-4396);
		style.setOutlined(true);
		style.setSmallLeft(24);
		style.setLargeLeft(37);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setOutlineColor(-6450302);
		style.index = 3;
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 9 also passes a null font path but keeps the outline on, with index 3 and visible
	 * true.
	 */
	static BitmapSet createLabelStyle9() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l9l);
		style.setFocusedResId(R.drawable.l9m);
		style.setPressedResId(R.drawable.l9r);
		style.setFontPath(null);
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(-135859);
		style.index = 3;
		style.setSmallLeft(19);
		style.setLargeLeft(24);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(true);
		return style;
	}

	/**
	 * Style 10 uses the fonts/10.ttf asset, which the text styles 10White and 10Black share.
	 */
	static BitmapSet createLabelStyle10() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l10l);
		style.setFocusedResId(R.drawable.l10m);
		style.setPressedResId(R.drawable.l10r);
		style.setFontPath("fonts/10.ttf");
		style.setTextColor(-7807232);
		style.setOutlined(true);
		style.setOutlineColor(-12834533);
		style.index = 2;
		style.setSmallLeft(28);
		style.setLargeLeft(37);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	/**
	 * Styles 20 and 21 reuse fonts/6.ttf from style 6 and share the larger offsets 45 and 14.
	 */
	static BitmapSet createLabelStyle20() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l20l);
		style.setFocusedResId(R.drawable.l20m);
		style.setPressedResId(R.drawable.l20r);
		style.setFontPath("fonts/6.ttf");
		style.setTextColor(-40808);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(25);
		style.setLargeLeft(45);
		style.setSmallTop(9);
		style.setLargeTop(14);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createLabelStyle21() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l21l);
		style.setFocusedResId(R.drawable.l21m);
		style.setPressedResId(R.drawable.l21r);
		style.setFontPath("fonts/6.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(-1135582);
		style.index = 2;
		style.setSmallLeft(28);
		style.setLargeLeft(45);
		style.setSmallTop(9);
		style.setLargeTop(14);
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 22 reuses fonts/8.ttf from style 8. Its small top of 7 differs from the 9 used by
	 * styles 20 and 21.
	 */
	static BitmapSet createLabelStyle22() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l22l);
		style.setFocusedResId(R.drawable.l22m);
		style.setPressedResId(R.drawable.l22r);
		style.setFontPath("fonts/8.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(-15260862);
		style.index = 2;
		style.setSmallLeft(28);
		style.setLargeLeft(45);
		style.setSmallTop(7);
		style.setLargeTop(14);
		style.setVisible(false);
		return style;
	}

	/**
	 * Styles 23 to 26 never call setOutlined, setOutlineColor or assign index, so those properties
	 * keep BitmapSet's own starting values.
	 */
	static BitmapSet createLabelStyle23() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l23l);
		style.setFocusedResId(R.drawable.l23m);
		style.setPressedResId(R.drawable.l23r);
		style.setFontPath(null);
		style.setTextColor(Color.WHITE);
		style.setSmallLeft(18);
		style.setLargeLeft(28);
		style.setSmallTop(7);
		style.setLargeTop(12);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createLabelStyle24() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l24l);
		style.setFocusedResId(R.drawable.l24m);
		style.setPressedResId(R.drawable.l24r);
		style.setFontPath("fonts/1.otf");
		style.setTextColor(Color.WHITE);
		style.setSmallLeft(28);
		style.setLargeLeft(36);
		style.setSmallTop(7);
		style.setLargeTop(10);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createLabelStyle25() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l25l);
		style.setFocusedResId(R.drawable.l25m);
		style.setPressedResId(R.drawable.l25r);
		style.setFontPath(null);
		style.setTextColor(Color.BLACK);
		style.setSmallLeft(22);
		style.setLargeLeft(36);
		style.setSmallTop(9);
		style.setLargeTop(12);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createLabelStyle26() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l26l);
		style.setFocusedResId(R.drawable.l26m);
		style.setPressedResId(R.drawable.l26r);
		style.setFontPath("fonts/1.otf");
		style.setTextColor(Color.WHITE);
		style.setSmallLeft(24);
		style.setLargeLeft(36);
		style.setSmallTop(7);
		style.setLargeTop(12);
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 27 has a null font path, a white outline around black text, index 3 and visible true.
	 */
	static BitmapSet createLabelStyle27() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l27l);
		style.setFocusedResId(R.drawable.l27m);
		style.setPressedResId(R.drawable.l27r);
		style.setFontPath(null);
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.WHITE);
		style.index = 3;
		style.setSmallLeft(22);
		style.setLargeLeft(40);
		style.setSmallTop(7);
		style.setLargeTop(14);
		style.setVisible(true);
		return style;
	}

	/**
	 * Style 28 has the widest large-left offset of all the presets, 47.
	 */
	static BitmapSet createLabelStyle28() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l28l);
		style.setFocusedResId(R.drawable.l28m);
		style.setPressedResId(R.drawable.l28r);
		style.setFontPath("fonts/8.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(26);
		style.setLargeLeft(47);
		style.setSmallTop(7);
		style.setLargeTop(14);
		style.setVisible(false);
		return style;
	}

	/**
	 * Style 29 reuses fonts/3.ttf from style 3 with its own text and outline colours.
	 */
	static BitmapSet createLabelStyle29() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l29l);
		style.setFocusedResId(R.drawable.l29m);
		style.setPressedResId(R.drawable.l29r);
		style.setFontPath("fonts/3.ttf");
		style.setTextColor(-2339);
		style.setOutlined(true);
		style.setOutlineColor(-33280);
		style.index = 2;
		style.setSmallLeft(24);
		style.setLargeLeft(45);
		style.setSmallTop(7);
		style.setLargeTop(14);
		style.setVisible(false);
		return style;
	}

	/**
	 * All the text styles share the l11 drawables. Those with a font file also share offsets 33/45
	 * and 6/9; the two default text styles use 30/42. They differ only in font, text colour and
	 * outline colour.
	 */
	static BitmapSet createTextStyle1Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/1.otf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.WHITE);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	/**
	 * The White variants pair white text with a black outline; 1Black uses a white outline around
	 * black text.
	 */
	static BitmapSet createTextStyle1White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/1.otf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle2White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/2.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle2Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/2.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle3White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/3.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle3Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/3.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle5White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/5.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle5Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/5.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle6White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/6.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle6Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/6.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle8White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/8.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle8Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/8.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle10White() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/10.ttf");
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	static BitmapSet createTextStyle10Black() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath("fonts/10.ttf");
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(33);
		style.setLargeLeft(45);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(false);
		return style;
	}

	/**
	 * The default text styles have no font file and are visible true. Black and White swap text
	 * and outline colours.
	 */
	static BitmapSet createTextStyleDefaultBlack() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath(null);
		style.setTextColor(Color.BLACK);
		style.setOutlined(true);
		style.setOutlineColor(Color.WHITE);
		style.index = 2;
		style.setSmallLeft(30);
		style.setLargeLeft(42);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(true);
		return style;
	}

	static BitmapSet createTextStyleDefaultWhite() {
		BitmapSet style = new BitmapSet();
		style.setNormalResId(R.drawable.l11l);
		style.setFocusedResId(R.drawable.l11m);
		style.setPressedResId(R.drawable.l11r);
		style.setFontPath(null);
		style.setTextColor(Color.WHITE);
		style.setOutlined(true);
		style.setOutlineColor(Color.BLACK);
		style.index = 2;
		style.setSmallLeft(30);
		style.setLargeLeft(42);
		style.setSmallTop(6);
		style.setLargeTop(9);
		style.setVisible(true);
		return style;
	}

	/**
	 * An accessory style carries only its image resource id; createAccessoryStyle2 to 20 follow
	 * the same shape with the drawables s21 to s201.
	 */
	static AccessoryStyle createAccessoryStyle1() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s11);
		return style;
	}

	static AccessoryStyle createAccessoryStyle2() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s21);
		return style;
	}

	static AccessoryStyle createAccessoryStyle3() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s31);
		return style;
	}

	static AccessoryStyle createAccessoryStyle4() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s41);
		return style;
	}

	static AccessoryStyle createAccessoryStyle5() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s51);
		return style;
	}

	static AccessoryStyle createAccessoryStyle6() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s61);
		return style;
	}

	static AccessoryStyle createAccessoryStyle7() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s71);
		return style;
	}

	static AccessoryStyle createAccessoryStyle8() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s81);
		return style;
	}

	static AccessoryStyle createAccessoryStyle9() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s91);
		return style;
	}

	static AccessoryStyle createAccessoryStyle10() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s101);
		return style;
	}

	static AccessoryStyle createAccessoryStyle11() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s111);
		return style;
	}

	static AccessoryStyle createAccessoryStyle12() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s121);
		return style;
	}

	static AccessoryStyle createAccessoryStyle13() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s131);
		return style;
	}

	static AccessoryStyle createAccessoryStyle14() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s141);
		return style;
	}

	static AccessoryStyle createAccessoryStyle15() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s151);
		return style;
	}

	static AccessoryStyle createAccessoryStyle16() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s161);
		return style;
	}

	static AccessoryStyle createAccessoryStyle17() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s171);
		return style;
	}

	static AccessoryStyle createAccessoryStyle18() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s181);
		return style;
	}

	static AccessoryStyle createAccessoryStyle19() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s191);
		return style;
	}

	static AccessoryStyle createAccessoryStyle20() {
		AccessoryStyle style = new AccessoryStyle();
		style.setImageResId(R.drawable.s201);
		return style;
	}

	/**
	 * Each clear or set helper returns the value it stored, so a caller can use it inside an
	 * expression.
	 */
	static boolean clearSaving(LabelPlusActivity activity) {
		activity.saving = false;
		return false;
	}

	static boolean clearExporting(LabelPlusActivity activity) {
		activity.exporting = false;
		return false;
	}

	/**
	 * Returns null for the same reason: the result equals the new field value.
	 */
	static File clearPendingFile(LabelPlusActivity activity) {
		activity.pendingFile = null;
		return null;
	}

	static boolean setHasImage(LabelPlusActivity activity) {
		activity.hasImage = true;
		return true;
	}

	static boolean clearSharing(LabelPlusActivity activity) {
		activity.sharing = false;
		return false;
	}

	/**
	 * Goes through startSave, which does nothing when photoLayer holds no elements.
	 */
	void save() {
		startSave(this);
	}

	void setupLogoBottom(LinearLayout layout) {
		// Looks up the logo button before addLogo uses it; onCreate looks it up again later to
		// attach its listener.
		logoButton = (ImageButton) findViewById(R.id.imageView1);
		addLogo(layout);
	}

	// Moves the logo button out of the layout that holds it, if any, into the given one.
	void addLogo(LinearLayout layout) {
		// A View can have only one parent, and adding one that is still attached throws, so it is
		// detached first.
		if (logoButton.getParent() != null) {
			((ViewGroup) logoButton.getParent()).removeView(logoButton);
		}
		layout.addView(logoButton);
	}

	/**
	 * Every style button ends with these two: the new style's bitmaps load off the UI thread, then
	 * the panel closes, or the hint shows when there is no image yet.
	 */
	static void refreshLabelView(LabelPlusActivity activity) {
		// startExport raises the progress message and starts ReloadTask on a new thread.
		startExport(activity);
	}

	static void saveLabelState(LabelPlusActivity activity) {
		// Shows the image hint when no photo is loaded yet, otherwise closes the panel and shows
		// the bottom bar.
		closePanelIfImageLoaded(activity);
	}

	// Runs on the ReloadTask thread, so the redraw goes through the handler.
	void finishReload() {
		clearExporting(this);
		// Views may be touched only on the UI thread, so the redraw is posted to the handler
		// instead of being run here.
		handler.post(new RefreshRunnable(this));
	}

	static void refreshView(LabelPlusActivity activity) {
		// Asks myView to draw again with its current state.
		activity.myView.redraw();
	}

	static void onDialogCancelled(LabelPlusActivity activity) {
		// Saying no to the clear prompt lowers saving, so shakes are detected again.
		clearSaving(activity);
	}

	// saving stays set while the clear runs, so no shake starts another prompt.
	void beginClear() {
		saving = true;
	}

	void endClear() {
		// Both flags are lowered together when the clear ends, so the next shake may prompt again
		// and no file reference survives the cleared labels.
		clearSaving(this);
		clearPendingFile(this);
	}

	// Drops what belonged to the previous photo.
	void resetData() {
		// Ids restart at 0, so the old photo's views and map entries need to be gone before the
		// next add reuses the same keys.
		pendingFile = null;
		nextLabelId = 0;
	}

	// Brings the panel back to its tabs page.
	void restoreMode() {
		// Sets the four page views directly, without animation, so the tabs page is the only one
		// visible.
		tabsLayout.setVisibility(View.VISIBLE);
		labelsLayout.setVisibility(View.INVISIBLE);
		textLayout.setVisibility(View.INVISIBLE);
		accessoryLayout.setVisibility(View.INVISIBLE);
	}

	void afterPhotoLoaded() {
		// Marks a photo as loaded, which lets closePanelIfImageLoaded close the panel instead of
		// showing the hint.
		setHasImage(this);
	}

	// Places an accessory centred on the given point, clamped to the top-left edge.
	static void addAccessory(LabelPlusActivity activity, Bitmap bitmap, int centerX, int centerY) {
		// Any new element drops pendingFile, the same as in addLabel. A null or recycled bitmap
		// adds nothing and leaves nextLabelId unchanged.
		activity.pendingFile = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			// Example: a 100x60 bitmap centred on (30, 200) gives left -20, clamped to 0, and top
			// 170. Only the left and top edges are clamped; the right and bottom may pass the
			// layer's size.
			int left = centerX - bitmap.getWidth() / 2;
			int top = centerY - bitmap.getHeight() / 2;
			if (left < 0) {
				left = 0;
			}
			if (top < 0) {
				top = 0;
			}
			// The view is tagged "accessory", and photoLayer counts it under the same key.
			SmoothImageView accessory = new SmoothImageView(activity, activity.drawErrorListener);
			accessory.setTag("accessory");
			accessory.setId(activity.nextLabelId);
			// The view gets its own immutable ARGB_8888 copy, so the caller's bitmap can be
			// recycled afterwards without emptying the view.
			accessory.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
			// AbsoluteLayout places the view at the clamped left and top with exactly the bitmap's
			// size.
			accessory.setLayoutParams(new AbsoluteLayout.LayoutParams(bitmap.getWidth(),
					bitmap.getHeight(), left, top));
			activity.photoLayer.addView(accessory);
			Transformation t = new Transformation();
			Matrix m = t.getMatrix();
			// On the identity matrix, preRotate turns the image 90 degrees about the bitmap's
			// centre, so the turned image keeps the same centre.
			if (activity.rotated) {
				m.preRotate(90.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
			} else {
				// Sets the matrix to a zero-degree rotation, which leaves it the identity.
				m.setRotate(0.0f);
			}
			// The transform is stored under the same id as the view, which is how drawLabels finds
			// the view and its matrix together.
			activity.photoLayer.putTransform(Integer.valueOf(activity.nextLabelId), t);
			AnimParams ap = new AnimParams();
			// When rotated, the params describe the turned box: width and height swap, and left
			// and top move so the centre stays put. Example: 100x60 at (0, 170) has centre (50,
			// 200), which gives left 20, top 150, width 60, height 100. rotation stays 0; the turn
			// lives only in the transform.
			if (activity.rotated) {
				int centerLeft = left + bitmap.getWidth() / 2;
				int centerTop = top + bitmap.getHeight() / 2;
				ap.left = centerLeft - bitmap.getHeight() / 2;
				ap.top = centerTop - bitmap.getWidth() / 2;
				ap.width = bitmap.getHeight();
				ap.height = bitmap.getWidth();
				ap.rotation = 0.0f;
			} else {
				ap.left = left;
				ap.top = top;
				ap.width = bitmap.getWidth();
				ap.height = bitmap.getHeight();
				ap.rotation = 0.0f;
			}
			activity.photoLayer.putParams(Integer.valueOf(activity.nextLabelId), ap);
			// Counts added accessories under their tag; addLabel counts under "label".
			activity.photoLayer.incrementCount("accessory");
			activity.nextLabelId++;
		}
	}

	/**
	 * Unlike addAccessory, the caller gives the top-left corner and a rotation, and no clamping is
	 * done.
	 */
	static void addLabel(LabelPlusActivity activity, Bitmap bitmap, int left, int top, float rotation) {
		activity.pendingFile = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			SmoothImageView label = new SmoothImageView(activity, activity.drawErrorListener);
			// The tag separates labels from accessories in the same layer.
			label.setTag("label");
			label.setId(activity.nextLabelId);
			label.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
			label.setLayoutParams(new AbsoluteLayout.LayoutParams(bitmap.getWidth(),
					bitmap.getHeight(), left, top));
			activity.photoLayer.addView(label);
			Transformation t = new Transformation();
			// setRotate without pivot arguments turns the label about its own top-left corner, not
			// its centre.
			t.getMatrix().setRotate(rotation);
			activity.photoLayer.putTransform(Integer.valueOf(activity.nextLabelId), t);
			AnimParams ap = new AnimParams();
			ap.left = left;
			ap.top = top;
			ap.width = bitmap.getWidth();
			ap.height = bitmap.getHeight();
			// The rotation is kept both in the transform and in the params.
			ap.rotation = rotation;
			activity.photoLayer.putParams(Integer.valueOf(activity.nextLabelId), ap);
			activity.photoLayer.incrementCount("label");
			activity.nextLabelId++;
		}
	}

	static void startCamera(LabelPlusActivity activity) {
		// ACTION_IMAGE_CAPTURE asks any installed camera app for a still picture.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT is where the camera app writes its picture. Every capture writes to
		// the same camera.jpg at the storage root, replacing the previous one.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera.jpg")));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		// The outcome comes back through onActivityResult with CAMERA_REQUEST.
		activity.startActivityForResult(intent, CAMERA_REQUEST);
	}

	static void pickFromGallery(LabelPlusActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, GALLERY_REQUEST);
	}

	static void startSave(LabelPlusActivity activity) {
		// With no elements on the layer nothing happens: no thread, no progress and no message.
		if (activity.photoLayer.zOrder.size() != 0) {
			// The panel is closed and the bottom bar shown before saving, the same sequence
			// closePanelIfImageLoaded uses.
			activity.topPanel.setOpen(false, false);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.topPanel.setVisibility(View.INVISIBLE);
			// saving is raised before the thread starts, so a shake during the save cannot open
			// the clear prompt.
			activity.saving = true;
			Message progressMsg = new Message();
			progressMsg.what = MSG_PROGRESS;
			// A Boolean obj of true turns the progress display on; saveImage later sends false.
			progressMsg.obj = true;
			activity.handler.sendMessage(progressMsg);
			// saveImage runs on this new thread through SaveTask.
			new Thread(new SaveTask(activity)).start();
		}
	}

	static void startExport(LabelPlusActivity activity) {
		// exporting stays true until finishReload clears it on the reload thread.
		activity.exporting = true;
		Message progressMsg = new Message();
		progressMsg.what = MSG_PROGRESS;
		progressMsg.obj = true;
		activity.handler.sendMessage(progressMsg);
		// ReloadTask runs on its own thread and ends through finishReload.
		new Thread(new ReloadTask(activity)).start();
	}

	static void closePanelIfImageLoaded(LabelPlusActivity activity) {
		// Without a photo the panel stays open and only the hint shows.
		if (!activity.hasImage) {
			Toast.makeText(activity, R.string.image_hint, Toast.LENGTH_LONG).show();
		} else {
			activity.topPanel.setOpen(false, false);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.topPanel.setVisibility(View.INVISIBLE);
		}
	}

	// Renders the photo with all labels into a PNG in the app folder and notifies the handler.
	static void saveImage(LabelPlusActivity activity) {
		// Runs on the worker thread started by startSave and reports back only through handler
		// messages. Every path through this method ends with progress turned off and saving
		// cleared. A failure closes the stream and removes the partial file.
		File imageFile = null;
		// fos stays null until the stream opens, which lets the catch blocks tell whether a file
		// was created.
		OutputStream fos = null;
		try {
			// The current time in milliseconds becomes the file name, for example 1000 gives
			// 1000.png.
			Calendar calendar = Calendar.getInstance();
			// Pictures go to a folder named after the app string at the root of external storage.
			String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ activity.getString(R.string.app_name);
			File folder = new File(folderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
			// Only the File object exists at this point; the file itself is created when the
			// FileOutputStream opens.
			imageFile = new File(folderPath, calendar.getTimeInMillis() + ".png");
			// pendingFile points at the new file before anything is written, so a failure further
			// down leaves it pointing at a file that is missing.
			activity.pendingFile = imageFile;
			folder.createNewFile();
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The screen width chooses the scale factor applied below.
			int screenWidth = metrics.widthPixels;
			fos = new FileOutputStream(imageFile);
			// The photo view's bitmap is copied as mutable because a Canvas can draw only into a
			// mutable bitmap; the on-screen bitmap stays unchanged.
			Bitmap photo = ((BitmapDrawable) ((ImageView) activity.photoLayout.findViewById(R.id.photo_id))
					.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
			Canvas ocanvas = new Canvas(photo);
			// The filter clears no flags and sets anti-aliasing and bitmap filtering for every
			// draw on this canvas.
			ocanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			// Labels are drawn in photo coordinates before scaling, so they grow together with the
			// photo.
			activity.drawLabels(ocanvas);
			Matrix matrix = new Matrix();
			// Screens at least 480 pixels wide scale by 1.2, narrower ones by 1.5. Example: a
			// 400x300 photo on a 320-pixel screen becomes 600x450.
			if (screenWidth >= 480) {
				matrix.postScale(1.2f, 1.2f);
			} else {
				matrix.postScale(1.5f, 1.5f);
			}
			// createBitmap applies the scale matrix, with filtering on, into a new bitmap.
			Bitmap scaled = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
			// The unscaled copy is recycled as soon as the scaled one exists, so the two are never
			// both kept.
			photo.recycle();
			if (activity.rotated) {
				Matrix rotateMatrix = new Matrix();
				// The output turns by -90 degrees, the opposite of the +90 that addAccessory gives
				// accessories when rotated. Example: 600x450 becomes 450x600.
				rotateMatrix.setRotate(-90.0f);
				Bitmap rotatedBitmap = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(),
						rotateMatrix, false);
				scaled.recycle();
				// PNG is lossless, so the quality argument of 100 has no effect on it.
				rotatedBitmap.compress(format, 100, fos);
				rotatedBitmap.recycle();
			} else {
				scaled.compress(format, 100, fos);
				scaled.recycle();
			}
			fos.flush();
			fos.close();
			// A file: URI for the saved picture, used by the media scan request.
			Uri uri = Uri.parse("file://" + imageFile.getAbsolutePath());
			// ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new picture so
			// gallery apps list it.
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			// MSG_SAVED is sent before the progress-off message, and both go before any share
			// message.
			activity.handler.sendEmptyMessage(MSG_SAVED);
			Message progressMsg = new Message();
			progressMsg.what = MSG_PROGRESS;
			progressMsg.obj = false;
			activity.handler.sendMessage(progressMsg);
			// saving drops before the share request is posted, so shakes are detected again once
			// the file is written.
			activity.saving = false;
			if (activity.shareAfterSave) {
				activity.handler.sendEmptyMessage(MSG_SHARE_AFTER_SAVE);
			}
		} catch (Exception e) {
			// The trace is printed, and then the same cleanup as the OutOfMemoryError branch runs.
			e.printStackTrace();
			// A non-null stream means the file was created, so it is closed and deleted; an error
			// before the stream opened leaves nothing to delete.
			if (fos != null) {
				try { fos.close(); } catch (IOException ignored) { }
				imageFile.delete();
			}
			activity.handler.sendEmptyMessage(MSG_SAVE_FAILED);
			Message progressMsg = new Message();
			progressMsg.what = MSG_PROGRESS;
			progressMsg.obj = false;
			activity.handler.sendMessage(progressMsg);
			activity.saving = false;
		} catch (OutOfMemoryError e) {
			if (fos != null) {
				try { fos.close(); } catch (IOException ignored) { }
				imageFile.delete();
			}
			activity.handler.sendEmptyMessage(MSG_SAVE_FAILED);
			Message progressMsg = new Message();
			progressMsg.what = MSG_PROGRESS;
			progressMsg.obj = false;
			activity.handler.sendMessage(progressMsg);
			activity.saving = false;
			// After the bitmaps are dropped, System.gc asks the runtime to reclaim their memory.
			System.gc();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Intent is kept for every result; only RESULT_OK for one of the two request codes
		// sends a message on to the handler.
		pendingIntent = data;
		// Results for other request codes, or cancelled results, produce no message.
		if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
			handler.sendEmptyMessage(MSG_CAMERA_RESULT);
		} else if (requestCode == GALLERY_REQUEST
				&& resultCode == Activity.RESULT_OK) {
			handler.sendEmptyMessage(MSG_GALLERY_RESULT);
		}
	}

	// Draws every label of the photo layer onto the canvas with its transformation.
	private void drawLabels(Canvas ocanvas) {
		// Drawing order is whatever order zOrder's key set yields, so later keys paint over
		// earlier ones.
		Set<Integer> keys = (Set<Integer>) photoLayer.zOrder.keySet();
		for (Integer key : keys) {
			SmoothImageView label = (SmoothImageView) photoLayer
					.findViewById(key);
			// An id with params but no matching view is skipped.
			if (label == null)
				continue;
			// The view's bitmap is copied so that recycling after the draw leaves the on-screen
			// label intact.
			Bitmap horiz = ((BitmapDrawable) label.getDrawable()).getBitmap()
					.copy(Bitmap.Config.ARGB_8888, true);
			// A failed or recycled copy is skipped rather than drawn.
			if (horiz == null || horiz.isRecycled())
				continue;
			AnimParams ap = (AnimParams) photoLayer.zOrder.get(key);
			// With a stored transform, the rotation is applied first and the result is then moved
			// to the element's position. Example: a label turned 90 degrees about its corner with
			// params left 20, top 150 draws its top-left pixel at (20, 150).
			if (photoLayer.transforms.containsKey(key)) {
				Transformation t = (Transformation) photoLayer.transforms.get(key);
				Matrix m = new Matrix();
				m.set(t.getMatrix());
				m.postTranslate(ap.left, ap.top);
				ocanvas.drawBitmap(horiz, m, null);
			} else {
				// Without a transform, the bitmap is drawn unturned at the stored left and top.
				ocanvas.drawBitmap(horiz, ap.left, ap.top,
						null);
			}
			// Each copy is recycled right after it is drawn, so at most one extra bitmap is held
			// during the loop.
			horiz.recycle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RGBA_8888 gives the window a full 32-bit colour format.
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.main);
		// The top panel is brought to the front and starts hidden; the menu key and other
		// listeners show it.
		topPanel = (Panel) findViewById(R.id.topPanel);
		topPanel.bringToFront();
		topPanel.setVisibility(View.INVISIBLE);
		bottomLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		LinearLayout bLO = (LinearLayout) findViewById(R.id.logo_bottom);
		// setupLogoBottom moves the logo button into the bottom logo bar.
		setupLogoBottom(bLO);

		// Sensor service
		this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor curSensor = this.sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.sensorManager.registerListener(this, curSensor,
				SensorManager.SENSOR_DELAY_GAME);
		// The default label style is attached to this activity before it is handed to MyView.
		labelStyle = createDefaultLabelStyle();
		labelStyle.attach(this);
		frameLayout = (View) findViewById(R.id.frameLayout1); 
		frameLayout.setVisibility(View.GONE);
		photoLayout = (AbsoluteLayout) findViewById(R.id.photoLayout);
		// photoLayer is built in code with a fixed id; it holds the label views and the zOrder and
		// transforms maps that drawLabels reads.
		photoLayer = new LabelLayout(this);
		photoLayer.setId(R.id.photo_layout_id);
		ImageCallbackImpl imageCallback = new ImageCallbackImpl(this);
		// MyView receives the layer, the style, an image callback, the handler and the screen
		// size.
		myView = new MyView(this, photoLayer, labelStyle, imageCallback,
				handler, screenWidth, screenHeight);
		myView.setId(R.id.my_view_id);
		photoView = new ImageView(this);
		// This id is what saveImage uses to find the photo's bitmap.
		photoView.setId(R.id.photo_id);
		// Children added later draw on top: the photo, then photoLayer over it, then myView over
		// both.
		photoLayout.addView(photoView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		photoLayout.addView(photoLayer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		photoLayout.addView(myView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The description layout shows while the photo area starts invisible.
		desLayout = (RelativeLayout) findViewById(R.id.desLayout);
		desLayout.setVisibility(View.VISIBLE);

		photoLayout.setVisibility(View.INVISIBLE);
		insideLayout = (LinearLayout) findViewById(R.id.layout_inside);
		LayoutInflater inflater = LayoutInflater.from(this); 
		
        // The panel's inside pages come from R.layout.inside and fill layout_inside.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.inside, null);  
        insideLayout.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));  

		// The four pages are looked up in the inflated view; the slide and restore methods switch
		// between them.
		tabsLayout = rootView.findViewById(R.id.tabsLO);
		labelsLayout = rootView.findViewById(R.id.labelsLO);
		textLayout = rootView.findViewById(R.id.textLO);
		accessoryLayout = rootView.findViewById(R.id.accessoryLO);

		// The logo button is looked up again here before its click listener is attached.
		logoButton = (ImageButton) findViewById(R.id.imageView1);
		// Every click listener is built with this activity, through which it reaches the methods
		// above.
		logoButton.setOnClickListener(new VisibilityToggleListener(this));
		((ImageButton) findViewById(R.id.pullerBtn))
				.setOnClickListener(new EditModeOnListener(this));
		((ImageButton) findViewById(R.id.pullerInside))
				.setOnClickListener(new EditModeOffListener(this));
		((ImageButton) findViewById(R.id.imageBtn))
				.setOnClickListener(new GalleryClickListener(this));
		((ImageButton) findViewById(R.id.saveBtn))
				.setOnClickListener(new CameraClickListener(this));
		((ImageButton) findViewById(R.id.shareBtn))
				.setOnClickListener(new SaveClickListener(this));
		((ImageButton) findViewById(R.id.moreBtn))
				.setOnClickListener(new ShareClickListener(this));
		((ImageButton) findViewById(R.id.btnLabel))
				.setOnClickListener(new LabelsPageClickListener(this));
		((ImageButton) findViewById(R.id.btnText))
				.setOnClickListener(new TextPageClickListener(this));
		((ImageButton) findViewById(R.id.btnSymbol))
				.setOnClickListener(new AccessoryPageClickListener(this));
		((ImageButton) findViewById(R.id.btnBackLabel))
				.setOnClickListener(new BackFromLabelsClickListener(this));
		((ImageButton) findViewById(R.id.btnBackText))
				.setOnClickListener(new BackFromTextClickListener(this));
		((ImageButton) findViewById(R.id.btnBackSymbol))
				.setOnClickListener(new BackFromAccessoryClickListener(this));
		((RelativeLayout) findViewById(R.id.label1))
				.setOnClickListener(new ModeListenerA(this));
		((RelativeLayout) findViewById(R.id.label2))
				.setOnClickListener(new ModeListenerB(this));
		((RelativeLayout) findViewById(R.id.label3))
				.setOnClickListener(new ModeListenerC(this));
		((RelativeLayout) findViewById(R.id.label4))
				.setOnClickListener(new ModeListenerD(this));
		((RelativeLayout) findViewById(R.id.label5))
				.setOnClickListener(new ModeListenerE(this));
		((RelativeLayout) findViewById(R.id.label6))
				.setOnClickListener(new ModeListenerF(this));
		
		((RelativeLayout) findViewById(R.id.label7))
				.setOnClickListener(new ModeListenerG(this));
		((RelativeLayout) findViewById(R.id.label8))
				.setOnClickListener(new ModeListenerH(this));
		((RelativeLayout) findViewById(R.id.label9))
				.setOnClickListener(new ModeListenerI(this));
		((RelativeLayout) findViewById(R.id.label10))
		.setOnClickListener(new ModeListenerJ(this));
		((RelativeLayout) findViewById(R.id.label11))
		.setOnClickListener(new ModeListenerK(this));
		((RelativeLayout) findViewById(R.id.label12))
		.setOnClickListener(new ModeListenerL(this));
		((RelativeLayout) findViewById(R.id.label13))
		.setOnClickListener(new ModeListenerM(this));
		((RelativeLayout) findViewById(R.id.label14))
		.setOnClickListener(new ModeListenerN(this));
		((RelativeLayout) findViewById(R.id.label15))
				.setOnClickListener(new Label15ClickListener(this));
		((RelativeLayout) findViewById(R.id.label16))
				.setOnClickListener(new Label16ClickListener(this));
		((RelativeLayout) findViewById(R.id.label17))
				.setOnClickListener(new Label17ClickListener(this));
		((RelativeLayout) findViewById(R.id.label18))
				.setOnClickListener(new Label18ClickListener(this));
		((RelativeLayout) findViewById(R.id.label50))
				.setOnClickListener(new Label50ClickListener(this));
		((RelativeLayout) findViewById(R.id.label51))
				.setOnClickListener(new PresetPicker1(this));
		((RelativeLayout) findViewById(R.id.label52))
				.setOnClickListener(new PresetPicker2(this));
		((RelativeLayout) findViewById(R.id.label53))
				.setOnClickListener(new PresetPicker3(this));
		((RelativeLayout) findViewById(R.id.label54))
				.setOnClickListener(new PresetPicker4(this));
		((RelativeLayout) findViewById(R.id.label55))
				.setOnClickListener(new PresetPicker5(this));
		((RelativeLayout) findViewById(R.id.label56))
				.setOnClickListener(new PresetPicker6(this));
		((RelativeLayout) findViewById(R.id.label57))
				.setOnClickListener(new PresetPicker7(this));
		((RelativeLayout) findViewById(R.id.label58))
				.setOnClickListener(new PresetPicker8(this));
		((RelativeLayout) findViewById(R.id.label59))
				.setOnClickListener(new PresetPicker9(this));
		((RelativeLayout) findViewById(R.id.label60))
				.setOnClickListener(new PresetPicker10(this));
		((RelativeLayout) findViewById(R.id.label61))
				.setOnClickListener(new PresetPicker11(this));
		((RelativeLayout) findViewById(R.id.label20))
		.setOnClickListener(new PresetPicker12(this));
		((RelativeLayout) findViewById(R.id.label21))
		.setOnClickListener(new PresetPicker13(this));
		((RelativeLayout) findViewById(R.id.label22))
		.setOnClickListener(new PresetPicker14(this));
		((RelativeLayout) findViewById(R.id.label23))
		.setOnClickListener(new PresetPicker15(this));
		((RelativeLayout) findViewById(R.id.label24))
		.setOnClickListener(new PresetPicker16(this));
		((RelativeLayout) findViewById(R.id.label25))
		.setOnClickListener(new PresetPicker17(this));
		((RelativeLayout) findViewById(R.id.label26))
		.setOnClickListener(new PresetPicker18(this));
		((RelativeLayout) findViewById(R.id.label27))
		.setOnClickListener(new PresetPicker19(this));
		((RelativeLayout) findViewById(R.id.label28))
		.setOnClickListener(new PresetPicker20(this));
		((RelativeLayout) findViewById(R.id.label29))
		.setOnClickListener(new PresetPicker21(this));
		
		((RelativeLayout) findViewById(R.id.labels5))
				.setOnClickListener(new PresetPicker22(this));
		((RelativeLayout) findViewById(R.id.labels6))
				.setOnClickListener(new PresetPicker23(this));
		((RelativeLayout) findViewById(R.id.labels7))
				.setOnClickListener(new PresetPicker24(this));
		((RelativeLayout) findViewById(R.id.labels8))
				.setOnClickListener(new PresetPicker25(this));
		((RelativeLayout) findViewById(R.id.labels9))
				.setOnClickListener(new PresetPicker26(this));
		((RelativeLayout) findViewById(R.id.labels10))
				.setOnClickListener(new PresetPicker27(this));
		((RelativeLayout) findViewById(R.id.labels011))
				.setOnClickListener(new PresetPicker28(this));
		((RelativeLayout) findViewById(R.id.labels012))
				.setOnClickListener(new PresetPicker29(this));
		((RelativeLayout) findViewById(R.id.labels013))
				.setOnClickListener(new PresetPicker30(this));
		((RelativeLayout) findViewById(R.id.labels014))
				.setOnClickListener(new PresetPicker31(this));
		((RelativeLayout) findViewById(R.id.labels015))
				.setOnClickListener(new PresetPicker32(this));
		((RelativeLayout) findViewById(R.id.labels016))
				.setOnClickListener(new PresetPicker33(this));
		
		((RelativeLayout) findViewById(R.id.labels017))
				.setOnClickListener(new PresetPicker34(this));
		((RelativeLayout) findViewById(R.id.labels018))
				.setOnClickListener(new PresetPicker35(this));
		((RelativeLayout) findViewById(R.id.labels019))
				.setOnClickListener(new PresetPicker36(this));
		((RelativeLayout) findViewById(R.id.labels020))
				.setOnClickListener(new PresetPicker37(this));
	

		// The panel listener is attached after all buttons are wired.
		topPanel.addPanelListener(new LogoPanelListener(this));
		SharedPreferences prefesAccess = getSharedPreferences(getPackageName(),
				MODE_PRIVATE);
		// The launch counter is written only while it is at most 6, so it stops at 7. Trace:
		// launches raise it 1 to 6, the sixth launch shows the dialog once, the seventh stores 7,
		// and after that nothing changes.
		int visitNum = prefesAccess.getInt("ACCESS_COUNT", 0);
		if (visitNum <= 6) {
			visitNum++;
			SharedPreferences.Editor etc = prefesAccess.edit();
			etc.putInt("ACCESS_COUNT", visitNum);
			etc.commit();
			if (visitNum == 6) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.dearuser_title)
						.setMessage(R.string.dearuser_content)
						.setPositiveButton(R.string.dearuser_OK,
								new OpenAppUrlListener(this))
						.setNegativeButton(R.string.dearuser_skip,
								new DismissListener(this)).create().show();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu are consumed by returning true; every other key goes to the superclass.
		boolean back = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens an exit confirmation instead of leaving straight away.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.exit_title));
			builder.setPositiveButton(getResources().getString(R.string.yes),
					new ExitClickListener(this));
			builder.setNegativeButton(getResources().getString(R.string.no),
					new ResumeClickListener(this));
			builder.create().show();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu toggles between the open top panel and the bottom bar; exactly one of them is
			// visible afterwards.
			if (topPanel.isOpen()) {
				bottomLayout.setVisibility(View.VISIBLE);
				topPanel.setVisibility(View.INVISIBLE);
				topPanel.setOpen(false, false);
			} else {
				bottomLayout.setVisibility(View.INVISIBLE);
				topPanel.setVisibility(View.VISIBLE);
				topPanel.setOpen(true, true);
			}
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;

	}
	

	@Override
	protected void onResume() {
		// A photo whose bitmap was recycled while paused cannot be shown or saved, so the activity
		// shows an error and finishes.
		if (this.photoView != null && this.photoView.getDrawable() != null
				&& ((BitmapDrawable) this.photoView.getDrawable()).getBitmap().isRecycled()) {
			Toast.makeText(this, R.string.system_error, Toast.LENGTH_LONG).show();
			this.finish();
		}
		// onPause let the accelerometer go; it is taken again here.
		this.sensorManager.registerListener(this,
				this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
			
		// super.onResume still runs after finish has been requested.
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops accelerometer callbacks while the activity is paused.
		this.sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		// update motion data each 100ms
		if ((curTime - this.lastShakeTime) > 100 && !this.saving && photoLayer.zOrder.size()!=0) {
			// Elapsed milliseconds since the last sampled event; the gate above ensures it is over
			// 100.
			long diffTime = (curTime - this.lastShakeTime);
			this.lastShakeTime = curTime;

			this.accelX = event.values[SensorManager.DATA_X];
			this.accelY = event.values[SensorManager.DATA_Y];
			this.accelZ = event.values[SensorManager.DATA_Z];

			// The change in the sum of the three axes, divided by elapsed ms and multiplied by
			// 10000. Example: the sum rising from 9.8 to 25.8 over 150 ms gives 16 / 150 * 10000,
			// about 1067, which counts as a shake. On the first event lastShakeTime is 0, so
			// diffTime is the whole clock value and speed stays tiny.
			float speed = Math.abs(this.accelX + this.accelY + this.accelZ
					- this.lastAccelX - this.lastAccelY - this.lastAccelZ)
					/ diffTime * 10000;
			if (speed > 1000.0f) {
				// saving is raised before the dialog, so the events that follow skip detection
				// until a button lowers it again.
				this.saving = true;
				Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(100);
				AlertDialog.Builder builder = new AlertDialog.Builder(LabelPlusActivity.this);
				// The dialog cannot be cancelled, so the user leaves it only through yes
				// (ClearLabelsListener) or no (DialogCancelListener).
				builder.setMessage(getString(R.string.clear_labels))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.yes),
								new ClearLabelsListener(this))
						.setNegativeButton(getString(R.string.no),
								new DialogCancelListener(this));
				AlertDialog alert = builder.create();
				// A failure to show the dialog is caught here, so the sensor callback does not
				// throw.
				try {
					alert.show();
				} catch (Exception e) {
				}
			}
			// The previous reading moves only on sampled events, so the next speed compares two
			// readings at least 100 ms apart.
			this.lastAccelX = this.accelX;
			this.lastAccelY = this.accelY;
			this.lastAccelZ = this.accelZ;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The photo area is measured on the first focus change and stored as Measure_Width.
		// Whatever value comes back, even 0, replaces -1, so it is never measured again.
		if (measuredWidth == -1) {
			measuredWidth = this.photoLayout.getMeasuredWidth();
			SharedPreferences sp = getSharedPreferences(getPackageName(),
					MODE_PRIVATE);
			SharedPreferences.Editor config = sp.edit();
			config.putInt("Measure_Width", measuredWidth);
			config.commit();
		}
		// The height follows the same once-only rule and is stored as Measure_Height.
		if (measuredHeight == -1) {
			measuredHeight = this.photoLayout.getMeasuredHeight();
			SharedPreferences sp = getSharedPreferences(getPackageName(),
					MODE_PRIVATE);
			SharedPreferences.Editor config = sp.edit();
			config.putInt("Measure_Height", measuredHeight);
			config.commit();
		}
	}
}
