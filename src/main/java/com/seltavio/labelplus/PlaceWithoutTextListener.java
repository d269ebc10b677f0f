/*
 * Places the current bitmap without text when its dialog button is clicked. It turns the computed
 * angle into a rotation by the touch point's quadrant, draws the bitmap as kind 0 at the offset
 * centre, recycles and clears the bitmap, then dismisses the dialog.
 */
package com.seltavio.labelplus;

import android.content.DialogInterface;

final class PlaceWithoutTextListener implements DialogInterface.OnClickListener
{
	MyView view;
	
	PlaceWithoutTextListener(MyView aview)
	{
		this.view = aview;
	}
	
	public void onClick(DialogInterface dialog, int whichButton)
	{
		MyView view = this.view;
        float fRotate = (float)view.computeRotation();
        // An angle of 45 becomes -45, 135 or 225 in the three adjusted quadrants, and stays 45 for
        // touches right of and at or below the centre.
        if ((view.touchX >= view.centerX) && (view.touchY < view.centerY))
        {
        	fRotate = -fRotate;
        }
        else if ((view.touchX < view.centerX) && (view.touchY >= view.centerY))
        {
        	fRotate = 180 - fRotate;
        }
        else if ((view.touchX < view.centerX) && (view.touchY < view.centerY))
        {
        	fRotate = 180 + fRotate;
        }
        view.drawer.drawBitmap(
    			view.bitmap, (int)view.centerX + view.offsetX, (int)view.centerY + view.offsetY, 
    			fRotate, 0);
        if (view.bitmap != null)
    	{
    		if (!view.bitmap.isRecycled())
    		{
    			view.bitmap.recycle();
    		}
    		MyView.clearBitmap(view);
    	}
		dialog.dismiss();
    }
}
