package zenrazo.listeners;

import android.hardware.camera2.CameraDevice;

import com.valrolio.cameralightmeter.CameraZenraZo;

/**
 * Keeps the opened device and starts a session on it. onError and onDisconnected close the device
 * they are given and clear the reference, so later null checks skip sampling.
 */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final CameraZenraZo meter;

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        cameraDevice.close();
        meter.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        cameraDevice.close();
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
