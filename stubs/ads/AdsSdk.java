// Stand-in for the ad SDK's entry point. There is no ad network: initialising only reports
// completion to the listener.
package ads;

import android.content.Context;

public final class AdsSdk {
    public interface Listener {
        void onInitialized();
    }

    public static void initialize(Context context, Listener listener) {
        listener.onInitialized();
    }
}
