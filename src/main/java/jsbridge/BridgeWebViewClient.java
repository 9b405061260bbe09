package jsbridge;

import android.webkit.WebViewClient;

/**
 * The web view client of the JS bridge's web views (BridgeWebView and the xweb page clients built
 * on RootWebViewClient): with a client set, links the page opens load inside the bridge view
 * rather than in an outside browser. The bridge itself talks to the page through its JavaScript
 * interface, so the client adds no handling of its own.
 */
public class BridgeWebViewClient extends WebViewClient {
}
