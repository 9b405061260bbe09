/*
 * Groups the player's callback interfaces and shared int codes in one holder. Each nested
 * interface is one event kind. PlayerListeners keeps one field per kind and VideoPlayer has one
 * setter per kind, so a new event kind needs a matching field and setter to be wired the same way.
 * The codes are bare int constants with no logic around them.
 */
package com.mirevio.tellato.player.core;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerEvents {
    /**
     * The constructor is private, so INSTANCE, built inside the class, is the only object of this
     * type.
     */
    private PlayerEvents() {
    }

    public interface PreparedListener {
        void onPrepared();
    }

    public interface SuperPreparedListener {
        void onAVPrepared();
        void onSurfacePrepared();
        void onFramePrepared(int p0);
    }

    public interface CompletionListener {
        void onCompletion(int type, int loopCount);
    }

    public interface SeekCompleteListener {
        void onSeekComplete();
    }

    public interface StartListener {
        void onStart();
    }

    public interface PauseListener {
        void onPause(int state);
    }

    public interface ErrorListener {
        boolean onError(int p0, int p1);
    }

    public interface InfoListener {
        boolean onInfo(int p0, int p1);
    }

    /**
     * 缓冲进度的监听器
     */
    public interface BufferListener {

        public void onStartBuffer(int level);

        /**
         * The argument is nullable, so implementations must handle null here.
         */
        public void onBufferUpdate(@Nullable String onlyAudio);

        public void onEndBuffer(int level);

    }

    public interface TickListener {
        void onTick(int p0, int p1, long p2);
    }

    /**
     * 缓冲加载状态监听器
     */
    public interface BufferLoadingListener {
        /**
         * This is a single boolean form, separate from BufferListener's start and end pair;
         * PlayerListeners can hold both at once.
         */
        void onBufferLoadingStatus(boolean buffering);
    }

    /**
     * 视频无缝切换监听
     */
    public interface SmoothSourceSwitchListener {

        /**
         * 切换视频源成功
         *
         * @param oriSmoothMediaSource   初始被切走的源
         */
        void onSwitchSmoothSourceSuccess(@NotNull SmoothMediaSource oriSmoothMediaSource);

        /**
         * 切换视频源失败
         *
         * @param oriSmoothMediaSource   初始被切走的源
         * @param errorWhat  错误类型
         * @param errorExtra 错误信息
         */
        void onSwitchSmoothSourceFail(@NotNull SmoothMediaSource oriSmoothMediaSource, int errorWhat, int errorExtra);

        /**
         * 视频源切换过程中出错
         *
         * @param oriSmoothMediaSource   初始被切走的源
         * @param errorWhat  错误类型
         * @param errorExtra 错误信息
         */
        void onSwitchSmoothSourceError(@NotNull SmoothMediaSource oriSmoothMediaSource, int errorWhat, int errorExtra);
    }

    /**
     * CODE_LEVEL has the same value as STATE_DONE and DISPLAY_FILL in VideoPlayer, so a bare int
     * does not tell which constant was meant.
     */
    public static final int CODE_LEVEL = 2;

    public static final int CODE_DECODE_START = 701;
    public static final int CODE_DECODE_END = 702;
    public static final int CODE_BUFFER_LIMIT = 900;

    /**
     * This code is far outside the range of the others, so compare against the constant rather
     * than a copied literal.
     */
    public static final int CODE_AUTH_FAILED = 7000011;

    public static final int CODE_SURFACE_TIMEOUT = 30012;

    /**
     * The instance carries no state, because every member is static or a nested type; it only
     * gives a single object to refer to.
     */
    public static final PlayerEvents INSTANCE = new PlayerEvents();
}
