/*
 * Checks the meter's banner and consent flow under Robolectric. First, the banner's size for
 * several screen qualifiers and its lifecycle following the activity. Then the consent form, which
 * is refreshed off the main thread and loaded into a web view. It is either shown, or marked
 * finished and logged after ten seconds without a load.
 */
package com.valrolio.cameralightmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adclient.AdInterface;

import consent.ConsentFormHost;
import consent.ConsentManager;
import consent.ConsentStateHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import support.ConsentInfoUpdate;

/** The banner on the meter and the consent form. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
	private static CameraZenraZo meterOn(String qualifiers) {
		// Qualifiers must be set before the activity is built, so that the meter sizes the banner
		// for that screen. Idling then runs the work the meter posted during setup.
		RuntimeEnvironment.setQualifiers(qualifiers);
		CameraZenraZo meter = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return meter;
	}

	@Test
	public void bannerIsSizedForTheScreenAndFollowsTheMeter() {
		ActivityController<CameraZenraZo> controller = Robolectric.buildActivity(CameraZenraZo.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		CameraZenraZo meter = controller.get();
		// The ad session must be the container's first child and hold exactly one view, the
		// banner, whose state is then read through its manager.
		assertSame(meter.adSession, meter.adContainer.getChildAt(0));
		assertEquals(1, meter.adSession.getChildCount());
		AdInterface banner = meter.adSession.manager.adInterface;
		controller.pause();
		assertEquals(AdInterface.PAUSED, banner.state);
		controller.resume();
		assertEquals(AdInterface.RESUMED, banner.state);
		// Destroy must both mark the banner destroyed and remove it from the session.
		controller.pause().stop().destroy();
		assertEquals(AdInterface.DESTROYED, banner.state);
		assertEquals(0, meter.adSession.getChildCount());
	}

	@Test
	public void bannerHeightFollowsTheWidthBandsWithinTheCapAndFloor() {
		// Each row is a qualifier string followed by the expected height in dp as text. The same
		// 700dp width gives 87 with 800dp of height but 60 with 400dp, and the smallest screen
		// gives 50.
		String[][] screens = {
			{"w411dp-h800dp", "64"}, {"w500dp-h800dp", "68"}, {"w600dp-h800dp", "77"},
			{"w640dp-h800dp", "81"}, {"w700dp-h800dp", "87"},
			{"w700dp-h400dp", "60"}, {"w320dp-h300dp", "50"}};
		for (String[] screen : screens) {
			CameraZenraZo meter = meterOn(screen[0]);
			assertEquals(screen[0], Integer.parseInt(screen[1]), meter.adSession.adSize.height);
			assertTrue(meter.adSession.adSize.adaptive);
		}
	}

	/** Waits for the refresh on the consent executor to reach the main thread and build the form. */
	private static ConsentFormHost formOf(CameraZenraZo meter, ConsentFormHost before) throws InterruptedException {
		// Polls at most 500 times at 10 ms, about five seconds in all, idling the main looper on
		// each pass so the refresh's posted work can run. Comparing identity against before lets a
		// caller wait for a form newer than one it already has. On timeout the unchanged form is
		// returned.
		ConsentStateHolder state = ConsentManager.get(meter).formHolder.get();
		for (int i = 0; i < 500 && state.form.get() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return state.form.get();
	}

	@Test
	public void consentFormLoadsAndIsShownOrFailsAfterTenSeconds() throws Exception {
		CameraZenraZo meter = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
		ConsentFormHost form = formOf(meter, null);
		assertEquals(ConsentInfoUpdate.REQUIRED, ConsentManager.get(meter).preferences.getInt("consent_status", 0));
		assertEquals(ConsentInfoUpdate.FORM_HTML, shadowOf(form.webView).getLastLoadDataWithBaseURL().data);
		// The page-finished callback is invoked by hand, because Robolectric's web view does not
		// render pages. That callback is what marks the form loaded and shows its dialog.
		shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, "about:blank");
		assertTrue(form.dialog.isShowing());
		// The web view's root must be the dialog's decor view, which means the form is hosted
		// inside that dialog.
		assertSame(form.dialog.getWindow().getDecorView(), form.webView.getRootView());

		CameraZenraZo second = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
		// A second meter builds a second form. It never gets a page-finished call, so only the
		// timeout can end it.
		ConsentFormHost unloaded = formOf(second, form);
		assertNotSame(form, unloaded);
		// idleFor advances the looper clock. At nine seconds the form is still pending. At ten it
		// is finished without having loaded and the timeout message is logged, while the first
		// form stays loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse(unloaded.finished);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(unloaded.finished);
		assertFalse(unloaded.loaded);
		assertTrue(ShadowLog.getLogsForTag("ErrorReporter").stream().anyMatch(log -> log.msg.equals("Web view timed out.")));
		assertTrue(form.loaded);
	}
}
