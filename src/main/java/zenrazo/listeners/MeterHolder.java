/*
 * Holds one meter reference, which is fixed at construction.
 */
package zenrazo.listeners;

import com.valrolio.cameralightmeter.CameraZenraZo;

public final class MeterHolder {
    public final CameraZenraZo meter;

    public MeterHolder(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}
