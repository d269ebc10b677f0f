/*
 * Adjusts touches before the panel's gesture detector. On ACTION_DOWN with the content GONE it
 * records a unit direction. On the next event it presets the gesture listener's scroll totals to a
 * full panel size that way, and from then on shifts each event by the opposite amount. An
 * unconsumed ACTION_UP posts the slide runnable.
 */
package com.seltavio.labelplus;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener 
{
	boolean moved;
	
	int dx;
	int dy;
	
	final Panel panel;
	
	PanelTouchListener(Panel paramPanel)
	{
		panel = paramPanel;
	}
	
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        int i = paramMotionEvent.getAction();
        if (i == 0)
        {
        	moved = true;
        	dx = 0;
        	dy = 0;
        	if (panel.content.getVisibility() == View.GONE)
        	{
        		if (panel.orientation == 1)     
        		{
        			dy = ((panel.position == 0) ? -1 : 1);
        		}
        		else 
        		{
        			dx = ((panel.position == 2) ? -1 : 1);
        		}
        	}
        } 
        else // not action down
        {
        	if (moved)
        	{
        		moved = false;
        		// With width 300 and dx -1, scrollX starts at -300 and each later event is shifted
        		// right by 300.
        		dx *= panel.width;
        		dy *= panel.height;
        		panel.gestureListener.scrollY = dy; 
        		panel.gestureListener.scrollX = dx; 
        		dx = -dx;
        		dy = -dy;
        	}
        	paramMotionEvent.offsetLocation(dx, dy);
        }
        boolean bool2 = panel.gestureDetector.onTouchEvent(paramMotionEvent);
        if (!bool2 && i == MotionEvent.ACTION_UP)
        {
        	panel.post(panel.slideRunnable);
        }
        return false;
    }
}
