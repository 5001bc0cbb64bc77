/*
 * Wraps one static Android camera shared by every instance, so isOpened can report its state
 * without an instance. Call open first: every other instance method dereferences the field and
 * fails if it is still null. setEncoder copies each preview frame into a MediaCodec input buffer,
 * and close releases the camera and clears the field.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VideoCamera
{
	private static Camera camera;

	public VideoCamera (Context context)
	{
	}

	public static boolean isOpened ()
	{
		return camera != null;
	}

	public static boolean hasCamera (int id)
	{
		// Valid ids run from zero to the camera count minus one.
		return id < Camera.getNumberOfCameras();
	}

	public boolean open (int id, int rotation)
	{
		try
		{
			// Camera.open throws a RuntimeException when the camera is busy or missing; it is
			// caught here so the caller gets false.
			camera = Camera.open(id);
			camera.setDisplayOrientation(rotation);
			return true;
		}
		catch (RuntimeException exception)
		{
			return false;
		}
	}

	public boolean setPreviewSize (int width, int height)
	{
		try
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(width, height);
			camera.setParameters(parameters);
			return true;
		}
		catch (RuntimeException exception)
		{
			return false;
		}
	}

	public void setEncoder (MediaCodec encoder)
	{
		camera.setPreviewCallback((data, previewCamera) -> {
			// A timeout of zero never blocks; with no free input buffer the index is negative and
			// that frame is dropped.
			int index = encoder.dequeueInputBuffer(0);
			if (index >= 0)
			{
				encoder.getInputBuffer(index).put(data);
				// Presentation time is in microseconds, so 2,000,000,000 ns becomes 2,000,000.
				encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
			}
		});
	}

	public void setPreviewDisplay (SurfaceHolder holder) throws IOException
	{
		camera.setPreviewDisplay(holder);
	}

	public void startPreview ()
	{
		camera.startPreview();
	}

	public void close ()
	{
		camera.release();
		// Clearing the field makes isOpened return false afterwards.
		camera = null;
	}
}
