/*
 * Guards the app-open ad with one flag and otherwise runs the caller's completion directly on the
 * calling thread.
 */
package listeners;

import android.app.Activity;

/**
 * Shows the app-open ad. The ad SDK stand-in never has one loaded, so the completion runs at once,
 * unless an ad is already showing.
 */
public class AppOpenManager {
    public boolean isShowingAd = false;

    public void showAdIfAvailable(Activity activity, Runnable onShowAdComplete) {
        // While the flag is true the completion is dropped entirely.
        if (isShowingAd) {
            return;
        }
        onShowAdComplete.run();
    }
}
