/*
 * Declares cast playback controls: pause, resume, reset, position and duration queries, and UI
 * hooks.
 */
package cast;

public interface CastController {
    void onReset();
    void onCastPause();
    void onCastResume();
    int getCastPosition();
    int getCastDuration();
    void onClearGC();
    boolean isCastPlaying();
    void onHideController();
    void onDoubleClick();
}
