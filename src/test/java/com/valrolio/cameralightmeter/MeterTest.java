/*
 * Exercises the meter activity with two registered cameras, back "0" and front "1", each with one
 * 64x48 output and a 90 degree sensor. The tests cover the permission request and camera opening,
 * the reading taken from preview frames, and JPEG orientation. They also cover the dial's drag,
 * tap and hold control, camera switching, error and disconnect handling, and the circle layout.
 * Camera callbacks queue on the main looper, so the tests idle it after acting.
 */
package com.valrolio.cameralightmeter;

import static com.valrolio.cameralightmeter.AboutTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** Live reading, dial and camera switch, with two cameras registered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterTest.CameraDeviceShadow.class)
public class MeterTest {
	/** As on a device, a session made with a null handler reports on the calling thread's looper. */
	@Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
	public static class CameraDeviceShadow extends ShadowCameraDeviceImpl {
		@Implementation
		@Override
		protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
			// Falling back to the caller's looper queues the session callbacks on the main looper,
			// where they run when a test idles it.
			super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
		}
	}

	private ActivityController<CameraZenraZo> controller;
	private CameraZenraZo meter;
	private Bitmap frame;

	@Before
	public void setUp() {
		// currentRotation is static and outlives each activity, so every test starts it from the
		// same angle.
		CameraZenraZo.currentRotation = -128.0f;
		// The cameras are registered before the activity is built, so they already exist when the
		// meter looks for them.
		addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
		addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
		controller = Robolectric.buildActivity(CameraZenraZo.class).setup();
		meter = controller.get();
	}

	private static void addCamera(String id, int facing) {
		CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
		ShadowCameraCharacteristics shadow = Shadow.extract(chars);
		shadow.set(CameraCharacteristics.LENS_FACING, facing);
		shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
		shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
			StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(64, 48)).build());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera(id, chars);
	}

	/** The preview shows the test's frames; the permission is granted and the meter comes back. */
	private void openWithPermission() {
		// The override returns the frame field on every call, so assigning frame later changes
		// what the next update reads.
		meter.textureView = new TextureView(meter) {
			@Override
			public Bitmap getBitmap() {
				return frame;
			}
		};
		meter.textureView.setSurfaceTexture(new SurfaceTexture(0));
		shadowOf(meter.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// Pausing and resuming makes the meter run its resume path again, now with the permission
		// granted. Idling then runs the camera's open callbacks.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static float angleOf(View view) throws Exception {
		// The dial is turned with a RotateAnimation, so its angle is read by reflection from the
		// animation's private start angle. The view must have an animation set.
		Field from = RotateAnimation.class.getDeclaredField("mFromDegrees");
		from.setAccessible(true);
		return from.getFloat(view.getAnimation());
	}

	private void drag(double degrees) {
		View dial = meter.rotateButtonLayout;
		// Places the touch 100 px from the dial centre, at an angle measured clockwise from
		// straight up. sin gives x and minus cos gives y, because screen y grows downward. So 90
		// lands 100 px right of centre, and -160 lands about 34 px left and 94 px below.
		float x = (float) (dial.getWidth() / 2 + 100 * Math.sin(Math.toRadians(degrees)));
		float y = (float) (dial.getHeight() / 2 - 100 * Math.cos(Math.toRadians(degrees)));
		// Only a move is sent, with no down before it, so the dial turns on moves alone.
		dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void cameraOpensOnceAllowedAndFramesShowTheirAverage() {
		// Without the permission, the first open must only request CAMERA and must leave no
		// device.
		meter.openCamera();
		assertEquals(Manifest.permission.CAMERA, shadowOf(meter).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(meter.cameraDevice);
		openWithPermission();
		assertNotNull(meter.cameraDevice);
		assertEquals("0", meter.cameraId);

		// Red and blue pixels: channel averages 127, 0, 127 give 84.
		frame = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		frame.setPixel(0, 0, Color.RED);
		frame.setPixel(1, 0, Color.BLUE);
		int before = CameraZenraZo.sampleCount;
		meter.surfaceListener.onSurfaceTextureUpdated(meter.textureView.getSurfaceTexture());
		assertEquals("84", meter.lightIntensityText.getText().toString());
		// The circle's alpha is 255 minus the reading, 255 - 84 = 171, read from the colour's top
		// byte with >>> 24.
		assertEquals(255 - 84, meter.outerCircle.paint.getColor() >>> 24);
		assertEquals(84, meter.gaugeView.currentValue);
		assertEquals(1, CameraZenraZo.dataSeries.points.size());
		assertEquals(84, CameraZenraZo.dataSeries.points.get(0).y, 0);
		// The first new point's x is one past the static sampleCount read before the update.
		assertEquals(before + 1, CameraZenraZo.dataSeries.points.get(0).x, 0);
		// The graph keeps the newest 60 samples in view.
		for (int i = 0; i < 60; i++) meter.surfaceListener.onSurfaceTextureUpdated(null);
		assertEquals(before + 1, CameraZenraZo.graphView.viewportStart, 0);
	}

	@Test
	public void jpegOrientationFollowsTheDisplayRotation() {
		// Each row pairs a display rotation with the expected JPEG orientation for camera "0",
		// whose sensor orientation is 90.
		int[][] expected = {{Surface.ROTATION_0, 90}, {Surface.ROTATION_90, 0}, {Surface.ROTATION_180, 90}, {Surface.ROTATION_270, 180}};
		for (int[] row : expected) {
			shadowOf(meter.getWindowManager().getDefaultDisplay()).setRotation(row[0]);
			assertEquals(row[1], meter.computeJpegOrientation("0"));
		}
	}

	@Test
	public void dialTurnsByDragTapAndHoldWithinItsBoundsAndKeepsItsAngle() throws Exception {
		// A drag to 90 takes effect at once, both in the static angle and in the dial's animation.
		drag(90);
		assertEquals(90, CameraZenraZo.currentRotation, 0);
		assertEquals(90, angleOf(meter.rotateLayout), 0);
		// A drag to -160 is refused and the angle stays at 90. Single clicks then step one degree
		// each way: 90 + 1 = 91, then 91 - 2 = 89.
		drag(-160);
		assertEquals(90, CameraZenraZo.currentRotation, 0);
		meter.rightLayout.performClick();
		assertEquals(91, CameraZenraZo.currentRotation, 0);
		meter.leftLayout.performClick();
		meter.leftLayout.performClick();
		assertEquals(89, angleOf(meter.rotateLayout), 0);

		// Holding posts repeated steps. From 121, five main-looper tasks leave the angle at 123,
		// and from -133 they leave it at -135.
		CameraZenraZo.currentRotation = 121;
		meter.rightLayout.performLongClick();
		for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(123, CameraZenraZo.currentRotation, 0);
		// The up event on the held control clears its flag through the control's touch listener.
		meter.rightLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(meter.rightHeld);
		CameraZenraZo.currentRotation = -133;
		meter.leftLayout.performLongClick();
		for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(-135, CameraZenraZo.currentRotation, 0);
		meter.leftLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(meter.leftHeld);
		// A further left click at -135 leaves the angle there, at the low end of the dial's range.
		meter.leftLayout.performClick();
		assertEquals(-135, CameraZenraZo.currentRotation, 0);

		// Because the angle is static, a new meter built after this one is destroyed shows -135
		// without any input.
		controller.pause().stop().destroy();
		CameraZenraZo again = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
		assertEquals(-135, angleOf(again.rotateLayout), 0);
	}

	@Test
	public void switchReopensTheOtherCameraAndShowsItsSide() {
		openWithPermission();
		// Each tap must reopen the other camera and swap the side and switch drawables. The swap
		// is checked by the resource each background was created from.
		tap(meter.cameraRotateLayout);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", meter.cameraId);
		assertNotNull(meter.cameraDevice);
		assertEquals(R.drawable.ff, shadowOf(meter.ffbbLayout.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.camrotf, shadowOf(meter.cameraRotateLayout.getBackground()).getCreatedFromResId());
		tap(meter.cameraRotateLayout);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", meter.cameraId);
		assertEquals(R.drawable.bb, shadowOf(meter.ffbbLayout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void failedOrLostCameraIsClosedAndReopensOnResume() {
		openWithPermission();
		// An error can come before onOpened has stored the device.
		CameraDevice failed = meter.cameraDevice;
		meter.cameraDevice = null;
		// The device reaches the meter only through the callback, so the callback itself must
		// close it. The later IllegalStateException shows that it was closed.
		meter.cameraCallback.onError(failed, CameraDevice.StateCallback.ERROR_CAMERA_IN_USE);
		assertThrows(IllegalStateException.class, () -> failed.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
		// After a failure, the meter reopens the camera on the next resume.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		CameraDevice lost = meter.cameraDevice;
		// A disconnect must both clear the field and close the device.
		meter.cameraCallback.onDisconnected(lost);
		assertNull(meter.cameraDevice);
		assertThrows(IllegalStateException.class, () -> lost.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(meter.cameraDevice);
	}

	@Test
	public void circleMeasuresItsChildrenAndPlacesThemOnTheRing() {
		View child = new View(meter);
		meter.innerCircle.addView(child, new ViewGroup.LayoutParams(40, 40));
		int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
		meter.innerCircle.measure(exactly200, exactly200);
		meter.innerCircle.layout(0, 0, 200, 200);
		// The 40 px child keeps its measured size and lands with left 140, right 180 and top 80.
		// Its centre is therefore at (160, 100): level with the centre of the 200 px circle and 60
		// px to its right.
		assertEquals(140, child.getLeft());
		assertEquals(180, child.getRight());
		assertEquals(80, child.getTop());
	}
}
