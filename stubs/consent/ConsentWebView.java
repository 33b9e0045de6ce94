// Stand-in for the consent SDK's web view: a WebView that knows its form.
package consent;

import android.content.Context;
import android.webkit.WebView;

public final class ConsentWebView extends WebView {
    public final ConsentFormHost host;

    public ConsentWebView(Context context, ConsentFormHost host) {
        super(context);
        this.host = host;
    }
}
