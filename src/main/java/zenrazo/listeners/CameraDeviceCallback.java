package zenrazo.listeners;

import android.hardware.camera2.CameraDevice;

import com.valrolio.cameralightmeter.CameraZenraZo;

/**
 * Keeps the opened device and starts a session on it. onError closes the device and clears it, so
 * later null checks skip sampling.
 */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final CameraZenraZo meter;

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        // The reference stays set after a disconnect.
        meter.cameraDevice.close();
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        meter.cameraDevice.close();
        meter.cameraDevice = null;
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        meter.cameraDevice = cameraDevice;
        meter.createCameraSession();
    }

    public CameraDeviceCallback(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}
