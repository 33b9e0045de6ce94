// Stand-in for the consent SDK's web view factory.
package consent;

import android.content.Context;

public final class WebViewFactory {
    public final Context context;
    public final ConsentFormHost host;

    public WebViewFactory(Context context, ConsentFormHost host) {
        this.context = context;
        this.host = host;
    }

    public ConsentWebView get() {
        return new ConsentWebView(context, host);
    }
}
