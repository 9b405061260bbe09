/*
 * Declares what a playback control overlay must do: bind to an ImgoPlayer, show or hide
 * (optionally on its own), take a play state and progress, and report shown, hidden and progress
 * changes to a ControllerListener.
 */
package com.rallerel.oversea.lansaza.imgoplayer;

import android.widget.ImageView;

public interface VideoController {
    void bindPlayer(ImgoPlayer player);

    void setAutoDisappear(boolean disappear);

    void show();

    void hide();

    boolean isShowing();

    void setPlayState(int state);

    float getProgressPercent();

    void updateProgress(float percent, boolean isSmooth);

    void setControllerListener(ControllerListener listener);

    int resolveMode(int mode);

    ImageView getImageView();

    void setVideoName(String name);

    class HideDelay {
        public static final int hideDelay = 10;
    }

    /**
     * State codes numbered 1 to 5 with no gaps; none of them is 0.
     */
    class ViewState {
        public static final int stateLoading = 1;
        public static final int statePlaying = 2;
        public static final int statePaused = 3;
        public static final int stateCompleted = 4;
        public static final int stateError = 5;
    }

    interface ControllerListener {
        void onShown();
        void onHidden();
        void onProgressChanged(int percent);
    }
}
