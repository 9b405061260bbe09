/*
 * Callbacks that mark the start and the end of an icon-list load.
 */
package app.appicon;

public interface AppIconLoadListener {
    void onLoadStart();
    void onLoadEnd();
}
