/*
 * Shows the about screen. onCreate reads the installed version name into a text view. It then
 * gives the ads, video, share and mail areas one AboutTouchListener each, with a distinct index
 * per area. Back closes the screen and starts CameraZenraZo.
 */
package com.valrolio.cameralightmeter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import compat.CompatActivity;

import listeners.AboutTouchListener;

public class CamAbb extends CompatActivity {
	public String versionName;
	public final String proPackage = "com.valrolio.cameralightmeterpro";
	public String tubeString;
	public RelativeLayout mailLayout, shareLayout, tubeLayout, adsLayout;
	public TextView versionView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camabb);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tubeString = getString(R.string.strtub);
		mailLayout = findViewById(R.id.laymail);
		shareLayout = findViewById(R.id.layshare);
		tubeLayout = findViewById(R.id.laytube);
		adsLayout = findViewById(R.id.layads);
		versionView = findViewById(R.id.txtvers);

		// If the package lookup fails, versionName stays null and versionView keeps its layout
		// text.
		try {
			versionName = this.getPackageManager()
					.getPackageInfo(this.getPackageName(), 0).versionName;
			versionView.setText("V " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// All four areas share one listener class; the index (0 ads, 1 video, 2 share, 3 mail)
		// tells it which action to run.
		adsLayout.setOnTouchListener(new AboutTouchListener(this, 0));
		tubeLayout.setOnTouchListener(new AboutTouchListener(this, 1));
		shareLayout.setOnTouchListener(new AboutTouchListener(this, 2));
		mailLayout.setOnTouchListener(new AboutTouchListener(this, 3));
	}


	@Override
	public final void onBackPressed() {
		finish();
		startActivity(new Intent(this, CameraZenraZo.class));
	}
}
