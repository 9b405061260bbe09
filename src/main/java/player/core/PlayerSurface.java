/*
 * Contract for a player view: state queries, attach and detach on a ViewGroup, and resume, pause
 * and destroy steps.
 */
package player.core;

import android.view.ViewGroup;

public interface PlayerSurface {
    ViewGroup getPlayerView();

    boolean isPrepared();

    boolean isPlaying();

    boolean isFullScreen();

    void attach(ViewGroup pv);

    void detach();

    void resume();

    void pause();

    void destroy();
}
