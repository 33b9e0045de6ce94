/*
 * Main light-meter screen: it runs a camera2 preview on a TextureView and shows readings on a
 * gauge and a scrolling line chart. onCreate starts a consent-info update and ads setup, builds
 * the chart and wires controls to index-keyed listeners. The camera chain passes through fields
 * set in order. openCamera stores cameraId and previewSize and hands the device to cameraCallback.
 * createCameraSession needs cameraDevice, previewSize and an available texture, and sets
 * requestBuilder. startPreview needs captureSession and that builder. onResume starts a background
 * thread for repeating requests; onPause closes the camera and stops the thread; the ad session
 * follows resume, pause and destroy.
 */
package com.valrolio.cameralightmeter;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adclient.AdInterface;
import adclient.AdManager;

import ads.AdsSdk;

import adview.AdSession;

import callbacks.FormCallback;

import compat.CompatActivity;

import consent.ConsentFormData;
import consent.ConsentFormHost;
import consent.ConsentInfoStore;
import consent.ConsentManager;
import consent.ConsentStateHolder;
import consent.ConsentUtils;
import consent.ConsentWebView;
import consent.FormBuilder;
import consent.FormCallbackHandler;
import consent.FormFactory;
import consent.FormFailure;
import consent.LoadTimeout;
import consent.WebClient;

import data.CamValueRecord;

import errors.ErrorReporter;

import executors.ConsentExecutor;

import graph.LineChartView;
import graph.SeriesHolder;
import support.SamplePoint;

import java.util.Collections;
import java.util.Locale;

import zenrazo.listeners.CameraDeviceCallback;
import zenrazo.listeners.CaptureSessionCallback;
import listeners.AdsInitListener;
import listeners.CompletionCallback;
import listeners.ConsentUpdateListener;
import zenrazo.listeners.ControlTouchListener;
import listeners.LongPressListener;
import zenrazo.listeners.MeterTaskRunnable;
import zenrazo.listeners.PreviewSurfaceListener;
import zenrazo.listeners.StepClickListener;

import permissions.PermissionHelper;

import request.RequestParams;

import support.ColorProvider;
import support.ConsentInfoUpdate;

public class CameraZenraZo extends CompatActivity {
	/**
	 * Chart fields and currentRotation are static, so they are shared across instances; onCreate
	 * replaces the chart objects, while currentRotation survives recreation and onStart reapplies
	 * it.
	 */
	public static SeriesHolder dataSeries;
	public static float currentRotation = -128.0f;
	public static int sampleCount;
	public static LineChartView graphView;
	public AdSession adSession;
	public FrameLayout adContainer;
	public Size previewSize;
	public String cameraId;
	public TextView lightIntensityText;
	public TextureView textureView;
	public CameraDevice cameraDevice;
	public CameraCaptureSession captureSession;
	public Handler backgroundHandler;
	public HandlerThread backgroundThread;
	public CaptureRequest.Builder requestBuilder;
	public ConsentInfoStore consentInfo;
	public Dialog dialog;
	public EditText editText;
	public String pendingText;
	public GaugeView gaugeView;
	public RelativeLayout settingsLayout, saveLayout, aboutLayout, leftLayout, rightLayout,
		ffbbLayout, rotateLayout, rotateButtonLayout, cameraRotateLayout, dialogSaveLayout;
	public CameraZenraZo activity;
	public CircularRelativeLayout outerCircle, innerCircle;
	public CamValueRecord newRecord;
	public final CamValueRecord dataHelper = new CamValueRecord(this);
	public int lightIntensity;
	public CameraManager cameraManager;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the main thread.
	 */
	public final Handler mainHandler = new Handler();
	public boolean rightHeld = false;
	public boolean leftHeld = false;

	public final PreviewSurfaceListener surfaceListener = new PreviewSurfaceListener(this);
	public final CameraDeviceCallback cameraCallback = new CameraDeviceCallback(this);
	/**
	 * openCamera opens the first camera whose LENS_FACING equals this value, so changing it
	 * selects front or back.
	 */
	public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
	public boolean backCamera = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camlm);
		setRequestedOrientation(
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity = this;
		RequestParams paramsBuilder = new RequestParams();
		paramsBuilder.underAgeOfConsent = false;
		// The builder's settings, including underAgeOfConsent false, are copied into the params
		// actually sent.
		RequestParams params = new RequestParams(paramsBuilder);
		consentInfo = ConsentManager.get(this).consentInfoHolder.get();
		ConsentUpdateListener successListener = new ConsentUpdateListener(this);
		ConsentUpdateListener failureListener = new ConsentUpdateListener(this);
		ConsentExecutor consentExecutor = consentInfo.consentExecutor;
		// The consent update runs on the consent executor rather than the main thread; success and
		// failure are reported to separate ConsentUpdateListener instances.
		consentExecutor.executor.execute(
			new ConsentInfoUpdate(consentExecutor, this, params, successListener, failureListener));
		AdsSdk.initialize(this, new AdsInitListener());
		adContainer = findViewById(R.id.ad_view_container);
		// post defers the runnable until the container is attached and the main thread processes
		// its queue.
		adContainer.post(new MeterTaskRunnable(this, 0));
		textureView = findViewById(R.id.texture_view);
		lightIntensityText = findViewById(R.id.light_intensity_text_view);
		outerCircle = findViewById(R.id.circularLayout);
		innerCircle = findViewById(R.id.circlay2);
		rightLayout = findViewById(R.id.layright);
		leftLayout = findViewById(R.id.layleft);
		ffbbLayout = findViewById(R.id.layffbb);
		settingsLayout = findViewById(R.id.layset);
		saveLayout = findViewById(R.id.laysave);
		aboutLayout = findViewById(R.id.layabb);
		rotateLayout = findViewById(R.id.layrotat);
		rotateButtonLayout = findViewById(R.id.lrot);
		gaugeView = findViewById(R.id.gaugeView);
		cameraRotateLayout = findViewById(R.id.laycamrot);
		outerCircle.setBackgroundColor(Color.BLACK);
		Drawable backgroundDrawable = getResources().getDrawable(R.drawable.blk);
		innerCircle.setBackgroundImage(backgroundDrawable);
		cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
		textureView.setSurfaceTextureListener(surfaceListener);
		graphView = new LineChartView(this);
		graphView.setScrollable(true);
		// The series starts with no points and is linked both ways: it lists the chart in items,
		// and the chart lists it in series.
		dataSeries = new SeriesHolder(new ColorProvider(0), new SamplePoint[0]);
		dataSeries.items.add(graphView);
		graphView.series.add(dataSeries);
		graphView.refresh();
		graphView.viewportStart = 0.0d;
		// The visible window covers 60 units starting at 0; with scrolling enabled, later points
		// move it along.
		graphView.viewportSize = 60.0d;
		// A single empty label per axis with labelCount 1 shows no axis text.
		graphView.setVerticalLabels(new String[]{""});
		graphView.setHorizontalLabels(new String[]{""});
		graphView.getGraphViewStyle().labelCount = 1;
		graphView.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout linearLayout = findViewById(R.id.graph1);
		linearLayout.addView(graphView);
		// Builds the asset path fonts/hallfetica.ttf; Locale.US keeps formatting independent of
		// the device locale.
		Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", "hallfetica.ttf"));
		lightIntensityText.setTypeface(typeface);
		// Each listener class uses the index to choose its action, and the numbering is per class:
		// StepClickListener uses 1 for right and 0 for left, while LongPressListener uses 0 for
		// right and 1 for left.
		aboutLayout.setOnTouchListener(new ControlTouchListener(this, 4));
		saveLayout.setOnTouchListener(new ControlTouchListener(this, 5));
		settingsLayout.setOnTouchListener(new ControlTouchListener(this, 6));
		rotateButtonLayout.setOnTouchListener(new ControlTouchListener(this, 7));
		rightLayout.setOnClickListener(new StepClickListener(this, 1));
		rightLayout.setOnLongClickListener(new LongPressListener(this, 0));
		rightLayout.setOnTouchListener(new ControlTouchListener(this, 0));
		leftLayout.setOnClickListener(new StepClickListener(this, 0));
		leftLayout.setOnLongClickListener(new LongPressListener(this, 1));
		leftLayout.setOnTouchListener(new ControlTouchListener(this, 1));
		cameraRotateLayout.setOnTouchListener(new ControlTouchListener(this, 2));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A new thread is made on every resume because onPause quits the previous one and clears
		// these fields.
		backgroundThread = new HandlerThread("CameraBackground");
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper());
		// With the texture already available the camera opens at once; otherwise the surface
		// listener waits for it.
		if (textureView.isAvailable()) openCamera();
		else textureView.setSurfaceTextureListener(surfaceListener);
		if (adSession != null) {
			AdManager manager = adSession.manager;
			try {
				AdInterface adInterface = manager.adInterface;
				if (adInterface != null) adInterface.resume();
			} catch (RemoteException e) {
				// Ad resume failures are reported, not thrown, so the camera setup above is
				// unaffected.
				ErrorReporter.report(e);
			}
		}
	}

	@Override
	public final void onPause() {
		// Both fields are nulled so that startPreview's cameraDevice check returns early once the
		// screen is paused.
		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}
		if (captureSession != null) {
			captureSession.close();
			captureSession = null;
		}
		if (backgroundThread != null) {
			// quitSafely lets queued messages finish, and join waits for the thread to end; if
			// interrupted, the thread and handler fields stay non-null.
			backgroundThread.quitSafely();
			try {
				backgroundThread.join();
				backgroundThread = null;
				backgroundHandler = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (adSession != null) {
			AdManager manager = adSession.manager;
			try {
				AdInterface adInterface = manager.adInterface;
				if (adInterface != null) adInterface.pause();
			} catch (RemoteException e) {
				ErrorReporter.report(e);
			}
		}
		// The superclass pause runs last, after camera and ad cleanup.
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		if (adSession != null) {
			AdManager manager = adSession.manager;
			try {
				AdInterface adInterface = manager.adInterface;
				if (adInterface != null) adInterface.destroy();
			} catch (RemoteException e) {
				ErrorReporter.report(e);
			}
		}
		super.onDestroy();
	}


	@Override
	public final void onBackPressed() {
		// The task goes to the background instead of finishing, so this instance stays alive, and
		// the other screens return to it with a fresh Intent.
		moveTaskToBack(true);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The static angle outlives the view's animation state, so it is reapplied whenever the
		// screen starts.
		rotateView(currentRotation);
	}

	/**
	 * Derives JPEG_ORIENTATION from the sensor orientation and display rotation. With sensor 90,
	 * ROTATION_90 gives (90+270)%360 = 0, ROTATION_270 gives (90+90)%360 = 180, and ROTATION_0 and
	 * ROTATION_180 leave 90. If the characteristics cannot be read, it returns 0.
	 */
	public final int computeJpegOrientation(String id) {
		try {
			CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
			int  rotation = getWindowManager().getDefaultDisplay().getRotation();
			int orientation = chars.get(CameraCharacteristics.SENSOR_ORIENTATION);
			switch (rotation) {
				case Surface.ROTATION_0:
					break;
				case Surface.ROTATION_90:
					orientation = (orientation + 270) % 360;
					break;
				case Surface.ROTATION_180:
					break;
				case Surface.ROTATION_270:
					orientation = (orientation + 90) % 360;
					break;
			}
			return orientation;
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final void openCamera() {
		try {
			for (String id : cameraManager.getCameraIdList()) {
				CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
				if (chars.get(CameraCharacteristics.LENS_FACING) == lensFacing) {
					cameraId = id;
					StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
					// Takes the first size the device lists for SurfaceTexture output; the list
					// order is up to the device.
					previewSize = map.getOutputSizes(SurfaceTexture.class)[0];
					// Permission is checked only after cameraId and previewSize are set; without
					// it the method requests the permission and returns, and nothing here retries
					// the open.
					if (PermissionHelper.checkPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						PermissionHelper.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA});
						return;
					}
					// A null handler makes the device callbacks arrive on the calling thread's
					// looper. If no camera matches lensFacing, nothing opens and cameraId keeps
					// its previous value.
					cameraManager.openCamera(id, cameraCallback, null);
					break;
				}
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}


	public final void createCameraSession() {
		try {
			SurfaceTexture texture = textureView.getSurfaceTexture();
			// The texture buffer is sized to previewSize so the camera output matches the stream
			// chosen in openCamera.
			texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
			Surface surface = new Surface(texture);

			requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			requestBuilder.addTarget(surface);
			requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, computeJpegOrientation(cameraId));

			// The session is only requested here; a null handler delivers CaptureSessionCallback
			// events on the calling thread's looper.
			cameraDevice.createCaptureSession(
				Collections.singletonList(surface),
				new CaptureSessionCallback(this),
				null
			);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}

	public final void startPreview() {
		if (cameraDevice == null) return;
		// Auto control mode lets the camera run its own exposure and related routines on each
		// repeated frame.
		requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
		try {
			// A null capture listener means no per-frame results; frames are delivered only to the
			// preview surface, with any work on backgroundHandler.
			captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}

	public final void showConsentForm() {
		FormCallback formCallback = new FormCallback(this);
		CompletionCallback completionCallback = new CompletionCallback(this);
		ConsentStateHolder stateHolder = ConsentManager.get(this).formHolder.get();
		// Building and showing the form touches views, so calling it off the main thread throws
		// instead of continuing.
		if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method must be call on main thread.");

		ConsentFormData formData = stateHolder.formData.get();
		if (formData == null) {
			// No form data means nothing can be loaded; a FormFailure with code 3 is shown
			// instead.
			new FormFailure("No available form can be built.", 3).show();
		} else {
			FormBuilder formBuilder = stateHolder.builder.get();
			formBuilder.formData = formData;
			FormFactory formFactory = new FormFactory(formBuilder.manager, formData);
			ConsentFormHost consentForm = formFactory.provider.get();
			ConsentWebView webView = consentForm.webFactory.get();
			consentForm.webView = webView;
			webView.setBackgroundColor(Color.TRANSPARENT);
			// JavaScript is enabled because the form is HTML loaded directly into the WebView,
			// with its base URL, in the next steps.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebClient(webView));
			consentForm.callback.set(new FormCallbackHandler(formCallback, completionCallback));
			consentForm.webView.loadDataWithBaseURL(consentForm.data.baseUrl, consentForm.data.html, "text/html", "UTF-8", null);
			// LoadTimeout is posted to run on the main handler 10000 ms (10 s) after loading
			// starts.
			ConsentUtils.mainHandler.postDelayed(new LoadTimeout(consentForm), 10000L);
		}
	}

	/**
	 * A zero-duration RotateAnimation from angle to the same angle about the view's centre, with
	 * fill-after, sets the rotation immediately and keeps it; for example the default -128 leaves
	 * rotateLayout turned -128 degrees.
	 */
	public final void rotateView(double degree) {
		float angle = (float) degree;
		Animation rotateAnim = new RotateAnimation(angle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(0);
		rotateAnim.setFillEnabled(true);
		rotateAnim.setFillAfter(true);
		rotateLayout.startAnimation(rotateAnim);
	}
}
