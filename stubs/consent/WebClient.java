// Stand-in for the consent SDK's web client: a finished page load reports the form loaded.
package consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebClient extends WebViewClient {
    public final ConsentWebView webView;

    public WebClient(ConsentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.host.loaded();
    }
}
