/*
 * Panel callbacks that move the logo between two containers: it goes to the bottom layout when the
 * panel opens and back inside the panel when it closes.
 */
package com.seltavio.labelplus;

import android.widget.LinearLayout;

final class LogoPanelListener implements PanelListener {
	final LabelPlusActivity activity;
	LogoPanelListener(LabelPlusActivity j) {
		activity=j;
	}
	public final void onPanelOpened() {
		((LinearLayout)activity.findViewById(R.id.logo_inside)).removeAllViews();  
		// The inside container is cleared first, so the logo is not shown in both places.
		LinearLayout home=(LinearLayout)activity.findViewById(R.id.logo_bottom);  
		activity.addLogo(home);
	}
	public final void onPanelClosed(Panel panel) {
		// The closed panel is raised above its sibling views in z-order.
		panel.bringToFront();
		((LinearLayout)activity.findViewById(R.id.logo_bottom)).removeAllViews();  
		LinearLayout home=(LinearLayout)activity.findViewById(R.id.logo_inside);  
		activity.addLogo(home);
	}
	
}
