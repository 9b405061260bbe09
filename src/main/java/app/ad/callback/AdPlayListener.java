/*
 * Adds one end-of-playback callback to the shared ad data.
 */
package app.ad.callback;

public interface AdPlayListener extends AdInfoSource {
    void onAdPlayEnd();
}
