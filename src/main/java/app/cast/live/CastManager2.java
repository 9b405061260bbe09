/*
 * Wraps the Google Cast framework in one process-wide instance and passes connection, progress and
 * player-state changes to registered CastListener objects. The constructor obtains the shared
 * CastContext. sessionListener stores the CastSession when a session starts or resumes, and clears
 * it when a session ends or fails. load sends a MediaInfo to the session's RemoteMediaClient and
 * attaches a progress listener and a status callback, which then drive notifyProgress and
 * notifyStateUpdate. Session events arrive only after registerSessionListener. connectSession
 * keeps a session only while at least one listener is registered. The control methods do nothing
 * when there is no session.
 */
package app.cast.live;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CastManager2 {

    public static CastManager2 instance;

    public static CastManager2 getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the static singleton does not keep the
            // caller's context reachable.
            instance = new CastManager2(context.getApplicationContext());
        }
        return instance;
    }

    public interface CastListener {
        void onConnectSuccess();    //已连接时回调

        void onConnecting();    //开始连接

        void onStateUpdate(boolean isBusy);    //dlna状态更新(已暂停或者在播放)

        void onStop();   //dlna停止时调用

        void onProgressUpdate(long position, long duration);  //dlna进度更新时调用
    }

    /**
     * Listeners are notified in the order they were added; addListener keeps duplicates out.
     */
    public final List<CastListener> listeners;

    /**
     * Started and resumed sessions go to connectSession, and ended or failed ones go to
     * disconnectSession. Starting goes to notifyConnecting, while ending, resuming and suspended
     * are ignored.
     */
    public final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionEnded(CastSession castSession, int i) {
            disconnectSession();
        }

        @Override
        public void onSessionEnding(CastSession castSession) {

        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int i) {
            disconnectSession();
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean b) {
            connectSession(castSession);
        }

        @Override
        public void onSessionResuming(CastSession castSession, String s) {

        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int i) {
            disconnectSession();
        }

        @Override
        public void onSessionStarted(CastSession castSession, String s) {
            connectSession(castSession);
        }

        @Override
        public void onSessionStarting(CastSession castSession) {
            notifyConnecting();
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int i) {

        }
    };

    public CastManager2(Context context) {
        listeners = new ArrayList<>();
        if (castContext == null) {
            // If getSharedInstance throws, castContext stays null. Both session-listener calls
            // then do nothing, and endSession skips the session manager.
            try {
                castContext = CastContext.getSharedInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set only by connectSession and cleared by disconnectSession and endSession; while it is
     * null, load and every control call return without effect.
     */
    public CastSession session;

    public CastContext castContext;
    /**
     * Set by connectSession and notifyConnecting, cleared by disconnectSession and endSession;
     * getPlayerState reports -1 while it is false.
     */
    public boolean connected = false;

    /**
     * With an empty listener list nothing is stored, so session stays null and later load calls
     * return early.
     */
    public final void connectSession(CastSession session) {
        if (listeners.size() != 0) {
            connected = true;
            this.session = session;
            notifyConnectSuccess();
        }
    }

    /**
     * The connected guard makes a repeated end or failure event a no-op. Because endSession clears
     * connected first, the onSessionEnded that follows it does not notify listeners.
     */
    public final void disconnectSession() {
        if (connected) {
            connected = false;
            this.session = null;
            notifyStop();
        }
    }


    /**
     * Progress arriving after the session was cleared is dropped.
     */
    public final void onProgress(long progress, long total) {
        if (session == null) {
            return;
        }
        notifyProgress(progress, total);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return session != null ? session.getRemoteMediaClient() : null;
    }

    /**
     * A null or empty url yields null, and load then sends nothing. The stream is marked buffered,
     * and duration becomes its stream duration.
     */
    public final MediaInfo buildMediaInfo(String url, String mimeType, int duration) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(mimeType).setStreamDuration(duration).build();
    }

    //*********************************************提供对外操作方法*******************************************
    public void registerSessionListener() {
        // Must be called before session start, resume or end events can reach sessionListener.
        if (castContext == null) {
            return;
        }
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
    }

    public void unregisterSessionListener() {
        if (castContext == null) {
            return;
        }
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
    }

    /**
     * Held as one instance so load can remove the earlier registration before adding it again.
     */
    private final RemoteMediaClient.ProgressListener progressListener = (progress, total) -> onProgress(progress, total);

    /**
     * Each receiver status update recomputes isBusy from the current player state for every
     * listener.
     */
    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();
            notifyStateUpdate();
        }
    };

    /**
     * startTime is the start position passed to the load options, and endTime becomes the stream
     * duration. For example, load(url, "video/mp4", 5000, 60000) autoplays from 5000 ms with a
     * 60000 ms duration.
     */
    public void load(String url, String mimeType, int startTime, int endTime) {
        if (session == null) {
            return;
        }

        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        MediaInfo mediaInfo = buildMediaInfo(url, mimeType, endTime);
        if (mediaInfo == null) {
            return;
        }
        remoteMediaClient.load(mediaInfo, new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(startTime).build());
        // Each load registers the single progress listener, reporting every 1000 ms, and the
        // single status callback on the client, replacing any earlier registration.
        remoteMediaClient.removeProgressListener(progressListener);
        remoteMediaClient.addProgressListener(progressListener, 1000);
        remoteMediaClient.unregisterCallback(statusCallback);
        remoteMediaClient.registerCallback(statusCallback);

    }

    public void addListener(CastListener listener) {
        // contains uses equals, so an equal listener is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CastListener listener) {
        // Removes the entry only when that exact instance is present.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                listeners.remove(listener);
                break;
            }
        }
    }

    public void play() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.play();
        }
    }

    public void seek(int positionMs) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.seek(positionMs, 1);
        }
    }

    public void pause() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.pause();
        }
    }

    /**
     * Returns 0 both when there is no session and when the call throws.
     */
    public double getVolume() {
        if (session != null) {
            try {
                return session.getVolume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Without a session the request is dropped; an IOException is printed and swallowed.
     */
    public void setVolume(double volume) {
        if (session != null) {
            try {
                session.setVolume(volume);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取投屏的播放状态,未连接时返回-1
     */
    public int getPlayerState() {
        // Both a session and the connected flag are needed. Otherwise -1 is returned, which
        // isActive and isBusy treat as matching no state.
        if (session != null && connected) {
            RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                return remoteMediaClient.getPlayerState();
            }
        }
        return -1;
    }

    /**
     * 判定投屏的可用性
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 是否处于投屏状态
     */
    public boolean isActive() {
        // Idle, unknown or -1 states count as inactive; paused still counts as active.
        int state = getPlayerState();
        return state == MediaStatus.PLAYER_STATE_PAUSED
                || state == MediaStatus.PLAYER_STATE_BUFFERING
                || state == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /**
     * 是否在向TV播放数据
     */
    public boolean isBusy() {
        // Unlike isActive, a paused player is not busy.
        int state = getPlayerState();
        return state == MediaStatus.PLAYER_STATE_BUFFERING
                || state == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public void endSession() {
        if (castContext != null && castContext.getSessionManager() != null) {
            // Passing true asks the receiver to stop casting as the session ends.
            castContext.getSessionManager().endCurrentSession(true);
        }
        // Fields are cleared here without notifyStop, so listeners get no onStop for this path.
        session = null;
        connected = false;
    }

    public void stop() {
        if (session != null && session.getRemoteMediaClient() != null) {
            session.getRemoteMediaClient().stop();
        }
    }

    public final void notifyConnectSuccess() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onConnectSuccess();
        }
    }

    public final void notifyConnecting() {
        // connected turns true while a session is still starting, before connectSession stores it.
        // isConnected can therefore be true while getPlayerState still returns -1.
        if (listeners.size() != 0) {
            connected = true;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onConnecting();
        }
    }

    public final void notifyStop() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStop();
        }
    }

    public final void notifyProgress(long progress, long total) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onProgressUpdate(progress, total);
        }
    }

    public final void notifyStateUpdate() {
        // isBusy is evaluated again for each listener, so all listeners see the state at the
        // moment of the call.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStateUpdate(isBusy());
        }
    }

}
