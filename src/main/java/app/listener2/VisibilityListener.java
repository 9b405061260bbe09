/*
 * Callbacks that receive a url when something is shown and when it is hidden.
 */
package app.listener2;

public interface VisibilityListener {
    void onShow(String url);

    void onHide(String url);
}
