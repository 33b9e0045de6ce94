// Stand-in for the ad SDK's ad view. It serves no ads: a loaded banner is a plain placeholder of
// the requested size with the word "Ad".
package adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adclient.AdInterface;
import adclient.AdManager;
import ads.BannerRequest;
import ads.BannerSize;

public class AdSession extends FrameLayout {
    public final AdManager manager = new AdManager();
    public String adUnitId;
    public BannerSize adSize;

    public AdSession(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(BannerRequest request) {
        if (adSize == null || adSize.width < 0) return;
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(adSize.width * density),
                Math.round(adSize.height * density), Gravity.CENTER));
        manager.adInterface = new AdInterface(this);
    }
}
