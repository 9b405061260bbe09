/*
 * Receives the outcome a capture parser picks; isUrlHandled also lets a parser ask whether the url
 * has already been handled.
 */
package scan.handler;

public interface CaptureCallback {
    void onLoginRequired();
    void onAppScheme();
    void onHttpUrl();
    boolean isUrlHandled();
    void onVcCodeMatched();
    void onDefaultHandled();
}
