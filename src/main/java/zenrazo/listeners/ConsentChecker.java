package zenrazo.listeners;

import com.valrolio.cameralightmeter.CameraZenraZo;

import tasks.CallbackHolder;

public final class ConsentChecker {

    public final CallbackHolder task;

    /**
     * The form is shown whatever consent status is stored.
     * task.target must be a CameraZenraZo.
     */
    public final void checkConsent() {
        ((CameraZenraZo) task.target).showConsentForm();
    }


    public ConsentChecker(CallbackHolder callbackHolder) {
        task = callbackHolder;
    }
}
