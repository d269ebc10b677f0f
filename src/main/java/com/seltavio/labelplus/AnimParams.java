package com.seltavio.labelplus;

/**
 * A plain holder of bounds and rotation, kept per child id in LabelLayout.zOrder.
 */
public final class AnimParams 
{ 
	public int left;
	public int top;
	public int width;
	public int height;
	public float rotation; 
}
