/*
 * ImageView that draws with antialiasing and bitmap filtering set through a draw filter. If
 * drawing throws, the stack trace is printed and the error listener gets this view's id, so the
 * exception goes no further.
 */
package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.widget.ImageView;

public final class SmoothImageView extends ImageView
{
    final Handler handler;
    
	private ViewErrorListener errorListener;
	
	public SmoothImageView(
			Context context, 
			ViewErrorListener aerrorListener) 
	{
		super(context);
		handler = new Handler();
		errorListener = aerrorListener;
	}
	
	@Override protected void onDraw(Canvas canvas)
	{
		try
		{
			PaintFlagsDrawFilter flag = new PaintFlagsDrawFilter(0, 
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			canvas.setDrawFilter(flag);
		    super.onDraw(canvas);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorListener.onError(this.getId());
		}
	}	
}
