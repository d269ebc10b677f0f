/*
 * Tracks a panel's slide animation. Start sets the state to ANIMATING. End returns it to IDLE,
 * hides the content with GONE if the panel was closing, then calls settle. Repeats are ignored.
 */
package com.seltavio.labelplus;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener 
{
	private final Panel panel; 
	
	PanelAnimationListener(Panel paramPanel)
	{
		panel = paramPanel;
	}
	
	public void onAnimationEnd(Animation paramAnimation)
    {
        panel.state = PanelState.IDLE;
        if (panel.closing)
        {
        	panel.content.setVisibility(View.GONE);
        }
        panel.settle();
    }
	
	public void onAnimationRepeat(Animation paramAnimation)
    {
    }
	
	public void onAnimationStart(Animation paramAnimation)
    {
		panel.state = PanelState.ANIMATING;
    }
}
