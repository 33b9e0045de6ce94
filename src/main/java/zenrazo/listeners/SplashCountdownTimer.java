package zenrazo.listeners;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.valrolio.cameralightmeter.CamLMcle;
import com.valrolio.cameralightmeter.CameraZenraZo;
import com.valrolio.cameralightmeter.Splash;

import tasks.CallbackHolder;

/**
 * Each tick advances the progress bar by one. On finish it hands off to the app-open ad manager, or
 * opens the meter directly when the application is not CamLMcle.
 */
public final class SplashCountdownTimer extends CountDownTimer {

    public final Splash splash;

    @Override
    public final void onFinish() {
        Application application = splash.getApplication();
        // This path starts CameraZenraZo and skips appOpenManager entirely.
        if (!(application instanceof CamLMcle)) {
            Log.e("Splash", "Failed to cast application to MagCle.");
            splash.startActivity(new Intent(splash, CameraZenraZo.class));
            return;
        }
        CamLMcle mcle = (CamLMcle) application;
        CallbackHolder callback = new CallbackHolder(24, this);
        mcle.appOpenManager.showAdIfAvailable(splash, callback);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        splash.progress++;
        splash.progressBar.setProgress(splash.progress);
    }

    public SplashCountdownTimer(Splash splash, long j) {
        // j is the total length in ms; ticks come every 1000 ms.
        super(j, 1000);
        this.splash = splash;
    }
}
