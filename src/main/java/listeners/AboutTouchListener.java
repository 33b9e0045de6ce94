/*
 * Turns one of four about-screen controls into an outgoing intent. The kind fixed at construction
 * picks the intent, built from the about activity's pro package, video link, package name or
 * version.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.cameralightmeter.CamAbb;
import com.valrolio.cameralightmeter.R;

/**
 * The about screen's controls, on release: kind 0 opens the pro version on the store, 1 the video
 * link, 2 shares this app, 3 composes a mail about the app and its version.
 */
public final class AboutTouchListener implements View.OnTouchListener {
    public final CamAbb activity;
    public final int kind;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consuming the down event as well keeps the gesture's later events coming to this
        // listener, including the up that acts.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.proPackage));
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.tubeString));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            // Any kind other than 0, 1 or 2 lands here. The subject is the app name, then " V ",
            // then the version, so a version name of 1.0 gives "... V 1.0". mailto: with no
            // address leaves the recipient to the user.
            default:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " V " + activity.versionName);
                break;
        }
        activity.startActivity(intent);
        return true;
    }

    public AboutTouchListener(CamAbb camAbb, int i) {
        activity = camAbb;
        kind = i;
    }
}
