/*
 * Links the lifecycle of the local camera preview surface to camera and encoder setup and teardown
 * for a video call activity. On creation it opens a camera if needed, preferring camera 1 and
 * falling back to 0, then sets the preview size, asks the activity for an encoder, and starts the
 * preview. Any failure finishes the activity. On destruction it closes the camera, then stops and
 * releases the encoder. It reads and writes the activity's camera and encoder fields and its
 * static camera id.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.VideoCamera;
import com.elvalio.mobiledialer.maria_tel_1494732584074_91737.R;

final class EncodingSurfaceCallback implements SurfaceHolder.Callback
{
	final VideoCallFrameActivity activity;
	
	EncodingSurfaceCallback (VideoCallFrameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated (SurfaceHolder surfaceHolder)
	{
		Log.i("encodingCallback", "surfaceCreated");

		// A new camera is built only when none exists or none is open; otherwise the existing
		// camera is reused and only the encoder is recreated.
		if ((activity.camera == null) || (!VideoCamera.isOpened()))
		{
			activity.camera = new VideoCamera(activity.getApplicationContext());
			if (VideoCamera.hasCamera(1)) {
				VideoCallFrameActivity.cameraId = 1;
			}
			else
			{
				// Only one camera available: fall back to camera 0 and hide the switch button
				VideoCallFrameActivity.cameraId = 0;
				activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
			}

			// Each failure returns early, so no encoder is created for a camera that could not be
			// opened or sized.
			if (!activity.camera.open(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraRotation)) {
				Log.e("Camera", "Failed to open camera");
				activity.finish();
				return;
			}
			if (!activity.camera.setPreviewSize(activity.videoWidth, activity.videoHeight)) {
				Log.e("Camera", "Failed to access camera");
				activity.finish();
				return;
			}

		}


		activity.encoder =  activity.createEncoder();

		if (activity.encoder == null)
		{
			Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
			Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}

		Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
		try
		{

			// The encoder and display must be attached before startPreview.
			activity.camera.setEncoder(activity.encoder);
			activity.camera.setPreviewDisplay(surfaceHolder);
			activity.camera.startPreview();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			activity.finish();
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format,
									 int width, int height)
	{
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
		// Runs on every surface change, keeping the local view above other surfaces.
		VideoCallFrameActivity.localVideoView.setZOrderOnTop(true);
	}

	@Override
	public final void surfaceDestroyed (SurfaceHolder surfaceHolder)
	{
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
		try
		{
			// If closing or stopping throws, the error goes to handleError with an empty message.
			if (activity.camera != null) {
				activity.camera.close();
			}
			if (activity.encoder != null)
			{
				activity.encoder.stop();
				activity.encoder.release();
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			VideoCallFrameActivity.handleError(activity, "");
		}
	}
}
