/*
 * Callback with a single no-argument method signalling that a page is ready.
 */
package app.events;

public interface PageReadyListener {
    void onPageReady();
}
