package ck;

/**
 * What interaction views ask of the interactive player.
 */
public interface InteractEventHandler {

    /** Opens url in the web view with the given view id. */
    void openWebView(int webViewId, String url);
}
