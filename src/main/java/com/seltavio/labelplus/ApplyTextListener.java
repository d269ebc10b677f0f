/*
 * Handles text confirmed in the entry dialog. It applies the text to the view, draws the view's
 * bitmap as kind 0 at the offset centre with a rotation set by the touch point's quadrant, then
 * recycles the bitmap and clears the view's reference to it.
 */
package com.seltavio.labelplus;

final class ApplyTextListener implements TextEnteredListener
{
	MyView view;
	
	ApplyTextListener(MyView aview)
	{
		this.view = aview;
	}
	
	public void onTextEntered(String str)
	{
		MyView.applyText(this.view, str);
		MyView view = this.view;
		float fRotate = (float)view.computeRotation();
        // The angle from computeRotation is adjusted by quadrant: with 30, touch right of and
        // above the centre gives -30, left and at or below gives 150, left and above gives 210,
        // and other touches keep 30.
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
    }
}
