// Stand-in for the AppCompat activity base class: a plain framework Activity that tells the
// process lifecycle stand-in (androidx.lifecycle.c0_2) when a screen starts and stops.
package compat;

import android.app.Activity;

import androidx.lifecycle.c0_2;

public class CompatActivity extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
        c0_2.k.started(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        c0_2.k.stopped(getApplication());
    }
}
