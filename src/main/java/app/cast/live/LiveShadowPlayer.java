/*
 * Casts a live source to a Cast device through the CastManager2 singleton and tracks playback
 * position for one LiveShadowListener. The constructor adds castListener to CastManager2, and
 * release removes it. Progress is stored and forwarded until the position comes within 1000 ms of
 * the duration; then onComplete fires once for that play. loadSource picks a source by definition,
 * fetches its real play URL over HTTP when none is cached, then calls play. play stops the current
 * remote playback before loading the new URL, and a failed fetch disconnects the session.
 */
package app.cast.live;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaStatus;
import com.rallerel.oversea.lansaza.cling.cast.param.LiveShadowHttpParams;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.task.http.HttpCallBack;

import app.dlna2.DlnaSourceManager;
import app.dlna2.TimeUtil;
import app.http.trace.HttpClient;

public class LiveShadowPlayer {

    //*********************************************播放属性*********************************************
    public long position = 0;
    /**
     * Keeps the position saved at stop or release, after position itself has been reset to 0.
     */
    public long lastPosition = 0;
    public long duration = 0;
    /**
     * Reset by play, and set once the end is reached; it then blocks further progress and
     * onComplete calls.
     */
    public boolean completed;
    public final Context context;


    public final CastManager2.CastListener castListener = new CastManager2.CastListener() {
        @Override
        public void onConnectSuccess() {
            if (listener != null) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnecting() {
            if (listener != null) {
                listener.onConnecting();
            }
        }

        @Override
        public void onStateUpdate(boolean isBusy) {
            if (listener != null) {
                listener.stateUpdate(isBusy);
            }
        }

        @Override
        public void onStop() {
            // Saved before the listener runs, so getLastPositionMs already reports it inside
            // onStop.
            lastPosition = position;
            if (listener != null) {
                listener.onStop();
            }
            position = 0;
            duration = 0;
        }

        @Override
        public void onProgressUpdate(long positon, long duration) {
            // Without this guard a zero duration would read as complete, since 0 + 1000 >= 0.
            if (duration == 0) {
                return;
            }
            // Updates are ignored when no listener is set, when nothing is active, or after
            // completion.
            if (listener != null && isActive() && !completed) {
                LiveShadowPlayer.this.position = positon;
                LiveShadowPlayer.this.duration = duration;
                // For example, with duration 60000, position 59200 gives 60200 >= 60000 and
                // completes, while 58000 gives 59000 and reports progress.
                if (LiveShadowPlayer.this.position + 1000 >= LiveShadowPlayer.this.duration) {
                    completed = true;
                    listener.onComplete();
                } else {
                    listener.onProgressUpdate(positon, duration);
                }
            }
        }
    };

    public LiveShadowListener listener;
    public HttpClient sourceRequester;

    /**
     * 注册投屏监听,创建影子地址请求器
     */
    public LiveShadowPlayer(Context context) {
        this.context = context;
        // The singleton keeps this instance in its listener list until release is called.
        CastManager2.getInstance(context).addListener(castListener);
        sourceRequester = new HttpClient(context);
    }

    public void release() {
        CastManager2.getInstance(context).removeListener(castListener);
        lastPosition = position;
        position = 0;
        duration = 0;
        sourceRequester.cancel(null);
    }

    public int getDurationMs() {
        return (int) duration;
    }

    public int getLastPositionMs() {
        return (int) lastPosition;
    }

    public int getPositionMs() {
        return (int) position;
    }

    public boolean isCasting() {
        return CastManager2.getInstance(context).isConnected();
    }

    public boolean isActive() {
        return CastManager2.getInstance(context).isActive();
    }

    public boolean isPaused() {
        return CastManager2.getInstance(context).getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBusy() {
        return CastManager2.getInstance(context).isBusy();
    }

    public void pause() {
        CastManager2.getInstance(context).pause();
    }

    public void play(String url, int currentTimeMs, int totalTimeMs) {
        /**
         * 先停止当前投屏播放,再加载新地址
         */
        stopRemote();
        // HLS mime type when PlayerUtil.isM3u8Url(url) is true, otherwise the mp4 type.
        String mimeType = PlayerUtil.isM3u8Url(url) ? "application/x-mpegurl" : "video/mp4";
        long currentTime = currentTimeMs;
        this.completed = false;
        // Position and duration are seeded so the getters report them before the first progress
        // update arrives.
        this.position = currentTime;
        this.duration = totalTimeMs;
        // currentTimeMs is the start position and totalTimeMs becomes the stream duration.
        CastManager2.getInstance(context).load(url, mimeType, currentTimeMs, totalTimeMs);
    }

    // 获取影子地址
    public void loadSource(@Nullable Integer definition, String serverAddress) {

        // The source is looked up by definition, which may be null.
        LiveShadowSourceEntity source = DlnaSourceManager.getInstance().getLiveSourceByDefinition(definition);
        DlnaSourceManager.getInstance().getShadow();
        if (TimeUtil.isNull(source)) {
            return;
        }

        // A cached realPlayUrl skips the request and plays at once.
        if (TextUtils.isEmpty(source.realPlayUrl)) {

            // The two parts are joined as they are, with no separator added.
            String originUrl = serverAddress + source.url;

            LiveShadowHttpParams params = new LiveShadowHttpParams();
            sourceRequester.setHttpWholeResponse(false).request(originUrl, params, new HttpCallBack<LiveShadowSourceEntity>() {

                @Override
                public void previewCache(LiveShadowSourceEntity liveShadowSourceEntity) {

                }

                @Override
                public void success(LiveShadowSourceEntity liveShadowSourceEntity) {
                    if (liveShadowSourceEntity == null || TextUtils.isEmpty(liveShadowSourceEntity.url)) {
                        return;
                    }
                    // Cached on the entity, so the next loadSource for this source plays without a
                    // request.
                    source.realPlayUrl = liveShadowSourceEntity.url;
                    // Starts at 0 with duration 0, so progress is ignored until the receiver
                    // reports a nonzero duration.
                    play(source.realPlayUrl, 0, 0);
                }

                @Override
                public void failed(@Nullable LiveShadowSourceEntity liveShadowSourceEntity, int errNo, int errCode, @Nullable String msg, @Nullable Throwable ex) {
                    super.failed(liveShadowSourceEntity, errNo, errCode, msg, ex);
                    // A failed fetch stops remote playback and ends the Cast session.
                    disconnect();
                }
            });

            return;
        }
        play(source.realPlayUrl, 0, 0);

    }

    public void resume() {
        CastManager2.getInstance(context).play();
    }

    public void seekTo(int timeMsec) {
        CastManager2.getInstance(context).seek(timeMsec);
    }

    public void setListener(LiveShadowListener listener) {
        this.listener = listener;
    }

    public void setVolume(int volume) {
        // The value is divided by 25; for example, 25 gives 1.0 and 10 gives 0.4.
        CastManager2.getInstance(context).setVolume(volume / 25d);
    }

    /**
     * 断开当前连接的设备
     */
    public void disconnect() {
        stopRemote();
        // Remote playback is stopped before the session is ended.
        CastManager2.getInstance(context).endSession();
    }

    /**
     * 停止当前可能在播放的dlna
     */
    public void stopRemote() {
        CastManager2.getInstance(context).stop();
    }

    public interface LiveShadowListener {

        void onConnectSuccess();    //已连接时回调

        /**
         * 开始连接设备时调用
         */
        void onConnecting();

        /**
         * dlna状态更新(已暂停或者在播放)
         *
         * @param isBusy 如果是播放状态,本时间为true,否则为false
         */
        void stateUpdate(boolean isBusy);

        /**
         * dlna停止时调用
         */
        void onStop();

        /**
         * dlna进度更新时调用
         */
        void onProgressUpdate(long position, long duration);

        /**
         * 播放结束回调(只回调一次)
         */
        void onComplete();
    }
}
