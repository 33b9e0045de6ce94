/*
 * Drives the about flow end to end under Robolectric. A tap on the meter's about control must
 * start CamAbb, and that intent builds the about screen. Each of its four controls must start the
 * matching store, video, share or mail intent, and then back must return to the meter.
 */
package com.valrolio.cameralightmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen opened from the meter. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Sends a down and then an up at the same point, because the listeners act on up but must see
	 * the down first. The other test classes reuse this helper.
	 */
	static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void aboutShowsTheVersionAndItsControlsStartTheirIntents() {
		CameraZenraZo meter = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
		tap(meter.aboutLayout);
		Intent opened = shadowOf(meter).getNextStartedActivity();
		assertEquals(CamAbb.class.getName(), opened.getComponent().getClassName());
		// Building from the captured intent gives the about screen exactly the intent the meter
		// sent.
		CamAbb about = Robolectric.buildActivity(CamAbb.class, opened).setup().get();
		assertEquals("V 1.0", about.versionView.getText().toString());

		tap(about.adsLayout);
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.valrolio.cameralightmeterpro", intent.getDataString());
		tap(about.tubeLayout);
		intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(about.getString(R.string.strtub), intent.getDataString());
		tap(about.shareLayout);
		intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.valrolio.cameralightmeter"));
		tap(about.mailLayout);
		intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:", intent.getDataString());
		assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("V 1.0"));

		// Back must both finish the about screen and start the meter again, which is read from the
		// next started activity.
		about.onBackPressed();
		assertTrue(about.isFinishing());
		assertEquals(CameraZenraZo.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}
}
