// Stand-in for the consent SDK's form: a web view with the form page, reported loaded or failed
// once to its callback, and shown in a dialog on an activity.
package consent;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormHost {
    public final WebViewFactory webFactory;
    public final AtomicReference<FormCallbackHandler> callback = new AtomicReference<>();
    public final ConsentFormData data;
    public ConsentWebView webView;
    public boolean loaded;
    public boolean finished;
    public Dialog dialog;

    public ConsentFormHost(ConsentManager manager, ConsentFormData data) {
        this.data = data;
        webFactory = new WebViewFactory(manager.context, this);
    }

    public void loaded() {
        if (finished) return;
        finished = loaded = true;
        callback.get().success(this);
    }

    public void fail(FormFailure failure) {
        if (finished) return;
        finished = true;
        callback.get().failure(failure);
    }

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(webView);
        dialog.show();
    }
}
