/*
 * Contract for a player's control overlay. It covers showing and hiding, a loading indicator,
 * progress updates, reset and release, and it is bound to a MediaControl.
 */
package app.media;

import android.view.View;

public interface PlayerControls {
    View getControlView();

    void hide();

    void hideLoading();

    void release();

    void reset();

    void setMediaPlayer(MediaControl mediaControl);

    void show();

    void showLoading();

    void updateProgress(long position, long total);
}
