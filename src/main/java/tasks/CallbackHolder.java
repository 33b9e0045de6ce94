/*
 * Runs one of two deferred jobs chosen by kind, casting the target to the type that job needs.
 * Kind 24 leaves the splash for the meter. Any other kind hands this holder to a ConsentChecker.
 */
package tasks;

import android.content.Intent;

import com.valrolio.cameralightmeter.CameraZenraZo;

import zenrazo.listeners.ConsentChecker;
import zenrazo.listeners.SplashCountdownTimer;

/**
 * Deferred work, picked by kind: 24 (target the splash countdown) opens the meter and ends the
 * splash; 25 (target the meter) checks consent and shows the consent form.
 */
public final class CallbackHolder implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 24:
                SplashCountdownTimer timer = (SplashCountdownTimer) target;
                timer.splash.startActivity(new Intent(timer.splash, CameraZenraZo.class));
                // Finishing after starting the meter removes the splash from the back stack, so
                // back from the meter does not return to it.
                timer.splash.finish();
                return;
            // Every kind but 24 comes here. A kind 24 whose target is not a SplashCountdownTimer
            // would throw ClassCastException above.
            default:
                new ConsentChecker(this).checkConsent();
        }
    }

    public CallbackHolder(int i, Object obj) {
        kind = i;
        target = obj;
    }
}
