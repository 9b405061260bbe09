/*
 * Contract for enabling ads, showing or closing one, and checking playback.
 */
package ad;

public interface AdController {
    void setAdEnabled(boolean enabled);
    boolean isAdPlaying();
    void showAd();
    void closeAd();
}
