// Stand-in for the consent SDK's consent information refresh, run on the consent executor. It
// marks consent as required unless it was obtained, makes the stand-in's one plain local form page
// available, and reports to the listeners on the main thread.
package support;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.ConsentFormData;
import consent.ConsentManager;
import consent.ConsentStateHolder;
import consent.ConsentUtils;
import consent.FormBuilder;
import consent.FormFailure;
import executors.ConsentExecutor;
import request.RequestParams;

public final class ConsentInfoUpdate implements Runnable {
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
    public static final String FORM_HTML = "<html><body><h3>Your privacy</h3>"
            + "<p>This app shows ads. You can agree to personalised ads or refuse them.</p></body></html>";
    public final ConsentExecutor executor;
    public final Activity activity;
    public final RequestParams params;
    public final Runnable successListener;
    public final FormFailure.Listener failureListener;

    public ConsentInfoUpdate(ConsentExecutor executor, Activity activity, RequestParams params,
            Runnable successListener, FormFailure.Listener failureListener) {
        this.executor = executor;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        try {
            ConsentManager manager = ConsentManager.get(activity);
            SharedPreferences preferences = manager.preferences;
            if (preferences.getInt("consent_status", 0) != OBTAINED) {
                preferences.edit().putInt("consent_status", REQUIRED).commit();
            }
            ConsentStateHolder state = manager.formHolder.get();
            FormBuilder builder = new FormBuilder();
            builder.manager = manager;
            state.builder.set(builder);
            state.formData.set(new ConsentFormData("about:blank", FORM_HTML));
            ConsentUtils.mainHandler.post(successListener);
        } catch (RuntimeException e) {
            ConsentUtils.mainHandler.post(() -> failureListener.onFailure(new FormFailure(e.toString(), 1)));
        }
    }
}
