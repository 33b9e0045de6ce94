/*
 * When the consent form reports it has loaded, this class shows the form over the meter activity
 * it was given at construction. That meter is the only state it keeps.
 */
package callbacks;

import com.valrolio.cameralightmeter.CameraZenraZo;

import consent.ConsentFormHost;
import consent.FormCallbackHandler;

/**
 * The consent form has loaded: show it on the meter.
 */
public final class FormCallback implements FormCallbackHandler.Loaded {
    public final CameraZenraZo meter;

    @Override
    public final void onLoaded(ConsentFormHost form) {
        form.show(meter);
    }

    public FormCallback(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}
