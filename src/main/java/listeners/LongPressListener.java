/*
 * Starts the held-button repeat for the meter's left or right knob. The long click sets the
 * matching flag, then posts a MeterTaskRunnable of kind 1 to the meter's main handler.
 */
package listeners;

import android.view.View;

import com.valrolio.cameralightmeter.CameraZenraZo;

import zenrazo.listeners.MeterTaskRunnable;

/**
 * Holding right (kind 0) sets rightHeld and holding left (kind 1) sets leftHeld, then the
 * repeating knob step starts. Releasing the control clears the flag (ControlTouchListener).
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final CameraZenraZo meter;
    public final int kind;

    @Override
    public final boolean onLongClick(View view) {
        if (kind == 0) {
            meter.rightHeld = true;
        } else {
            meter.leftHeld = true;
        }
        meter.mainHandler.post(new MeterTaskRunnable(meter, 1));
        // Returning true consumes the long click, so releasing the button does not also fire its
        // ordinary one-step click.
        return true;
    }

    public LongPressListener(CameraZenraZo cameraZenraZo, int i) {
        meter = cameraZenraZo;
        kind = i;
    }
}
