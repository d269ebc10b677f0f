package com.seltavio.labelplus;

/**
 * What a Panel is doing: resting, touched, following a drag, sliding after a fling, or playing
 * its slide animation.
 */
enum PanelState
{
	IDLE, PRESSED, DRAGGING, FLINGING, ANIMATING
}
