/*
 * Decodes images from content uris at a reduced size, fits them centered into an AbsoluteLayout,
 * and writes JPEG copies to external storage. loadScaledBitmap reads only the bounds to choose
 * which side to scale and whether to rotate. decodeSampled then opens the uri three times, for the
 * bounds, the sampled bounds and the pixel decode, before an exact Matrix scale. fitToLayout
 * resizes that bitmap to fit the requested box and gives three child views the same bounds.
 * saveThumbnailFromFile decodes a file path and passes the bitmap to saveThumbnail, which returns
 * a file uri string or null.
 */
package com.seltavio.labelplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

public final class BitmapUtil
{
	/**
	 * Created once when the class loads and returned by getInstance. Every public method is
	 * static, so calls made through this instance use no state from it.
	 */
	private static BitmapUtil instance = new BitmapUtil();
	
	private BitmapUtil()
	{
		
	}
	
	/**
	 * 加载缩放过的位图. Returns null when the uri cannot be opened.
	 */
	public static Bitmap loadScaledBitmap(Context context, Uri uri, int reqWidth,
			int reqHeight)
	{
		// Reads the bounds only, then picks which side to scale. In the wide branch scaledHeight
		// equals reqHeight unless the product overflows, so tooShort is false and the first call
		// runs. Example: a 600x800 image with a 480x800 request gives scaledHeight=640 and
		// scaledWidth=600. The second call runs and scales the width to 480.
		boolean landscape = true;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream stream = null;
		try
		{
			stream = context.getContentResolver().openInputStream(uri);
		}
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
			return null;
		}
		BitmapFactory.decodeStream(stream, null, options);
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		final int imgWidth = options.outWidth;
		final int imgHeight = options.outHeight;
		// Only a strictly wider image takes this branch; a square image goes to the else branch
		// and is never rotated.
		if (imgWidth > imgHeight)
		{
			landscape = true;
			int scaledHeight = imgWidth * reqHeight / imgWidth;
			boolean tooShort = scaledHeight < reqHeight;
			int scaledWidth = imgHeight * reqWidth / imgHeight;
			boolean tooNarrow = scaledWidth < reqWidth;
			if (!tooShort || tooNarrow)
			{
				// Example: a 1600x1200 image with a 480x800 request gives scaledHeight=800, so
				// this call runs. decodeSampled samples by 1600/800=2 to 800x600, scales the width
				// to 800 and rotates, which leaves a 600x800 bitmap.
				return decodeSampled(context, uri, true, reqHeight, landscape);
			}
			else
			{
				return decodeSampled(context, uri, false, reqWidth, landscape);
			}
		}
		else
		{
			landscape = false;
			int scaledHeight = imgHeight * reqWidth / imgWidth;
			boolean tooShort = scaledHeight < reqHeight;
			int scaledWidth = imgWidth * reqHeight / imgHeight;
			boolean tooNarrow = scaledWidth < reqWidth;
			if (!tooShort || tooNarrow)
			{
				// Example: a 600x1200 image with a 480x800 request gives scaledHeight=960, which
				// is not below 800, so this call scales the height to 800 and leaves a 400x800
				// bitmap.
				return decodeSampled(context, uri, false, reqHeight, landscape);
			}
			else
			{
				return decodeSampled(context, uri, true, reqWidth, landscape);
			}
		}
	}

	/**
	 * side true scales the width to requiredSize and false scales the height. isLandscape adds a
	 * 90 degree rotation. Returns null when the uri cannot be opened.
	 */
	private static Bitmap decodeSampled(Context context, Uri uri, boolean side, int requiredSize, boolean isLandscape)
	{
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream stream = null;
		try
		{
			stream = context.getContentResolver().openInputStream(uri);
		}
		catch (FileNotFoundException e1)
		{

			e1.printStackTrace();
			return null;
		}
		BitmapFactory.decodeStream(stream, null, options);

		try
		{
			stream.close();
		}
		catch (IOException e)
		{

			e.printStackTrace();
		}
		// Java integer division already truncates, so the floor below changes nothing. An image
		// smaller than requiredSize gives 0, which BitmapFactory treats as no sampling. A
		// requiredSize of 0 throws ArithmeticException, so callers must pass a positive size.
		int scale = 0;
		if (side == true)
		{
			scale = (int) Math.floor(options.outWidth / requiredSize);
		}
		else
		{
			scale = (int) Math.floor(options.outHeight / requiredSize);
		}
		if (scale < 0)
		{
			scale = 1;
		}
		options.inSampleSize = scale;
		try
		{

			stream = context.getContentResolver().openInputStream(uri);
		}
		catch (FileNotFoundException e)
		{

			e.printStackTrace();
			return null;
		}

		BitmapFactory.decodeStream(stream, null, options);

		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The bounds above are already sampled, so a further factor multiplies the first one (0
		// counts as 1). For example, sampled bounds of 2500 give 3, so a first factor of 2 becomes 6.
		if (options.outWidth > 1000 || options.outHeight > 1000)
		{
			if (options.outWidth > options.outHeight)
			{

				options.inSampleSize = Math.max(scale, 1) * (int) Math.ceil(((double) options.outWidth / 1000));
			}
			else
			{
				options.inSampleSize = Math.max(scale, 1) * (int) Math.ceil(((double) options.outHeight / 1000));
			}
		}
		// Only this third decode allocates pixels; the two decodes before it filled in bounds
		// alone.
		options.inJustDecodeBounds = false;
		try
		{

			stream = context.getContentResolver().openInputStream(uri);
		}
		catch (FileNotFoundException e)
		{

			e.printStackTrace();
			return null;
		}
		final Bitmap tempBitmap = BitmapFactory.decodeStream(stream, null, options);
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();
		float scaleWidth = 1;
		float scaleHeight = 1;
		if (side == true)
		{
			scaleWidth = ((float) requiredSize) / width;
		}
		else
		{
			scaleHeight = ((float) requiredSize) / height;
		}
		// One factor serves both axes, so the aspect ratio is kept, and it brings the chosen side
		// to exactly requiredSize whatever sample size the decoder applied.
		Matrix m = new Matrix();
		if (side == true)
		{
			m.postScale(scaleWidth, scaleWidth);
		}
		else
		{
			m.postScale(scaleHeight, scaleHeight);
		}
		if (isLandscape)
		{
			// The rotation comes after the scale, so the side scaled to requiredSize ends up along
			// the other axis of the result.
			m.postRotate(90);
		}
		Bitmap dstbmp = Bitmap.createBitmap(tempBitmap, 0, 0, width, height, m, true);
		tempBitmap.recycle();
		return dstbmp;
	}

	public static BitmapUtil getInstance()
	{
		return instance;
	}
	
	private static String saveThumbnail(Context context, Bitmap bitmap)
	{
		Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
		
		// The target is a hidden .thumbnails folder inside an app-name folder on external storage;
		// it is created with its parents when missing, and each file is named by the current time
		// in milliseconds.
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"+context.getString(R.string.app_name)+"/.thumbnails/";
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		Uri result = Uri.parse("file://" + path + System.currentTimeMillis()
				+ ".jpg");
		try
		{
			if (bitmap != null)
			{
				OutputStream outputStream = context.getContentResolver().openOutputStream(result);
				try
				{
					bitmap.compress(fmt, 100, outputStream);
					
				}
				finally
				{
					outputStream.close();
				}
			}
			else
			{
				context.getContentResolver().delete(result, null, null);
				result = null;
			}
		}
		catch (Exception e)
		{

			// After a failure while opening or writing, the file at that uri is deleted and the
			// uri dropped.
			if (result != null)
			{
				context.getContentResolver().delete(result, null, null);
				result = null;
			}
		}
		return (result != null) ? result.toString() : null;
	}
	
	public static String saveThumbnailFromFile(Context context,String path)
	{
		try
		{
			// Decodes the whole file with no sampling, so the saved copy has the source's full
			// dimensions. OutOfMemoryError and any exception end in null rather than propagating,
			// and a file that cannot be decoded also ends in null.
			Bitmap thumb = BitmapFactory.decodeFile(path);
			String ret = saveThumbnail(context, thumb);
			// The decoded bitmap belongs to this method and is never returned, so it is recycled
			// once saveThumbnail returns.
			thumb.recycle();
			return ret;
		}
		catch (OutOfMemoryError e)
		{
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 判断位图横向还是纵向
	 */
	
	public static boolean isLandscape(Context context, Uri uri)
	{
		// Reads the bounds only. A square image counts as not landscape, and so does one that
		// cannot be opened.
		final BitmapFactory.Options tmpOpts = new BitmapFactory.Options();
		tmpOpts.inJustDecodeBounds = true;
		InputStream mInputStream = null;
		try
		{
			mInputStream = context.getContentResolver().openInputStream(uri);
		}
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
			return false;
		}
		BitmapFactory.decodeStream(mInputStream, null, tmpOpts);
		try
		{
			mInputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		int w = tmpOpts.outWidth;
		int h = tmpOpts.outHeight;
		return w > h;
	}
	
	/**
	 * 适合容器大小
	 * 
	 * @param layout
	 *            容器
	 */
	public static int[] fitToLayout(Bitmap src, AbsoluteLayout layout,
			int reqWidth, int reqHeight)
	{
		Bitmap newb = null;
		float sx = 0;
		float sy = 0;
		int width = src.getWidth();
		int height = src.getHeight();
		BigDecimal w = new BigDecimal(width);
		BigDecimal h = new BigDecimal(height);
		BigDecimal wTo = new BigDecimal(reqWidth);
		BigDecimal hTo = new BigDecimal(reqHeight);
		// The factor is rounded half up to 4 decimal places, and the same factor is used for both
		// axes, so the aspect ratio is kept.
		BigDecimal fitW = wTo.divide(w, 4, BigDecimal.ROUND_HALF_UP);
		BigDecimal mustH = fitW.multiply(h);
		// The width fit is used when the resulting height fits. Example: an 800x600 bitmap in a
		// 480x800 box gives fitW=0.6 and mustH=360, so the result is 480x360, placed at x=0,
		// y=220.
		if (mustH.compareTo(hTo) <= 0)
		{
			sx = fitW.floatValue();
			sy = fitW.floatValue();
		}
		else
		{
			BigDecimal fitH = hTo.divide(h, 4, BigDecimal.ROUND_HALF_UP);
			sx = fitH.floatValue();
			sy = fitH.floatValue();
		}
		// When the factor is not exactly 1, src is recycled and a new bitmap is shown, so callers
		// must not use the bitmap they passed in after this call.
		if (sx != 1)
		{
			Matrix m = new Matrix();
			m.postScale(sx, sy);
			newb = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), m, true);
			src.recycle();
		}
		else
		{
			newb = src;
		}
		int bitmapWidth = newb.getWidth();
		int bitmapHeight = newb.getHeight();
		int x = (reqWidth - bitmapWidth) / 2;
		int y = (reqHeight - bitmapHeight) / 2;
		// MyView, the photo ImageView and the photo layout all get the same size and offset, so
		// the three views cover exactly the same rectangle.
		MyView myView = (MyView) layout.findViewById(R.id.my_view_id);
		AbsoluteLayout.LayoutParams ps = new AbsoluteLayout.LayoutParams(bitmapWidth, bitmapHeight,
				x, y);
		myView.setLayoutParams(ps);
		ImageView imgView2 = (ImageView) layout.findViewById(R.id.photo_id);

		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(bitmapWidth, bitmapHeight,
				x, y);
		imgView2.setLayoutParams(lp);
		View photo = layout
				.findViewById(R.id.photo_layout_id);
		AbsoluteLayout.LayoutParams plp = new AbsoluteLayout.LayoutParams(bitmapWidth,
				bitmapHeight, x, y);
		photo.setLayoutParams(plp);
		imgView2.setImageBitmap(newb);
		// Returns the fitted size as {width, height}, which MessageHandler stores as fittedWidth
		// and fittedHeight.
		return new int[] { bitmapWidth, bitmapHeight };
	}
	
}
