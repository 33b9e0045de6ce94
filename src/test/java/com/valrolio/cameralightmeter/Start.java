/*
 * Boots the app from its manifest launch intent, advances the main looper by Splash.SECONDS so the
 * splash can run out, then builds the meter from the intent the splash started and prints its
 * state. The advance must come before getNextStartedActivity, which otherwise has no started
 * intent to give back.
 */
package com.valrolio.cameralightmeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (README: "Start the app"): Robolectric creates CamLMcle from the
 * manifest, the launcher activity runs out, and the screen it opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher class comes from the manifest's launch intent, not from a class named in
		// the test.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("application: " + app.getClass().getName());
		System.out.println("launcher: " + launcher.getClass().getName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Splash.SECONDS));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("launcher finished: " + launcher.isFinishing() + ", opened: " + next.getComponent().getClassName());
		// Building the meter from the splash's own intent keeps any extras the splash put on it.
		CameraZenraZo meter = Robolectric.buildActivity(CameraZenraZo.class, next).setup().get();
		// Runs the work that setup left queued on the main looper before the reading is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("reading: " + meter.lightIntensityText.getText());
		System.out.println("dial angle: " + CameraZenraZo.currentRotation);
		System.out.println("banner: " + meter.adSession.adSize.width + " x " + meter.adSession.adSize.height + " dp");
	}
}
