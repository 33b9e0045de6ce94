/*
 * Steps the static knob rotation by one degree per click, down for kind 0 and up for any other
 * kind, then redraws the knob. A step that would leave the -135 to 123 range is skipped; for
 * example, at 123 a step up does nothing.
 */
package zenrazo.listeners;

import android.view.View;

import com.valrolio.cameralightmeter.CameraZenraZo;

public final class StepClickListener implements View.OnClickListener {
    public final int kind;
    public final CameraZenraZo meter;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The strict lower bound means a value at -135 never goes lower, while 123 can
                // still step down.
                if (CameraZenraZo.currentRotation > -135.0f && CameraZenraZo.currentRotation <= 123.0f) {
                    CameraZenraZo.currentRotation -= 1.0f;
                    meter.rotateView(CameraZenraZo.currentRotation);
                }
                return;
            default:
                if (CameraZenraZo.currentRotation >= -135.0f && CameraZenraZo.currentRotation < 123.0f) {
                    CameraZenraZo.currentRotation += 1.0f;
                    meter.rotateView(CameraZenraZo.currentRotation);
                }
                return;
        }
    }

    public StepClickListener(CameraZenraZo cameraZenraZo, int i) {
        kind = i;
        meter = cameraZenraZo;
    }
}
