package zenrazo.listeners;

import com.valrolio.cameralightmeter.CameraZenraZo;

import tasks.CallbackHolder;

public final class ConsentChecker {

    public final CallbackHolder task;

    /**
     * The stored consent status is read but not used; the form is shown whatever it holds.
     * task.target must be a CameraZenraZo.
     */
    public final void checkConsent() {
        ((CameraZenraZo) task.target).consentInfo.store.preferences.getInt("consent_status", 0);
        ((CameraZenraZo) task.target).showConsentForm();
    }


    public ConsentChecker(CallbackHolder callbackHolder) {
        task = callbackHolder;
    }
}
