// Stand-in for the androidx permission helpers: hands on to the framework's own permission calls.
package permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Always request code 0, unlike ActivityCompat, which passes the caller's own code.
        activity.requestPermissions(permissions, 0);
    }
}
