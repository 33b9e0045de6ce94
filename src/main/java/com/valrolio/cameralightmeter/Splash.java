/*
 * Sets up the portrait launcher layout, sets the bar's maximum to the number of seconds and starts
 * a countdown of the same length in milliseconds (3 * 1000 = 3000). The countdown keeps this
 * activity as its splash. A CallbackHolder of kind 24 later uses it to start the meter and finish
 * this screen.
 */
package com.valrolio.cameralightmeter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ProgressBar;

import compat.CompatActivity;

import zenrazo.listeners.SplashCountdownTimer;

/**
 * Launcher screen: a progress bar that the countdown advances once a second. When it runs out,
 * the countdown hands over to the app-open ad manager, whose completion opens the meter.
 */
public class Splash extends CompatActivity {
	public static final int SECONDS = 3;
	public int progress;
	public ProgressBar progressBar;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		progressBar = findViewById(R.id.progressBar);
		// One tick a second, the first at the start, so the bar fills on the last tick.
		progressBar.setMax(SECONDS);
		new SplashCountdownTimer(this, SECONDS * 1000L).start();
	}
}
