/*
 * Robolectric test that starts the activity, fires the surface callback registered on the local
 * video view and checks that an encoder exists after creation and the camera is closed after
 * destruction.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.elvalio.itelmobiledialer.customview.VideoCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest
{
	@Test
	public void surfaceRunsEncoderAndCamera ()
	{
		var activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
		// The shadow's fake holder lets the test invoke surface callbacks without a real display.
		var holder = shadowOf(VideoCallFrameActivity.localVideoView).getFakeSurfaceHolder();
		// Takes the first registered callback, expected to be the one onCreate added.
		var callback = holder.getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		assertNotNull(activity.encoder);
		callback.surfaceDestroyed(holder);
		assertFalse(VideoCamera.isOpened());
	}
}
