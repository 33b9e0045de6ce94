// Stand-in for the ad SDK's remote ad interface: keeps the banner's paused, resumed or destroyed
// state; destroying removes the placeholder.
package adclient;

import android.os.RemoteException;
import android.view.ViewGroup;

public final class AdInterface {
    public static final int RESUMED = 0;
    public static final int PAUSED = 1;
    public static final int DESTROYED = 2;
    public final ViewGroup banner;
    public int state = RESUMED;

    public AdInterface(ViewGroup banner) {
        this.banner = banner;
    }

    public void resume() throws RemoteException {
        if (state != DESTROYED) state = RESUMED;
    }

    public void pause() throws RemoteException {
        if (state != DESTROYED) state = PAUSED;
    }

    public void destroy() throws RemoteException {
        state = DESTROYED;
        banner.removeAllViews();
    }
}
