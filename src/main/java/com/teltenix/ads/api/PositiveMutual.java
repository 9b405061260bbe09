/*
 * Wraps an IVideoView behind a WeakReference so the wrapper never keeps the view alive, and
 * forwards playback, rendering, volume and seek calls to it. Nearly every method first checks that
 * the reference still yields a view; when it does not, setters do nothing and getters return
 * defaults. Separately it keeps a UserPlayerStatus recording the last request made through it. It
 * also stores start, pause, completion and state listeners that fire only when outside code calls
 * onStart, onPause, onCompletion, notifyActive or notifyInactive. Cache-aware loading and seeking
 * look up a PlayerCacheItem first.
 */
package com.teltenix.ads.api;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.widget.IVideoView;
import com.velroZo.bean.PlayerCacheItem;

import video.interactive.PlayerCacheManager;

import java.lang.ref.WeakReference;

public class PositiveMutual {
    public boolean flag;
    public IVideoView.OnStartListener startListener;
    public IVideoView.OnPauseListener pauseListener;
    public IVideoView.OnCompletionListener completionListener;
    /**
     * setErrorListener hands its listener straight to the view and does not assign this field.
     */
    public IVideoView.OnErrorListener errorListener;
    public StateListener stateListener;
    /**
     * Records what this wrapper last asked of the player, not the player's own state. In this
     * class it changes only in setVideoPath, setCachedVideoPath, setVideoSource, release,
     * onCompletion and setIdle.
     */
    public UserPlayerStatus status = UserPlayerStatus.User_Idle;
    public WeakReference<IVideoView> videoRef;

    /**
     * A WeakReference does not stop garbage collection, so once the view is collected
     * videoRef.get() returns null and every guarded call below becomes a no-op.
     */
    public PositiveMutual(IVideoView videoView) {
        videoRef = new WeakReference<>(videoView);
        status = UserPlayerStatus.User_Idle;
    }

    public void setLastFrameRecovery(boolean is) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setLastFrameRecovery(is);
    }

    /**
     * Registers on the view immediately, as the error, frame and prepared setters do; if the view
     * is already gone the listener is dropped.
     */
    public void setAVPlayListener(IVideoView.OnAVPlayListener listener) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setOnAVPlayListener(listener);
    }

    /**
     * Only stores the listener; the view never sees it, and it runs only when onCompletion is
     * called on this wrapper.
     */
    public void setCompletionListener(IVideoView.OnCompletionListener listener) {
        completionListener = listener;
    }
    /**
     * A null listener is ignored here, so this cannot clear an error listener already registered
     * on the view.
     */
    public void setErrorListener(IVideoView.OnErrorListener listener) {
        if (listener != null && videoRef != null && videoRef.get() != null) videoRef.get().setOnErrorListener(listener);
    }
    public void setFrameListener(IVideoView.OnFrameListener onFrameListener) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setOnFrameListener(onFrameListener);
    }

    public void setPreparedListener(IVideoView.OnPreparedListener listener) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setOnPreparedListener(listener);
    }
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }
    public void setPauseListener(IVideoView.OnPauseListener listener) {
        pauseListener = listener;
    }

    public void setStartListener(IVideoView.OnStartListener listener) {
        startListener = listener;
    }

    public void setPlaybackSpeed(float speed) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setPlaybackSpeed(speed);
    }

    public void setRenderViewVisible(int state) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setRenderViewVisible(state);
    }

    public void enableSeekAutoStartAfterComplete() {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setSeekAutoStartAfterComplete(true);
    }

    public void setVideoFrameClockNotifyMs(long ms) {
        // The (int) cast keeps the low 32 bits, so a value above Integer.MAX_VALUE, such as
        // 2147483648, wraps to a negative number.
        if (videoRef != null && videoRef.get() != null) videoRef.get().setVideoFrameClockNotifyMs((int)ms);
    }

    public void setVideoFrameClockNotifyPts(long pts, long duration) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setVideoFrameClockNotifyPts(pts, duration);
    }
    public void setVideoPath(String path) {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().setVideoPath(path);
            status = UserPlayerStatus.User_SetPath;
        }
    }

    /**
     * Enables m3u8 caching, then asks PlayerCacheManager for the item stored under this path at
     * position 0. Its playlist and ts files go to the view only when the playlist path is
     * non-empty and at least one ts file exists, and they are set before the path is loaded with
     * resetVideoPath rather than setVideoPath.
     */
    public void setCachedVideoPath(String path) {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().enableM3u8Cache(true);

            PlayerCacheItem item = PlayerCacheManager.getInstance().getPlayerCacheItem(path, 0);
            if (item != null) {
                String[] tsFiles = item.getAbsoluteTsNames();
                if (!TextUtils.isEmpty(item.getM3u8Path()) && tsFiles != null && tsFiles.length > 0) {
                    videoRef.get().setM3u8Caches(item.getM3u8Path(), tsFiles);
                }
            }

            videoRef.get().resetVideoPath(path);
            status = UserPlayerStatus.User_SetPath;
        }
    }

    public void mute() {
        // Volume 0 on both channels mutes; unmute sets both back to 1.
        if (videoRef != null && videoRef.get() != null) videoRef.get().setVolume(0, 0);
    }

    public void unmute() {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setVolume(1, 1);
    }

    public void setZOrderMediaOverlay(boolean is) {
        if (videoRef != null && videoRef.get() != null) videoRef.get().setZOrderMediaOverlay(is);
    }

    /**
     * Stops, clears the URI and releases in that order, then marks status idle; if the view is
     * already gone nothing runs and status keeps its previous value.
     */
    public void release() {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().stop();
            videoRef.get().cleanUri();
            videoRef.get().release();
            status = UserPlayerStatus.User_Idle;
        }
    }

    public long getCurrentPosition() {
        long current = 0;
        if (videoRef != null && videoRef.get() != null) {
            // Uses getCurrentPositionUnsafe; when the view is gone the result is 0, as with
            // getDuration.
            current = videoRef.get().getCurrentPositionUnsafe();
        }
        return current;
    }

    public long getDuration() {
        long duration = 0;
        if (videoRef != null && videoRef.get() != null) {
            duration = videoRef.get().getDuration();
        }
        return duration;
    }

    // 把播放器的状态值映射为内部状态码
    public int getStatusCode() {
        // A collected view, or any player status not listed below, gives 0. Mapping: 5 to 6, -1 to
        // 7, 0 to 0, 1 and 2 to 1, 3 to 2, 4 to 3; for example a player status of 2 yields 1, the
        // same code as 1. getCurrentStatus is called again for each comparison.
        int code = 0;
        if (videoRef != null && videoRef.get() != null) {
            if (videoRef.get().getCurrentStatus() == 5) {
                code = 6;
            } else if(videoRef.get().getCurrentStatus() == -1) {
                code = 7;

            } else if(videoRef.get().getCurrentStatus() == 0) {
                code = 0;

            } else if(videoRef.get().getCurrentStatus() == 1) {
                code = 1;

            } else if(videoRef.get().getCurrentStatus() == 2) {
                code = 1;

            } else if(videoRef.get().getCurrentStatus() == 3) {
                code = 2;

            } else if(videoRef.get().getCurrentStatus() == 4) {
                code = 3;

            }
        }
        return code;
    }

    public IVideoView.Size getRenderViewSize() {
        IVideoView.Size size = null;
        if (videoRef != null && videoRef.get() != null) {
            size = videoRef.get().getRenderViewSize();
        }
        return size;
    }

    /**
     * Returns the recorded request state, which can differ from the player's real state reported
     * by getStatusCode.
     */
    public UserPlayerStatus getStatus() {
        return status;
    }

    public int getRenderViewHeight() {
        int height = 0;
        if (videoRef != null && videoRef.get() != null) {
            height = videoRef.get().getRenderView().getHeight();
        }
        return height;
    }

    public int getRenderViewWidth() {
        int width = 0;
        if (videoRef != null && videoRef.get() != null) {
            width = videoRef.get().getRenderView().getWidth();
        }
        return width;
    }

    /**
     * No reference check here: the cast throws ClassCastException if the view is not a ViewGroup,
     * and a collected view yields null.
     */
    public ViewGroup getViewGroup() {
        return (ViewGroup) videoRef.get();
    }
    /**
     * Defaults to true when the view is gone, unlike the other view-backed is-methods, which
     * default to false.
     */
    public boolean isCompletion() {
        boolean com = true;
        if (videoRef != null && videoRef.get() != null) {
            com = videoRef.get().isCompletion();
        }
        return com;
    }

    public boolean isPlaying() {
        boolean play = false;
        if (videoRef != null && videoRef.get() != null) {
            play = videoRef.get().isPlaying();
        }
        return play;
    }



    public boolean isRendered() {
        boolean rendered = false;
        if (videoRef != null && videoRef.get() != null) {
            rendered = videoRef.get().isRendered();
        }
        return rendered;
    }

    public boolean isPrepared() {
        boolean prepared = false;
        if (videoRef != null && videoRef.get() != null) {
            prepared = videoRef.get().isPrepared();
        }
        return prepared;
    }

    public boolean isIdle() {
        return status == UserPlayerStatus.User_Idle;
    }

    /**
     * No method in this class assigns User_Pause or User_StartPlay, so this and isStartPlay become
     * true only when other code writes the public status field.
     */
    public boolean isPaused() {
        return status == UserPlayerStatus.User_Pause;
    }

    public boolean isStartPlay() {
        return status == UserPlayerStatus.User_StartPlay;
    }

    public boolean isSetPath() {
        return status == UserPlayerStatus.User_SetPath;
    }

    public enum UserPlayerStatus {
        User_SetPath,
        User_StartPlay,
        User_Pause,
        User_Idle,
        User_Complete
    }

    public interface ActionCallback {
        public void invoke();
    }

    public interface StateListener {
        public void onActive();
        public void onInactive();
    }

    /**
     * Only calls the StateListener set through setStateListener; with none set, nothing happens.
     */
    public void notifyActive() {
        if (stateListener != null) {
            stateListener.onActive();
        }
    }

    public void notifyInactive() {
        if (stateListener != null) {
            stateListener.onInactive();
        }
    }

    /**
     * Status is set even when no listener is registered, and before the listener runs, so a
     * listener reading getStatus sees User_Complete.
     */
    public void onCompletion(int code, int position) {
        status = UserPlayerStatus.User_Complete;

        if (completionListener != null) {
            completionListener.onCompletion(code, position);
        }
    }

    public void onPause() {
        if (pauseListener != null) {
            pauseListener.onPause();
        }
    }

    public void onStart() {
        if (startListener != null) {
            startListener.onStart();
        }
    }

    /**
     * Resets only the recorded status; unlike release, it does not touch the view.
     */
    public void setIdle() {
        status = UserPlayerStatus.User_Idle;
    }

    /**
     * Behaves like setVideoPath: no cache setup, and status becomes User_SetPath.
     */
    public void setVideoSource(String source) {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().setVideoPath(source);
            status = UserPlayerStatus.User_SetPath;
        }
    }

    /**
     * Same cache lookup as setCachedVideoPath, but keyed by sourceKey and the seek target instead
     * of position 0; the seek itself goes through seekTo with true as its second argument.
     */
    public void seekToCached(int millisecond, String sourceKey) {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().enableM3u8Cache(true);

            PlayerCacheItem item = PlayerCacheManager.getInstance().getPlayerCacheItem(sourceKey, millisecond);
            if (item != null) {
                String[] tsFiles = item.getAbsoluteTsNames();
                if (!TextUtils.isEmpty(item.getM3u8Path()) && tsFiles != null && tsFiles.length > 0) {
                    videoRef.get().setM3u8Caches(item.getM3u8Path(), tsFiles);
                }
            }

            videoRef.get().seekTo(millisecond, true);
        }
    }

    public void enableAccurateSeek() {
        if (videoRef != null && videoRef.get() != null) {
            videoRef.get().setAccurateSeekEnable(true);
        }
    }

    /**
     * Each argument is divided by 100 before building the FloatRect, so lt=25, top=10, rb=75,
     * bottom=90 gives corners (0.25, 0.10) and (0.75, 0.90).
     */
    public void setDisplayFloatRect2(float lt, float top, float rb, float bottom) {
        if (videoRef != null && videoRef.get() != null) {
            IMgtvRenderView.FloatRect floatRect = new IMgtvRenderView.FloatRect();
            floatRect.lt = new IMgtvRenderView.Coordinate(lt / 100, top/100);
            floatRect.rb = new IMgtvRenderView.Coordinate(rb/100, bottom/100);
            videoRef.get().setDisplayFloatRect(floatRect);
        }
    }
}
