/*
 * Dispatches each message by its what code to UI work on the activity it holds: toasts for save
 * results and limits, a share chooser for a saved image, showing or hiding frameLayout, a short
 * vibration, and loading a newly picked or captured photo. Both photo branches reset the
 * activity's mode, data and views, read the measured box size from shared preferences, and decode
 * and fit the image through BitmapUtil. They then record the fitted size and rotation, ask for the
 * progress frame to be hidden and call afterPhotoLoaded. Codes with no branch are ignored.
 */
package com.seltavio.labelplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class MessageHandler extends Handler
{
	final LabelPlusActivity activity;

	MessageHandler(LabelPlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// Any exception from a branch is caught at the bottom and logged, so a failing branch
		// stops with no toast.
		try
		{
			if (msg.what == LabelPlusActivity.MSG_SAVED)
			{
				Toast.makeText(activity, R.string.save_done, Toast.LENGTH_LONG)
						.show();
				System.gc();
			}
			else if (msg.what == LabelPlusActivity.MSG_SHARE_AFTER_SAVE)
			{
				// Shares a fresh JPEG copy of pendingFile, not the file itself, so pendingFile
				// must be set before this code is sent; the stream extra carries that copy's file
				// uri.
				String _path = BitmapUtil.getInstance().saveThumbnailFromFile(activity,
						activity.pendingFile.getAbsolutePath());
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.subject));
				i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.Text));
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse(_path));
				i.setType("image/jpeg");
				activity.startActivity(Intent.createChooser(i, activity.getString(R.string.mailSelect)));
			}
			else if (msg.what == LabelPlusActivity.MSG_SAVE_FAILED)
			{
				Toast.makeText(activity, R.string.save_failed,
						Toast.LENGTH_LONG).show();
			}
			else if (msg.what == LabelPlusActivity.MSG_PROGRESS)
			{
				// msg.obj must be a Boolean. A null fails on unboxing and any other type fails the
				// cast, and either exception is logged by the outer catch.
				boolean showSplash = (Boolean) msg.obj;
				if (showSplash)
				{
					activity.frameLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					activity.frameLayout.setVisibility(View.INVISIBLE);
				}
			}
			else if (msg.what == LabelPlusActivity.MSG_NO_MORE_LABELS)
			{
				Toast.makeText(activity, R.string.no_more_labels,
						Toast.LENGTH_LONG).show();
				// After the toast myView is reset, the same as in the accessory branch below.
				activity.myView.reset();
			}
			else if (msg.what == LabelPlusActivity.MSG_LOW_MEMORY)
			{
				Toast.makeText(activity, R.string.low_memory_error,
						Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == LabelPlusActivity.MSG_GALLERY_RESULT)
			{
				// Mode and data are reset before any view changes and before the new photo loads.
				// The view changes have their own catch, so a failure among them is logged and the
				// load still goes on.
				activity.restoreMode();
				activity.resetData();
				try
				{
					activity.desLayout.setVisibility(View.INVISIBLE);
					activity.photoLayout.setVisibility(View.VISIBLE);
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.logoButton.setVisibility(View.VISIBLE);
					activity.topPanel.setVisibility(View.INVISIBLE);
					activity.topPanel.setOpen(false, false);
					activity.photoLayer.reset();
					activity.myView.reset();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// The picked image is pendingIntent's data uri, so pendingIntent must hold the
				// result before this code arrives.
				Uri uri = activity.pendingIntent.getData();
				SharedPreferences sharedPreferences = activity
						.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
				// The target box comes from shared preferences named after the package. If either
				// stored size is missing or not positive, the branch ends without loading and
				// without sending the progress-off message.
				activity.measuredWidth = sharedPreferences.getInt(
						"Measure_Width", 0);
				activity.measuredHeight = sharedPreferences.getInt(
						"Measure_Height", 0);
				if (activity.measuredWidth > 0 && activity.measuredHeight > 0)
				{
					// rotated uses the same strict width-greater-than-height test by which
					// loadScaledBitmap decides to rotate, so it records whether the shown bitmap
					// was turned 90 degrees.
					activity.rotated = BitmapUtil.getInstance().isLandscape(activity, uri);
					
					Bitmap bitmap = BitmapUtil.getInstance().loadScaledBitmap(activity, uri, activity.measuredWidth,
							activity.measuredHeight);
					int[] r = BitmapUtil.getInstance().fitToLayout(bitmap,
							activity.photoLayout, activity.measuredWidth,
							activity.measuredHeight);
					activity.fittedWidth = r[0];
					activity.fittedHeight = r[1];
					// The progress frame is switched off by posting MSG_PROGRESS with obj false
					// through activity.handler rather than by touching frameLayout here.
					Message msg2 = new Message();
					msg2.what = LabelPlusActivity.MSG_PROGRESS;
					msg2.obj = false;
					activity.handler.sendMessage(msg2);
					
					activity.afterPhotoLoaded();
				}
			}
			else if (msg.what == LabelPlusActivity.MSG_CAMERA_RESULT)
			{
				activity.restoreMode();
				activity.resetData();
				try
				{
					activity.desLayout.setVisibility(View.INVISIBLE);
					activity.photoLayout.setVisibility(View.VISIBLE);
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.logoButton.setVisibility(View.VISIBLE);
					activity.topPanel.setVisibility(View.INVISIBLE);
					activity.topPanel.setOpen(false, false);
					activity.photoLayer.reset();
					activity.myView.reset();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// This branch reads the file that startCamera asked the camera to write, not the
				// intent's data.
				Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera.jpg"));
				SharedPreferences sharedPreferences = activity
						.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
				activity.measuredWidth = sharedPreferences.getInt(
						"Measure_Width", 0);
				activity.measuredHeight = sharedPreferences.getInt(
						"Measure_Height", 0);
				if (activity.measuredWidth > 0 && activity.measuredHeight > 0)
				{
					// Unlike the picked-photo branch, decode failures here, including
					// OutOfMemoryError, do not end the branch: they are logged, the frame is
					// still hidden and afterPhotoLoaded still runs.
					try
					{
						activity.rotated = BitmapUtil.getInstance().isLandscape(activity, uri);
						Bitmap bitmap = BitmapUtil.getInstance().loadScaledBitmap(activity, uri, activity.measuredWidth,
								activity.measuredHeight);
						int[] r = BitmapUtil.getInstance().fitToLayout(bitmap,
								activity.photoLayout, activity.measuredWidth,
								activity.measuredHeight);
						activity.fittedWidth = r[0];
						activity.fittedHeight = r[1];
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					catch (OutOfMemoryError e)
					{
						e.printStackTrace();
					}
					Message msg2 = new Message();
					msg2.what = LabelPlusActivity.MSG_PROGRESS;
					msg2.obj = false;
					activity.handler.sendMessage(msg2);
					activity.afterPhotoLoaded();
				}
			}
			else if (msg.what == LabelPlusActivity.MSG_NO_MORE_ACCESSORY)
			{
				Toast.makeText(activity, R.string.no_more_accessory,
						Toast.LENGTH_LONG).show();
				activity.myView.reset();
			}
			else if (msg.what == LabelPlusActivity.MSG_VIBRATE)
			{
				Vibrator vd = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
				vd.vibrate(100);
			}
			else if (msg.what == LabelPlusActivity.MSG_RESTORE_MODE)
			{
				activity.restoreMode();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
};
