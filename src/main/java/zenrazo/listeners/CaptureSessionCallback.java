/*
 * Stores a newly configured capture session on the meter and starts the preview; a failed
 * configuration does nothing.
 */
package zenrazo.listeners;

import android.hardware.camera2.CameraCaptureSession;

import com.valrolio.cameralightmeter.CameraZenraZo;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraZenraZo meter;

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // This is skipped when the device was closed and nulled in the meantime, for example by a
        // camera switch.
        if (meter.cameraDevice != null) {
            meter.captureSession = cameraCaptureSession;
            meter.startPreview();
        }
    }

    public CaptureSessionCallback(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}
