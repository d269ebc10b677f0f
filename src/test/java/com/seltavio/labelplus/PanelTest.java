/*
 * Drives the top panel of a freshly set-up LabelPlusActivity through AppDriver, using taps, the
 * menu key and touch sequences on its handle. Some tests instead set the panel's state and offset
 * directly and then run its slide runnable. Each test checks the open flag together with the
 * visibility of the panel and the bottom bar, and which layout holds the logo button. Simulated
 * looper time lets slides and animations finish.
 */
package com.seltavio.labelplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 4 and 5: the top panel opens, closes and slides, and its pages switch; and the rules of the
 * slide.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelTest
{
	/**
	 * JUnit makes a new instance for each test, so every test starts with its own activity and a
	 * closed panel.
	 */
	private final AppDriver app = new AppDriver();
	private final LabelPlusActivity activity = app.activity;
	private final Panel panel = activity.topPanel;
	/**
	 * Child 1 is the handle that takes the panel's touches; child 0 is the sliding content.
	 */
	private final View handle = panel.getChildAt(1);
	private final View bottomBar = activity.findViewById(R.id.linearLayout2);

	/**
	 * Open means the content shows, the panel is visible and the bottom bar is hidden; closed is
	 * the reverse, with the panel INVISIBLE rather than GONE.
	 */
	private void assertOpen(boolean open)
	{
		assertEquals(open, panel.isOpen());
		assertEquals(open ? View.VISIBLE : View.INVISIBLE, panel.getVisibility());
		assertEquals(open ? View.INVISIBLE : View.VISIBLE, bottomBar.getVisibility());
	}

	private void pressMenu()
	{
		// Calls onKeyDown directly rather than dispatching the key, then runs what it posted.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		AppDriver.idle();
	}

	private View logoHome()
	{
		// The tests expect the logo button in logo_bottom while open and in logo_inside after a
		// close.
		return (View) activity.logoButton.getParent();
	}

	@Test
	public void theLogoThePullersAndMenuOpenAndCloseThePanel()
	{
		assertOpen(false);
		app.click(R.id.imageView1);
		assertOpen(true);
		app.click(R.id.imageView1);
		assertOpen(false);
		app.click(R.id.pullerBtn);
		assertOpen(true);
		app.click(R.id.pullerInside);
		assertOpen(false);
		pressMenu();
		assertOpen(true);
		pressMenu();
		assertOpen(false);
	}

	@Test
	public void draggingTheHandleMovesTheContentAndEndsAtTheNearerEnd()
	{
		pressMenu();
		assertSame(activity.findViewById(R.id.logo_bottom), logoHome());
		// Moving from y 20 to -30 shifts the content by the 50 px difference, and going to -500 is
		// held at -height, the fully closed end.
		AppDriver.touch(handle, MotionEvent.ACTION_DOWN, 160, 20);
		AppDriver.pass(20);
		AppDriver.touch(handle, MotionEvent.ACTION_MOVE, 160, -30);
		assertEquals(-50, panel.offsetY, 0.5);
		AppDriver.pass(20);
		AppDriver.touch(handle, MotionEvent.ACTION_MOVE, 160, -500);
		assertEquals(-panel.height, panel.offsetY, 0);
		AppDriver.pass(20);
		AppDriver.touch(handle, MotionEvent.ACTION_MOVE, 160, -100);
		// held still, so the release is no fling
		AppDriver.pass(200);
		AppDriver.touch(handle, MotionEvent.ACTION_MOVE, 160, -100);
		AppDriver.pass(200);
		// Released 120 px above the press, the panel is expected closed after a second, with its
		// offset back at 0.
		AppDriver.touch(handle, MotionEvent.ACTION_UP, 160, -100);
		AppDriver.pass(1000);
		assertFalse(panel.isOpen());
		assertEquals(0, panel.offsetY, 0);
		assertSame(activity.findViewById(R.id.logo_inside), logoHome());
	}

	@Test
	public void aFlingAndATapSlideThePanel()
	{
		pressMenu();
		// A 40 px upward drag in 5 ms steps counts as a fling and closes the panel, yet the panel
		// view stays VISIBLE, unlike the state assertOpen(false) checks.
		AppDriver.drag(handle, 160, 40, 0, 5);
		AppDriver.pass(1000);
		assertFalse(panel.isOpen());
		assertSame(activity.findViewById(R.id.logo_inside), logoHome());
		assertEquals(View.VISIBLE, panel.getVisibility());

		// A press and release with no move is a tap, which slides the closed panel open.
		AppDriver.touch(handle, MotionEvent.ACTION_DOWN, 160, 20);
		AppDriver.touch(handle, MotionEvent.ACTION_UP, 160, 20);
		AppDriver.pass(1000);
		assertTrue(panel.isOpen());
		assertSame(activity.findViewById(R.id.logo_bottom), logoHome());
	}

	@Test
	public void aDragEndsAtWhicheverEndIsNearer()
	{
		pressMenu();
		// Fakes the end of a drag. At offset -30 the content is 30 px from the open end, so the
		// runnable turns closing off and animates back to open.
		panel.state = PanelState.DRAGGING;
		panel.closing = true;
		panel.offsetY = -30;
		panel.slideRunnable.run();
		assertFalse("nearer open: stays open", panel.closing);
		assertNotNull(panel.getAnimation());
		AppDriver.pass(1000);
		assertTrue(panel.isOpen());

		panel.state = PanelState.DRAGGING;
		panel.closing = true;
		// 30 px short of the closed end, so closing stays true.
		panel.offsetY = 30 - panel.height;
		panel.slideRunnable.run();
		assertTrue("nearer closed: closes", panel.closing);
		AppDriver.pass(1000);
		assertFalse(panel.isOpen());
	}

	@Test
	public void aSlideOfNoDistanceFinishesAtOnce()
	{
		pressMenu();
		// Clearing any earlier animation first means the null check below shows that none was
		// started.
		panel.clearAnimation();
		panel.state = PanelState.DRAGGING;
		panel.closing = true;
		// Already at the closed end, so nothing is animated: the state is IDLE at once and the
		// logo has moved inside.
		panel.offsetY = -panel.height;
		panel.slideRunnable.run();
		assertNull(panel.getAnimation());
		assertEquals(PanelState.IDLE, panel.state);
		assertFalse(panel.isOpen());
		assertSame(activity.findViewById(R.id.logo_inside), logoHome());
	}

	@Test
	public void theTabsButtonsSlideToTheirPagesAndBack()
	{
		// Each row holds a tab button, the page it opens and that page's back button.
		int[][] pages = {
				{ R.id.btnLabel, R.id.labelsLO, R.id.btnBackLabel },
				{ R.id.btnText, R.id.textLO, R.id.btnBackText },
				{ R.id.btnSymbol, R.id.accessoryLO, R.id.btnBackSymbol } };
		View tabs = activity.findViewById(R.id.tabsLO);
		pressMenu();
		for (int[] page : pages)
		{
			View target = activity.findViewById(page[1]);
			app.click(page[0]);
			assertEquals(View.INVISIBLE, tabs.getVisibility());
			assertEquals(View.VISIBLE, target.getVisibility());
			app.click(page[2]);
			assertEquals(View.VISIBLE, tabs.getVisibility());
			assertEquals(View.INVISIBLE, target.getVisibility());
		}
	}
}
