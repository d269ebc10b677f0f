package com.seltavio.labelplus;

/**
 * A plain holder of bounds and scale, kept per child id in LabelLayout.zOrder.
 */
public final class AnimParams 
{ 
	public int left;
	public int top;
	public int right;
	public int bottom;
	public float scale; 
}
