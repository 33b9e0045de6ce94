// Stand-in for the consent SDK's load time-out (under the name the app's code uses): a form that
// has not loaded when this runs fails.
package androidx.activity;

import consent.ConsentFormHost;
import consent.FormFailure;

public final class e_2 implements Runnable {
    public final int kind;
    public final ConsentFormHost form;

    public e_2(int kind, ConsentFormHost form) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public void run() {
        form.fail(new FormFailure("Web view timed out.", 4));
    }
}
