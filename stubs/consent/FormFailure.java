// Stand-in for the consent SDK's form error.
package consent;

import android.util.Log;

public final class FormFailure extends Exception {
    public interface Listener {
        void onFailure(FormFailure failure);
    }

    public final int code;

    public FormFailure(String message, int code) {
        super(message);
        this.code = code;
    }

    public FormFailure show() {
        Log.w("ConsentForm", code + ": " + getMessage());
        return this;
    }
}
