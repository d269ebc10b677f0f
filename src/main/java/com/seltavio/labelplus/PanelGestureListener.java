/*
 * Turns a panel's gestures into state changes and offsets. onDown accepts a gesture only when the
 * panel is IDLE: it moves the panel to PRESSED, sets closing from whether the content is visible,
 * and shows hidden content. onScroll keeps a bounded offset on one axis. onFling and onSingleTapUp
 * post the slide runnable, which finishes from the state left here.
 */
package com.seltavio.labelplus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PanelGestureListener implements GestureDetector.OnGestureListener 
{
	/**
	 * Scroll totals since the last down. PanelTouchListener presets them to a full panel size when
	 * the content starts hidden.
	 */
	float scrollY;
	float scrollX;
	
	private final Panel panel; 
	
    PanelGestureListener(Panel paramPanel)
	{
		panel = paramPanel;
	}
    
	public boolean onDown(MotionEvent paramMotionEvent)
    {
        scrollX = 0.0F;
        scrollY = 0.0F;
        boolean bool = false;
        if (panel.state == PanelState.IDLE)
        {
            bool = true;
            panel.state = PanelState.PRESSED;
            panel.closing = (panel.content.getVisibility() == View.VISIBLE);
            if (!panel.closing)
            {
            	panel.content.setVisibility(View.VISIBLE);
            }
        } 
        return bool;
    }

    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        panel.state = PanelState.FLINGING;
        if (panel.orientation == 1)
        {
            // With orientation 1 the vertical velocity is kept, matching the axis that onScroll
            // uses in that case.
            paramFloat1 = paramFloat2;
        }
        panel.velocity = paramFloat1;
        panel.post(panel.slideRunnable);
        return true;
    }
    
    public void onLongPress(MotionEvent paramMotionEvent)
    {
    }

    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
    	panel.state = PanelState.DRAGGING;
    	float newX = 0;
    	float newY = 0;          
    	if (panel.orientation == 1)
    	{
    		// Scroll distances are old minus new position, so subtracting them follows the finger.
    		// The total then goes to Panel.clamp with bounds -height and 0 for position 0, or 0
    		// and height otherwise.
    		this.scrollY -= paramFloat2;
    		if (panel.position == 0)
    		{
    			newY = Panel.clamp(this.scrollY, -panel.height, 0);
    		}
    		else 
    		{
    			newY = Panel.clamp(this.scrollY, 0, panel.height);
    		}
    	}
    	else 
    	{
    		this.scrollX -= paramFloat1;
    		if (panel.position == 2)
    		{
    			newX = Panel.clamp(this.scrollX, -panel.width, 0);
    		}
    		else 
    		{
    			newX = Panel.clamp(this.scrollX, 0, panel.width);
    		}
    	}
    	// Invalidating only on a changed offset avoids redraws for moves that leave the bounded
    	// value the same.
    	if ((newX != panel.offsetX) || (newY != panel.offsetY))
    	{
    		panel.offsetX = newX;
    		panel.offsetY = newY;
    		panel.invalidate();  
    	}
    	return true;    
    }
    
    public void onShowPress(MotionEvent paramMotionEvent)
    {     
    }
    
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
    	panel.post(panel.slideRunnable);
        return true;
    }
}
