/*
 * Declares what an ad player must offer: its view, loading of web or URL ads, playback control
 * (play, pause, reset, prepare), position, duration and completion queries, rendering options, and
 * a final destroy.
 */
package ads.sdk;

import android.view.View;

/**
 * 播放器的公共接口
 */

public interface AdPlayer {
    /**
     * 获取播放器的view
     *
     */
    View getAdPlayerView();

    /**
     * 加载Web广告
     */
    View loadUrlByImgoWeb(final int type, String url);

    /**
     * 加载广告
     */
    void loadAd(String url, String title, boolean isUseVip);

    void setSource(String m);

    boolean isPlaying();

    void play();

    void pause3();

    void reset3();

    boolean isCompletion();

    void prepare();

    int getCurrentPosition();

    int getDuration();

    void setSurfacerender(boolean surfacerender);

    void setLastFrameRecovery(boolean mLastFrameRecovery);

    void setZOrderMediaOverlay(boolean isMedia);

    void destroy();
}
