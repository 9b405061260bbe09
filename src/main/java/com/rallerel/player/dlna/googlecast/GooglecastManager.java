/*
 * Process-wide singleton around CastContext: it tracks the current CastSession through a
 * SessionManagerListener, sends load, seek, play, pause, stop and volume commands to that
 * session's RemoteMediaClient, and fans session events and progress ticks out to registered
 * SessionCallback objects. currentSession and connected are set together when a session starts or
 * resumes and cleared together when it ends or fails. Session events arrive only after
 * registerSessionListener has been called, and while no session is held the commands do nothing.
 */
package com.rallerel.player.dlna.googlecast;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GooglecastManager {

	private CastContext castContext;

	private SessionManagerListener<CastSession> sessionListener;

	/**
	 * Created lazily by getInstance on its first call.
	 */
	public static GooglecastManager instance;

	private CastSession currentSession;

	private List<SessionCallback> listeners = new ArrayList<>();

	public boolean connected = false;

	/**
	 * The session listener is built before the CastContext lookup; if getSharedInstance throws,
	 * castContext stays null and registering, unregistering and endSession do nothing.
	 */
	private GooglecastManager(Context context) {
		initSessionListener();
		if (castContext == null) {
			try {
				castContext = CastContext.getSharedInstance(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static GooglecastManager getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the singleton does not hold on to an Activity
			// passed in.
			instance = new GooglecastManager(context.getApplicationContext());
		}
		return instance;
	}

	public void endSession() {
		if (castContext != null && castContext.getSessionManager() != null) {
			// Passing true also asks the receiver to stop casting.
			castContext.getSessionManager().endCurrentSession(true);
		}
		// The fields are cleared here directly, so when the framework's end event follows,
		// resetSession sees connected false and listeners get no onDisconnected for a session
		// ended this way.
		currentSession = null;
		connected = false;
	}

	public void stopPlayback() {
		if (currentSession != null && currentSession.getRemoteMediaClient() != null) {
			currentSession.getRemoteMediaClient().stop();
		}
	}

	public boolean isConnected() {
		return connected;
	}


	/**
	 * Returns the receiver's MediaStatus player state, or -1 when not connected or when the
	 * session has no media client.
	 */
	public int getPlayerState() {
		if (currentSession != null && connected) {
			RemoteMediaClient client = currentSession.getRemoteMediaClient();
			if (client != null) {
				return client.getPlayerState();
			}
		}
		return -1;
	}

	/**
	 * Until this runs, start and resume events never reach markConnected, so connected stays
	 * false.
	 */
	public void registerSessionListener() {
		if (castContext != null) {
			castContext.getSessionManager().addSessionManagerListener(
					sessionListener, CastSession.class);
		}
	}

	public void unregisterSessionListener() {
		if (castContext != null) {
			castContext.getSessionManager().removeSessionManagerListener(
					sessionListener, CastSession.class);
		}
	}

	public void addListener(SessionCallback listener) {
		// Duplicates are ignored, so a callback is notified once per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SessionCallback listener) {
		// Matches by identity and stops after the first hit.
		for (int i = 0; i < listeners.size(); i++) {
			SessionCallback callback = listeners.get(i);
			if (callback == listener) {
				listeners.remove(listener);
				break;
			}
		}
	}

	/**
	 * Returns without loading if there is no session, no media client or an empty URL. Playback
	 * starts automatically at currentPostion. The progress listener is removed before being added
	 * so repeated loads keep one registration, updated every 1000 ms.
	 */
	public void loadMedia(String url, String type, int currentPostion, int duration) {
		if (currentSession == null) {
			return;
		}
		RemoteMediaClient mRemoteMediaClient = currentSession.getRemoteMediaClient();
		if (mRemoteMediaClient == null) {
			return;
		}
		MediaInfo mediaInfo = buildMediaInfo(url, type, duration);
		if (mediaInfo != null) {
			mRemoteMediaClient.load(mediaInfo,
					new MediaLoadOptions.Builder()
							.setAutoplay(true)
							.setPlayPosition(currentPostion).build());
			mRemoteMediaClient.removeProgressListener(progressListener);
			mRemoteMediaClient.addProgressListener(progressListener, 1000L);
		}
	}

	private final RemoteMediaClient.ProgressListener progressListener = new RemoteMediaClient.ProgressListener() {
		@Override
		public void onProgressUpdated(long progressMs, long durationMs) {
			// Ticks are dropped once the session is no longer connected.
			if (currentSession != null && currentSession.isConnected()) {
				notifyProgress(progressMs, durationMs);
			}
		}
	};

	private MediaInfo buildMediaInfo(String url, String type, int duration) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// STREAM_TYPE_BUFFERED marks the media as on-demand rather than live, with the caller's
		// duration attached.
		return new MediaInfo.Builder(url)
				.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
				.setContentType(type)
				.setStreamDuration(duration).build();
	}

	private void notifyConnected() {
		for (int i = 0; i < listeners.size(); i++) {
			SessionCallback listener = listeners.get(i);
			listener.onConnected();
		}
	}

	private void notifyConnecting() {
		for (int i = 0; i < listeners.size(); i++) {
			SessionCallback listener = listeners.get(i);
			listener.onConnecting();
		}
	}


	private void notifyDisconnected() {
		for (int i = 0; i < listeners.size(); i++) {
			SessionCallback listener = listeners.get(i);
			listener.onDisconnected();
		}
	}

	private void notifyProgress(long progress, long duration) {
		for (int i = 0; i < listeners.size(); i++) {
			SessionCallback listener = listeners.get(i);
			listener.onProgress(progress, duration);
		}
	}


	public RemoteMediaClient getRemoteMediaClient() {
		if (currentSession != null) {
			return currentSession.getRemoteMediaClient();
		}
		return null;
	}

	public void setVolume(double volume) {
		if (currentSession != null) {
			try {
				currentSession.setVolume(volume);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public double getVolume() {
		if (currentSession != null) {
			return currentSession.getVolume();
		}
		return 0;
	}

	public void seekTo(int position) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.seek(position);
		}
	}


	public long getDuration() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			return remoteMediaClient.getStreamDuration();
		}
		return 0;
	}

	/**
	 * Passes position unchanged to RemoteMediaClient.seek together with resume state 1.
	 */
	public void seekBy(int position) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.seek(position, 1);
		}
	}

	public void play() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.play();
		}
	}

	public void pause() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.pause();
		}
	}

	/**
	 * Behaves exactly like play.
	 */
	public void resume() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.play();
		}
	}


	/**
	 * Each framework callback casts the session to CastSession and forwards it to a handler:
	 * started and resumed mark the session connected; ended, start-failed and resume-failed reset
	 * it; starting notifies connecting; ending, resuming and suspended do nothing.
	 */
	private void initSessionListener() {
		sessionListener = new SessionManagerListener() {
			@Override
			public void onSessionEnded(Session session, int i) {
				onEnded((CastSession) session, i);
			}

			@Override
			public void onSessionEnding(Session session) {
				onEnding((CastSession) session);
			}

			@Override
			public void onSessionResumeFailed(Session session, int i) {
				onResumeFailed((CastSession) session, i);
			}

			@Override
			public void onSessionResumed(Session session, boolean b) {
				onResumed((CastSession) session, b);
			}

			@Override
			public void onSessionResuming(Session session, String s) {
				onResuming((CastSession) session, s);
			}

			@Override
			public void onSessionStartFailed(Session session, int i) {
				onStartFailed((CastSession) session, i);
			}

			@Override
			public void onSessionStarted(Session session, String s) {
				onStarted((CastSession) session, s);
			}

			@Override
			public void onSessionStarting(Session session) {
				onStarting((CastSession) session);
			}

			@Override
			public void onSessionSuspended(Session session, int i) {
				onSuspended((CastSession) session, i);
			}

			public void onEnded(CastSession castSession, int err){
				resetSession();
			}

			public void onEnding(CastSession castSession) {
			}

			public void onResumed(CastSession castSession, boolean b) {
				markConnected(castSession);
			}


			public void onResuming(CastSession castSession, String s) {
			}

			public void onResumeFailed(CastSession castSession, int err) {
				resetSession();
			}

			public void onStarted(CastSession castSession, String arg1) {
				markConnected(castSession);
			}

			public void onStarting(CastSession castSession) {
				notifyConnecting();
			}


			public void onStartFailed(CastSession castSession, int err) {
				resetSession();
			}

			public void onSuspended(CastSession castSession, int err) {
			}


			/**
			 * 设置当前会话，通知可以连接
			 * @param session 目标会话
			 */
			private void markConnected(CastSession session) {
				// Both fields are set before notifyConnected, so callbacks that query
				// getPlayerState already see the session.
				connected = true;
				currentSession = session;
				notifyConnected();
			}

			/**
			 * 重置当前会话
			 */
			private void resetSession(){
				// The guard makes the reset run once: a second end or failure event, or one after
				// endSession, sends no further onDisconnected.
				if(connected && currentSession != null){
					connected = false;
					currentSession = null;
					notifyDisconnected();
				}
			}
		};
	}

	/**
	 * GooglecastController implements this and maps the events onto its own ControllerCallback.
	 */
	public interface SessionCallback {

		void onConnected();

		void onProgress(long progress, long duration);

		void onConnecting();

		void onDisconnected();
	}


}
