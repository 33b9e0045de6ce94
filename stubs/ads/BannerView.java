// Stand-in for the ad SDK's banner view.
package ads;

import android.content.Context;

import adview.AdSession;

public final class BannerView extends AdSession {
    public BannerView(Context context) {
        super(context);
    }
}
