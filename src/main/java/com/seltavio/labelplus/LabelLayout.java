/*
 * Absolute-positioned container for placed label and accessory views. It keeps three maps: a count
 * per tag, a Transformation per child id, and AnimParams per child id in a TreeMap sorted by id.
 * Because static transformations are enabled, the framework asks getChildStaticTransformation
 * about each child while drawing, and that method copies in the stored Transformation when one
 * exists. reset empties the views and all maps, and removeLabel drops a child's entries and lowers
 * its tag's count. onDraw turns on antialiasing and bitmap filtering.
 */
package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.AbsoluteLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class LabelLayout extends AbsoluteLayout
{
    final Handler handler = new Handler();
    
    public Map tagCounts;
	
    public Map transforms;
    
    public Map zOrder;
    
	public LabelLayout(Context context)
	{
		super(context);
		this.setStaticTransformationsEnabled(true);
    	this.tagCounts = new HashMap();
    	// Both tags start at 0 so that incrementCount and removeLabel can unbox their counts. A
    	// tag with no entry yields null, and unboxing it throws a NullPointerException.
    	this.tagCounts.put("accessory", 0);
    	this.tagCounts.put("label", 0);
    	this.transforms = new HashMap();
		this.zOrder = new TreeMap(new ChildIdComparator(this));
	}
	
	public void reset()
    {
		this.removeAllViews();
    	this.tagCounts = new HashMap();
    	this.tagCounts.put("accessory", 0);
    	this.tagCounts.put("label", 0);
    	this.transforms = new HashMap();
		this.zOrder = new TreeMap(new ChildOrderComparator(this));
		this.invalidate();
    }
	
	public void removeLabel(int id)
	{
		View view = this.findViewById(id);
		String strTag = (String)view.getTag();
		// The count for the child's tag drops by one but never below 0: 1 becomes 0, and 0 stays
		// 0.
		int current = (Integer)this.tagCounts.get(strTag);
		-- current;
		if (current < 0)
		{
			current = 0;
		}
		removeView(view);
		if (transforms.containsKey(id))
		{
			transforms.remove(id);
		}
		if (zOrder.containsKey(id))
		{
			zOrder.remove(id);
		}
		tagCounts.remove(strTag);
		tagCounts.put(strTag, current);
	}
	
	public void putTransform(Integer id, Transformation t)
	{
		if (transforms.containsKey(id))
		{
			transforms.remove(id);
		}
		transforms.put(id, t);
	}
	
	public void putParams(Integer id, AnimParams params)
	{
		if (zOrder.containsKey(id))
		{
			zOrder.remove(id);
		}
		zOrder.put(id, params);
	}
	
	public void incrementCount(String tag)
	{
		int current = (Integer)tagCounts.get(tag);
		++current;
		tagCounts.remove(tag);
		tagCounts.put(tag, current);
	}
	
	@Override protected boolean getChildStaticTransformation(
			View child, Transformation t) 
	{
		boolean hasTransform = false;
		if (transforms.containsKey(child.getId()))
		{
			hasTransform = true;
			t.set((Transformation)transforms.get(child.getId()));
		}
		return hasTransform;
	}
	
	@Override protected void onDraw(Canvas canvas)
	{
		PaintFlagsDrawFilter flag = new PaintFlagsDrawFilter(0, 
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(flag);
	    super.onDraw(canvas);
	}
}
