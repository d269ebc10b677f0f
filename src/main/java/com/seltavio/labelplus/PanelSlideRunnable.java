/*
 * Starts the slide that ends a panel gesture or tap. It sets from and to offsets on the axis
 * chosen by orientation, with the closed end at the panel size, negated for one position. It then
 * adjusts by state: a drag ends at the nearer end, and a fling starts from the current offset. The
 * duration comes from the distance or the fling velocity. A zero duration settles at once;
 * otherwise a TranslateAnimation runs and PanelAnimationListener finishes the state.
 */
package com.seltavio.labelplus;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

final class PanelSlideRunnable implements Runnable 
{
	private final Panel panel; 
	
	PanelSlideRunnable(Panel paramPanel)
	{
		panel = paramPanel;
	}
	
	public void run()
    {
        int duration, fromX, toX, fromY, toY;
        if (panel.state == PanelState.FLINGING)
        {
            // In a fling, closing is true when exactly one of "position is 0 or 2" and "velocity
            // is positive" holds. Position 2 with velocity -500 gives true ^ false, so the panel
            // closes.
            panel.closing = ((panel.position == 0) || (panel.position == 2)) ^ panel.velocity > 0;
        }
        if (panel.orientation == 1)
        {
            toX = 0;
            fromX = 0;
            int height = panel.height;
            // Closing runs from 0 to the size and opening runs back to 0. With height 200, closing
            // goes from 0 to -200 for position 0 and from 0 to 200 otherwise.
            if (panel.closing)
            {
                fromY = 0;
                if (panel.position == 0) height = -height;
                toY = height;
            }
            else 
            {
                if (panel.position == 0) height = -height;
                fromY = height;
                toY = 0;
            }
            if (panel.state == PanelState.DRAGGING)
            {
                // A drag ends at whichever end is nearer the current offset. For example, a bottom
                // panel opening with height 200 has fromY=200 and toY=0. At offset 150 it is
                // nearer 200, so closing flips to true and it slides 150 to 200.
                boolean nearerStart = Math.abs(panel.offsetY - fromY)
                        < Math.abs(panel.offsetY - toY);
                if (nearerStart)
                {
                    panel.closing = !panel.closing;
                }
                else fromY = toY;
                // Either branch leaves fromY at the chosen end, which becomes the target, and the
                // slide then starts from the drag's current offset.
                toY = fromY;
                fromY = (int)panel.offsetY;
            }
            else if (panel.state == PanelState.FLINGING)
            {
                fromY = (int)panel.offsetY;
            }
            if ((panel.state != PanelState.FLINGING) || !panel.linearFling)
            {
                // Scales slideDuration by the share of the size travelled: slideDuration 300,
                // height 200 and distance 50 give 300*50/200 = 75 ms.
                duration = panel.slideDuration * Math.abs(toY - fromY) / panel.height;
            }
            else
            {
                // Time is distance over velocity, in ms, with a floor of 20. At 1000 px/s, 200 px
                // gives 200 ms, and 10 px gives 10, which is raised to 20.
                duration = Math.max((int)(1000 * Math.abs((toY - fromY) / panel.velocity)), 20);
            }    
        }
        else
        {
            // Mirrors the vertical branch using width, with position 2 taking the negative side.
            toY = 0;
            fromY = 0;
            int width = panel.width;
            if (panel.closing)
            {
                fromX = 0;
                if (panel.position == 2) width = -width;
                toX = width;
            }
            else 
            {
                if (panel.position == 2) width = -width;
                fromX = width;
                toX = 0;
            }
            if (panel.state == PanelState.DRAGGING)
            {
                boolean nearerStart = Math.abs(panel.offsetX - fromX)
                        < Math.abs(panel.offsetX - toX);
                if (nearerStart)
                {
                    panel.closing = !panel.closing;
                }
                else fromX = toX;
                toX = fromX;
                fromX = (int)panel.offsetX;
            }
            else if (panel.state == PanelState.FLINGING)
            {
                fromX = (int)panel.offsetX;
            }
            if ((panel.state != PanelState.FLINGING) || !panel.linearFling)
            {
                duration = panel.slideDuration * Math.abs(toX - fromX) / panel.width;
            }
            else
            {
                duration = Math.max((int)(1000 * Math.abs((toX - fromX) / panel.velocity)), 20);
            }
        }
        panel.offsetY = 0.0F;
        panel.offsetX = 0.0F;
        // A zero duration, as when a drag is released exactly at its target, finishes the same way
        // onAnimationEnd would.
        if (duration == 0)
        {
            panel.state = PanelState.IDLE;
            if (panel.closing)
            panel.content.setVisibility(View.GONE);
            panel.settle();
        } 
        else
        {
            // TranslateAnimation takes fromX, toX, fromY, toY, hence this order.
            TranslateAnimation slideAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
            slideAnimation.setDuration(duration);
            slideAnimation.setAnimationListener(panel.animationListener);
            // A linear fling uses a constant-speed interpolator so that the time computed from
            // velocity holds. Other slides use the panel's interpolator if it has one.
            if ((panel.state == PanelState.FLINGING) && panel.linearFling)
            {
                slideAnimation.setInterpolator(new LinearInterpolator());
            }
            else if (panel.interpolator != null)
            {
                slideAnimation.setInterpolator(panel.interpolator);
            }
            panel.startAnimation(slideAnimation);
        }
    }
}
