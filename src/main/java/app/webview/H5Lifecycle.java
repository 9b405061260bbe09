/*
 * Adds host lifecycle events and H5 close and load notifications to the web view callbacks.
 */
package app.webview;

public interface H5Lifecycle extends WebViewListener {


    void onResume();

    void onPause();

    void onDestroy();

    void onCloseH5();
    void onH5Loaded();
}
