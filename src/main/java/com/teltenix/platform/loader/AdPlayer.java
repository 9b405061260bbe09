/*
 * Contract for an ad player that loads by URL or by video path, controls and reports playback,
 * sets rendering options, and loads a URL into a web view inside a container it can later destroy.
 */
package com.teltenix.platform.loader;

import android.view.View;

public interface AdPlayer {
    void destoryImgoWebView();

    View getAdPlayerView();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void loadAd(String url);

    View loadUrlByImgoWeb(int containerId, String url);

    void pauseAd();

    void playAd();

    void resumeAd();

    void setLastFrameRecovery(boolean enabled);

    void setSurfacerender(boolean enabled);

    void setVideoPath(String path, String extra);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    void stopAd();
}
