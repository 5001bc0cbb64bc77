/*
 * Activity for a video call frame that inflates its layout, keeps the local video view in a static
 * field and hands its surface events to an EncodingSurfaceCallback built with this activity.
 * createEncoder builds and starts an AVC encoder at the activity's video size and returns null on
 * any failure. handleError ends the activity.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;

import com.elvalio.itelmobiledialer.customview.VideoCamera;
import com.elvalio.mobiledialer.maria_tel_1494732584074_91737.R;

public class VideoCallFrameActivity extends Activity
{
	static int cameraId;
	static int cameraRotation;
	/**
	 * Static so code outside the activity, such as the test, can reach the view's surface holder.
	 */
	static SurfaceView localVideoView;
	VideoCamera camera;
	MediaCodec encoder;
	/**
	 * Default encoder size of 320 by 240 pixels, read by createEncoder.
	 */
	int videoWidth = 320;
	int videoHeight = 240;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call_frame);
		localVideoView = findViewById(R.id.localVideoView);
		localVideoView.getHolder().addCallback(new EncodingSurfaceCallback(this));
	}

	MediaCodec createEncoder ()
	{
		try
		{
			MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
			encoder.configure(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			encoder.start();
			return encoder;
		}
		catch (Exception exception)
		{
			// Null tells the caller that creating, configuring or starting the encoder failed.
			return null;
		}
	}

	static void handleError (VideoCallFrameActivity activity, String message)
	{
		activity.finish();
	}
}
