/*
 * Application object that tracks the most recently started activity so an app-open ad can be shown
 * on it. onCreate registers this object for activity lifecycle callbacks, initializes the ads SDK,
 * registers it through c0_2 and then creates the AppOpenManager. onActivityStarted updates
 * currentActivity unless an ad is showing, and c passes that activity to showAdIfAvailable. The
 * other lifecycle callbacks are empty.
 */
package com.valrolio.cameralightmeter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.AdsSdk;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.q_2;

import listeners.AdsInitListener;
import listeners.AppOpenManager;
import listeners.CompletionCallback;

public class CamLMcle extends Application implements Application.ActivityLifecycleCallbacks, d_2 {
	public Activity currentActivity;
	public AppOpenManager appOpenManager;

	@Override
	public final void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
		AdsSdk.initialize(this, new AdsInitListener());
		c0_2.k.h.a(this);
		// appOpenManager is assigned last, so onActivityStarted and c rely on onCreate having
		// completed before they run.
		appOpenManager = new AppOpenManager();
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		// While isShowingAd is true, starts are ignored, so currentActivity keeps the activity
		// recorded before the ad began.
		if (!appOpenManager.isShowingAd) {
			currentActivity = activity;
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
	}

	@Override
	public final void onActivityPaused(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}

	@Override
	public final void a(q_2 lifecycleOwner) {
		lifecycleOwner.g().z(this);
	}

	@Override
	public final void b() {
	}

	// Shows the app-open ad on the last started activity
	@Override
	public final void c() {
		// currentActivity is null until the first onActivityStarted call.
		appOpenManager.showAdIfAvailable(currentActivity, new CompletionCallback(appOpenManager));
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onDestroy() {
	}
}
