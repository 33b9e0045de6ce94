/*
 * Receives the outcome of the consent information refresh. On success it moves to the main thread
 * and runs CallbackHolder kind 25 with the meter. On failure it passes the error to ErrorReporter.
 */
package listeners;

import com.valrolio.cameralightmeter.CameraZenraZo;

import consent.FormFailure;

import errors.ErrorReporter;

import tasks.CallbackHolder;

/**
 * Result of the consent information refresh: success checks consent and shows the form on the
 * meter, on the main thread; failure is reported.
 */
public final class ConsentUpdateListener implements Runnable, FormFailure.Listener {
    public final CameraZenraZo meter;

    @Override
    public final void run() {
        // The refresh can finish off the main thread, and the check and the form touch views. So
        // the work is posted with runOnUiThread rather than run here.
        meter.runOnUiThread(new CallbackHolder(25, meter));
    }

    @Override
    public final void onFailure(FormFailure failure) {
        ErrorReporter.report(failure);
    }

    public ConsentUpdateListener(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}
