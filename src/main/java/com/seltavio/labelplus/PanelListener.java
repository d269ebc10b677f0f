/*
 * Callbacks for a panel that has finished opening, and for one that has finished closing, which is
 * passed in.
 */
package com.seltavio.labelplus;

public interface PanelListener 
{
    void onPanelOpened();
    void onPanelClosed(Panel paramPanel);
}
