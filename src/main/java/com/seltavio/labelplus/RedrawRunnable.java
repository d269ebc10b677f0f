/*
 * Runnable whose run only calls the stored view's redraw.
 */
package com.seltavio.labelplus;

final class RedrawRunnable implements Runnable
{
	MyView view;
	
	RedrawRunnable(MyView aview)
	{
		this.view = aview;
	}
	
	public void run()
	{
		view.redraw();
	}
}
