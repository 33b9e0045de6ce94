/*
 * Two Robolectric checks. In the first, once the looper has run for Splash.SECONDS, the splash has
 * filled its progress bar, is finishing and has started CameraZenraZo. In the second, each return
 * of the app to the foreground asks the application's AppOpenManager for an ad on the screen just
 * started, and no completion arrives while an ad is marked as showing.
 */
package com.valrolio.cameralightmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listeners.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash runs out into the meter; coming to the foreground asks for an ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashRunsOutIntoTheMeter() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Splash.SECONDS));
		assertEquals(splash.progressBar.getMax(), splash.progressBar.getProgress());
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CameraZenraZo.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void comingToTheForegroundAsksForAnAppOpenAdOnTheStartedScreen() {
		CamLMcle app = (CamLMcle) RuntimeEnvironment.getApplication();
		List<Activity> asked = new ArrayList<>();
		List<Boolean> completed = new ArrayList<>();
		// Replaces the app's manager with one that records each activity it is asked about and
		// counts completions, while still running the inherited logic.
		app.appOpenManager = new AppOpenManager() {
			@Override
			public void showAdIfAvailable(Activity activity, Runnable onShowAdComplete) {
				asked.add(activity);
				super.showAdIfAvailable(activity, () -> completed.add(true));
			}
		};
		ActivityController<CamAbb> about = Robolectric.buildActivity(CamAbb.class).setup();
		// Stopping the only started screen sends the app to the background, so this restart is the
		// second return to the foreground; setup's start was the first.
		about.pause().stop();
		about.start();
		assertEquals(List.of(about.get(), about.get()), asked);
		assertEquals(2, completed.size());
		// While an ad shows, nothing more is asked of the ad and the completion waits.
		app.appOpenManager.isShowingAd = true;
		about.pause().stop().start();
		assertEquals(2, completed.size());
	}
}
