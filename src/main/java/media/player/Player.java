/*
 * Contract for a media player: play, pause, resume, stop and release controls, a source setter,
 * state and readiness queries, and preloading a URL list with a completion callback.
 */
package media.player;

import java.util.List;

public interface Player {
    void pause();

    void play();

    String getPlayUrl(String url, boolean isLandScape);

    /**
     * Plain int state values rather than an enum, so any int can be passed where a state is
     * expected.
     */
    class PlayerState {
        public static final int STATE_PLAYING = 1;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_IDLE = 0;
    }

    int getState();

    boolean isPlaying();

    boolean isReady();

    void preload(List<String> list, PreloadCallback callback);

    void release();

    void resume();

    void setSource(String source);

    void stop();

    /**
     * 预加载完成回调
     */
    interface PreloadCallback {
        /**
         * 预加载完成
         */
        void onComplete();
    }
}
