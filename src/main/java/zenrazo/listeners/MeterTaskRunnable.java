/*
 * Runs work posted for the meter. Kind 0 sets up the banner, sizes it from the container width and
 * the screen height in dp, and loads it. Other kinds move the knob one degree per run and repost
 * themselves through mainHandler for as long as a step button is held. The repeat loop shares the
 * static currentRotation with the touch and click listeners, and it ends once ControlTouchListener
 * clears both held flags.
 */
package zenrazo.listeners;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.valrolio.cameralightmeter.CameraZenraZo;

import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;
import support.RequestBuilder;

/**
 * kind 0 builds and loads the banner. Any other kind is the hold-to-repeat knob step, which
 * reposts itself while rightHeld or leftHeld is set.
 */
public final class MeterTaskRunnable implements Runnable {

    /**
     * Kind 0 is the banner; every repost uses 1.
     */
    public final int kind;
    public final CameraZenraZo meter;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                meter.adSession = new BannerView(meter);
                meter.adSession.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // Clearing the container first leaves a single banner in it if this runs again.
                meter.adContainer.removeAllViews();
                meter.adContainer.addView(meter.adSession);
                Display defaultDisplay = meter.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // The container width is in pixels; before layout it is 0, so the full display
                // width is used instead.
                float width = meter.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // Pixels are converted to dp; for example, 1080 px at density 2.625 gives 411 dp.
                int widthDp = (int) (width / density);
                Resources resources = (meter.getApplicationContext() != null ? meter.getApplicationContext() : meter).getResources();
                int screenHeight;
                DisplayMetrics screenMetrics;
                if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    // The screen height is converted to dp and rounded; for example, 2340 px at
                    // 2.625 gives 891.
                    screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                } else {
                    screenHeight = -1;
                }
                BannerSize adSize;
                if (screenHeight == -1) {
                    // Without usable resources or display metrics, the UNAVAILABLE size is used
                    // and no height is computed.
                    adSize = BannerSize.UNAVAILABLE;
                } else {
                    // Banner height follows the width, capped at 15% of the screen height and never below 50
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                    int height;
                    // Width bands choose a height. Above 655 scales a 728x90 shape, 633 to 655 is
                    // a fixed 81, 527 to 632 scales 468x60, 433 to 526 is a fixed 68, and anything
                    // else scales 320x50. For 411 dp this gives 411/320*50 = 64.2, rounded to 64.
                    if (widthDp > 655) {
                        height = Math.round((widthDp / 728.0f) * 90.0f);
                    } else if (widthDp > 632) {
                        height = 81;
                    } else if (widthDp > 526) {
                        height = Math.round((widthDp / 468.0f) * 60.0f);
                    } else if (widthDp > 432) {
                        height = 68;
                    } else {
                        height = Math.round((widthDp / 320.0f) * 50.0f);
                    }
                    // The height is clamped to the cap and then raised to at least 50, so the
                    // floor wins when the cap is lower. For example, 411 dp gives 411x64, while a
                    // 300 dp screen caps at 45 and still gets 50.
                    adSize = new BannerSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
                }
                adSize.adaptive = true;
                meter.adSession.setAdSize(adSize);
                RequestBuilder builder = new RequestBuilder();
                BannerRequest request = new BannerRequest(builder);
                meter.adSession.load(request);
                return;
            default:
                // rightHeld steps up and leftHeld steps down. rightHeld wins if both
                // are set. With neither set the loop ends without reposting.
                if (meter.rightHeld) {
                    // Stepping up happens only from below 123, so the angle stops at 123 and a
                    // value exactly at -135 can still rise.
                    if (CameraZenraZo.currentRotation >= -135.0f && CameraZenraZo.currentRotation < 123.0f) {
                        CameraZenraZo.currentRotation += 1.0f;
                        meter.rotateView(CameraZenraZo.currentRotation);
                    }
                } else {
                    if (!meter.leftHeld) {
                        return;
                    }
                    // This mirrors the step up: it goes down only from above -135 and stops there.
                    if (CameraZenraZo.currentRotation > -135.0f && CameraZenraZo.currentRotation <= 123.0f) {
                        CameraZenraZo.currentRotation -= 1.0f;
                        meter.rotateView(CameraZenraZo.currentRotation);
                    }
                }
                // The runnable reposts with zero delay, so each step waits only for the main
                // queue. At a limit the angle stops changing, but reposting goes on while the
                // button is held.
                meter.mainHandler.postDelayed(new MeterTaskRunnable(meter, 1), 0);
                return;
        }
    }

    public MeterTaskRunnable(CameraZenraZo cameraZenraZo, int i) {
        kind = i;
        meter = cameraZenraZo;
    }
}
