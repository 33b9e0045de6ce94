// Stand-in for the consent SDK's utilities.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class ConsentUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
