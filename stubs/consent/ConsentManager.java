// Stand-in for the consent SDK's manager, one per process (that is, per application): holds the
// SharedPreferences that keep "consent_status", the consent information and the form state.
// No consent server is asked.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentManager {
    private static ConsentManager instance;
    public final Context context;
    public final SharedPreferences preferences;
    public final AtomicReference<ConsentInfoStore> consentInfoHolder = new AtomicReference<>();
    public final AtomicReference<ConsentStateHolder> formHolder = new AtomicReference<>(new ConsentStateHolder());

    private ConsentManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        consentInfoHolder.set(new ConsentInfoStore());
    }

    public static synchronized ConsentManager get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new ConsentManager(application);
        return instance;
    }
}
