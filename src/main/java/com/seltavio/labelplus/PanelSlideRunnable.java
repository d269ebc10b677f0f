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
	
	/**
	 * Slides from the current offset to 0 (open) or the full size (closed). Top panels close to
	 * -height and left panels to -width.
	 */
	public void run()
    {
        // k, i: start and end X; m, j: start and end Y of the slide
        int duration, i, j, k, m;
        if (panel.state == PanelState.FLINGING)
        {
            // For top (0) and left (2) panels a positive velocity opens the panel, and for the
            // others it closes it.
            panel.closing = ((panel.position == 0) || (panel.position == 2)) ^ panel.velocity > 0;
        }
        if (panel.orientation == 1)
        {
            i = 0;
            k = 0;
            int height = panel.height;
            if (panel.closing)
            {
                m = 0;
                if (panel.position == 0) height = -height;
                j = height;
            }
            else 
            {
                if (panel.position == 0) height = -height;
                m = height;
                j = 0;
            }
            if (panel.state == PanelState.DRAGGING)
            {
                // A drag ends at whichever end is nearer the current offset. For example, a bottom
                // panel opening with height 200 has m=200 and j=0. At offset 150 it is nearer 200,
                // so closing flips to true and it slides 150 to 200.
                boolean bool = Math.abs(panel.offsetY - m) < Math.abs(panel.offsetY - j);
                if (bool)
                {
                    panel.closing = (panel.closing ? false : true);
                }
                else m = j;
                j = m;
                m = (int)panel.offsetY;
            }
            else if (panel.state == PanelState.FLINGING)
            {
                m = (int)panel.offsetY;
            }
            if ((panel.state != PanelState.FLINGING) || !panel.linearFling)
            {
                // Duration is proportional to distance. A slideDuration of 300 with height 200 and
                // distance 50 gives 75 ms. Height must not be zero.
                duration = panel.slideDuration * Math.abs(j - m) / panel.height;
            }
            else
            {
                // A linear fling lasts as long as the distance takes at the fling velocity in
                // pixels per second, with a floor of 20 ms. For example, 400 px at 2000 gives 200
                // ms.
                duration = Math.max((int)(1000 * Math.abs((j - m) / panel.velocity)), 20);
            }    
        }
        else
        {
            j = 0;
            m = 0;
            int width = panel.width;
            if (panel.closing)
            {
                k = 0;
                if (panel.position == 2) width = -width;
                i = width;
            }
            else 
            {
                if (panel.position == 2) width = -width;
                k = width;
                i = 0;
            }
            if (panel.state == PanelState.DRAGGING)
            {
                // Same nearer-end choice as the vertical branch, using offsetX.
                boolean bool = Math.abs(panel.offsetX - k) < Math.abs(panel.offsetX - i);
                if (bool)
                {
                    panel.closing = (panel.closing ? false : true);
                }
                else k = i;
                i = k;
                k = (int)panel.offsetX;
            }
            else if (panel.state == PanelState.FLINGING)
            {
                k = (int)panel.offsetX;
            }
            if ((panel.state != PanelState.FLINGING) || !panel.linearFling)
            {
                duration = panel.slideDuration * Math.abs(i - k) / panel.width;
            }
            else
            {
                duration = Math.max((int)(1000 * Math.abs((i - k) / panel.velocity)), 20);
            }
        }
        // Offsets are cleared because the animation now carries the panel from its start point.
        panel.offsetY = 0.0F;
        panel.offsetX = 0.0F;
        // Zero distance has nothing to animate, so it finishes at once the same way
        // PanelAnimationListener does.
        if (duration == 0)
        {
            panel.state = PanelState.IDLE;
            if (panel.closing)
            panel.content.setVisibility(View.GONE);
            panel.settle();
        } 
        else
        {
            // TranslateAnimation takes fromX, toX, fromY, toY, hence the order k, i, m, j.
            TranslateAnimation slideAnimation = new TranslateAnimation(k, i, m, j);
            slideAnimation.setDuration(duration);
            slideAnimation.setAnimationListener(panel.animationListener);
            // A linear fling keeps a constant speed so its duration matches the velocity-based
            // value.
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
