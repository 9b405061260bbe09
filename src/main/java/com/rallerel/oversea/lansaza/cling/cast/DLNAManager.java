/*
 * Links the app to a remote DLNA renderer through the ClingManager singleton, keeps a local copy
 * of the renderer's state, position, duration and volume, and forwards changes to a single
 * ManagerCallback. Updates arrive in three ways: broadcast intents turned into InnerHandler
 * messages, self-repeating poll messages on that same handler, and CastResultCallback replies from
 * ClingManager calls. init must run first to store the context, create the handler and register
 * the receivers; before that, every handler-guarded step does nothing and playVideo passes a null
 * context. playVideo starts a session, stopDLNA ends it, and destroy releases the receivers and
 * both manager singletons.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cast.CastResultCallback;
import app.log4.LogController;
import app.dlna2.NetworkObserver;
import app.dlna2.TimeUtil;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import cling.invoke.Span;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 投屏定制层
 */
public class DLNAManager {
	private static final String TAG = DLNAManager.class.getSimpleName();
	// 远程设备当前位置
	private int mDLNAPosition = 0;
	// 本地设备当前位置
	private int mPlayerPosition = 0;
	// 停止投屏前的远程设备位置
	private int mLastPlayerPosition = 0;
	// 远程设备时长
	private int mDLNADuration = 0;
	// 当前播放的视频名称
	private String mVideoName = "name";
	// 当前设备当前的播放状态
	private int mCurrentDLANState = 0;
	// 当前设备当前音量
	private int mVolume;
	// 当前设备最大音量
	private int MAX_VOLUME = 100;
	/**
	 * Only one listener is kept, and setListener replaces the previous one. Every notification
	 * checks it for null, so passing null turns callbacks off.
	 */
	private ManagerCallback mListener;

	/**
	 * Chooses which success report playVideo sends. clickDLNADevice and stopDLNA set it back to
	 * true, and the first successful play clears it.
	 */
	private boolean isFirstPlay = true;
	// 播放成功后是否需要同步本地播放进度
	private boolean isPendingSync = true;
	/**
	 * Only setShouldGetPosition writes and logs this flag. Whether polling actually runs depends
	 * on the MSG_POLL_POSITION and MSG_DELAYED_POSITION messages that method schedules.
	 */
	private boolean isPullingPosition = true; // 是否请求位置信息中
	private Context mContext;
	/**
	 * Created in init and set to null in destroy. Every use outside the handler's own code and the
	 * receiver is null-checked, so those steps do nothing while it is null.
	 */
	private InnerHandler mHandler;
	private NetworkObserver mDeviceReceiver;
	private BroadcastReceiver mTransportStateBroadcastReceiver;
	// 首次不重新搜索
	private boolean skipNextRefresh = true;
	/**
	 * Starts at 0, so the first near-end check always passes the 3000 ms throttle in
	 * isCompleteNotifyAllowed.
	 */
	private long mLastPlayCompleteTime = 0L; // 上一次盒子播放结束的时间

	/**
	 * 单例
	 */
	public static class InstanceHolder {
		/**
		 * Holder idiom: the JVM creates the instance the first time getInstance touches this
		 * class, and class initialization makes that creation thread-safe.
		 */
		public static final DLNAManager INSTANCE = new DLNAManager();

		public static DLNAManager get() {
			return INSTANCE;
		}
	}

	public static DLNAManager getInstance() {
		return DLNAManager.InstanceHolder.get();
	}

	public interface ManagerCallback {
		// 远端播放位置更新
		void onRemotePositionUpdate();
		// 远端播放即将结束
		void onRemoteComplete();
		// 远端播放状态变化
		void onRemoteStateChanged(int state);
		/**
		 * The argument passed here is always mVolume, a volume value rather than a state code.
		 */
		void onRemoteVolumeUpdate(int state);
		//开始播放（响应结果透传）
		void onResult(String msg);
	}

	public void setListener(DLNAManager.ManagerCallback l) {
		mListener = l;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that calls init, so
	 * init needs a thread with a Looper, such as the main thread.
	 */
	public class InnerHandler extends Handler {
		//查询远端设备 状态协议
		public static final int MSG_POLL_STATUS = 101;
		//延迟查询 远端播放位置
		public static final int MSG_POLL_POSITION = 102;
		public static final int MSG_RESERVED_103 = 103;
		//响应 设备开始开始播放的消息
		public static final int MSG_PLAYING = 201;
		// 响应 设备停止播放
		public static final int MSG_STOPPED = 202;
		// 响应 设备暂停播放
		public static final int MSG_PAUSED = 203;
		// 响应 位置更新
		public static final int MSG_POSITION_UPDATE = 204;
		// 响应 音量变更，上报音量
		public static final int MSG_VOLUME_UPDATE = 205;
		// 响应 盒子端 媒体时长变更
		public static final int MSG_DURATION_UPDATE = 206;
		public static final int MSG_RESERVED_207 = 207;
		// 恢复 位置信息轮询
		public static final int MSG_DELAYED_POSITION = 301;

		private InnerHandler() {
		}

		@WithTryCatchRuntime
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				// Status polling reschedules itself every 2000 ms. Removing any queued copy before
				// sending keeps at most one pending, and the loop runs until reset or destroy
				// clears the queue.
				case DLNAManager.InnerHandler.MSG_POLL_STATUS:
					DLNAManager.this.getStatus();
					//首先移除无用消息
					removeMessages(DLNAManager.InnerHandler.MSG_POLL_STATUS);
					// 并周期查询
					sendEmptyMessageDelayed(DLNAManager.InnerHandler.MSG_POLL_STATUS, 2000);
					break;

				// Same self-rescheduling pattern for position, every 1000 ms. Calling
				// setShouldGetPosition(false) breaks the loop.
				case DLNAManager.InnerHandler.MSG_POLL_POSITION:
					DLNAManager.this.getPositionInfo();
					removeMessages(DLNAManager.InnerHandler.MSG_POLL_POSITION);
					sendEmptyMessageDelayed(DLNAManager.InnerHandler.MSG_POLL_POSITION, 1000);
					break;

				case DLNAManager.InnerHandler.MSG_PLAYING:
					setCurrentDLANState(200);
					break;

				case DLNAManager.InnerHandler.MSG_STOPPED:
					setCurrentDLANState(202);
					break;

				case DLNAManager.InnerHandler.MSG_PAUSED:
					setCurrentDLANState(201);
					break;

				// A pushed position pauses polling for 5000 ms. setShouldGetPosition(false) drops
				// queued polls and schedules MSG_DELAYED_POSITION, and each further broadcast
				// pushes that restart back another 5 s.
				case DLNAManager.InnerHandler.MSG_POSITION_UPDATE:
					int pos = msg.arg1;
					DLNAManager.this.setShouldGetPosition(false);
					DLNAManager.this.setDLNAPosition(pos);
					if (mListener != null) {
						mListener.onRemotePositionUpdate();
					}
					break;

				case DLNAManager.InnerHandler.MSG_VOLUME_UPDATE:
					mVolume = msg.arg1;
					if (mListener != null) {
						mListener.onRemoteVolumeUpdate(mVolume);
					}
					break;

				// A duration of 0, which is also what a missing extra yields, is ignored so that a
				// known duration is not wiped out.
				case DLNAManager.InnerHandler.MSG_DURATION_UPDATE:
					int duration = msg.arg1;
					if (duration != 0) {
						DLNAManager.this.setDLNADuration(duration);
					}
					break;

				// Turns polling back on; the first poll runs 1000 ms after this message.
				case DLNAManager.InnerHandler.MSG_DELAYED_POSITION:
					DLNAManager.this.setShouldGetPosition(true);
					break;

				}
			} catch (Exception e) {
				// Exceptions are printed and swallowed, so one bad message does not stop the
				// handler. For the poll cases, though, the next poll is scheduled only after the
				// call succeeds.
				e.printStackTrace();
			}
		}
	}

	private DLNAManager() {
	}

	/**
	 * setDLNAPosition(final int posMs) 设置 设备当前播放时间
	 *
	 */
	@WithTryCatchRuntime
	public void setDLNAPosition(final int posMs) {
		// Fires the near-end callback when a duration is known and at most 3000 ms remain.
		// Example: duration 120000 and posMs 117500 leave 2500, so it fires; a posMs past the
		// duration gives a negative gap and fires too.
		LogController.logDebug("0", TAG, "setDLNAPosition() posMs = " + posMs + ", mDLNADuration = " + mDLNADuration);
		mDLNAPosition = posMs;

		// 设备播放到见到尾巴了
		if (mDLNADuration != 0 && (mDLNADuration - posMs) <= 3000L && mListener != null && isCompleteNotifyAllowed()) {
			mListener.onRemoteComplete();
			// Records the time so that the 1000 ms polls that follow inside the same 3 s window do
			// not repeat the notification. A new one becomes possible only once more than 3000 ms
			// have passed.
			mLastPlayCompleteTime = System.currentTimeMillis();
		}
	}

	// 距上一次播放结束通知超过3秒
	public final boolean isCompleteNotifyAllowed() {
		return System.currentTimeMillis() - mLastPlayCompleteTime > 3000L;
	}

	@WithTryCatchRuntime
	public int getDLNAPosition() {
		return mDLNAPosition;
	}

	@WithTryCatchRuntime
	public void setDLNADuration(final int durationMs) {
		LogController.logDebug("0", TAG, "setDLNADuration() durationMs = " + durationMs);
		mDLNADuration = durationMs;
	}

	@WithTryCatchRuntime
	public int getDLNADuration() {
		return mDLNADuration;
	}

	/**
	 * setCurrentDLANState(int status) 修改播放器当前状态
	 *
	 */
	@WithTryCatchRuntime
	public void setCurrentDLANState(int status) {
		// A rejected transition returns before logging, and the listener is not called.
		if (!isValidTransition(status)) {
			return;
		}
		LogController.logDebug("0", TAG, "setCurrentDLANState() state = " + status + ", mCurrentDLANState = " + mCurrentDLANState);
		mCurrentDLANState = status;

		if (mListener != null) {
			mListener.onRemoteStateChanged(status);
		}
	}

	// 空闲状态下忽略播放/暂停，相同状态不重复设置
	public final boolean isValidTransition(int state) {
		// Example: from 0, a request for 200 or 201 is rejected, while 100, 202 or 400 is
		// accepted; once the state is 100, 200 goes through.
		if (mCurrentDLANState == 0 && (state == 200 || state == 201)) {
			return false;
		}
		return mCurrentDLANState != state;
	}

	@WithTryCatchRuntime
	public void setShouldGetPosition(boolean should) {
		// true restarts position polling 1000 ms later. false stops polling and schedules its
		// automatic restart 5000 ms later, so false is only a pause. Only reset or destroy cancels
		// the pending restart.
		LogController.logDebug("0", TAG, "setShouldGetPosition() should = " + should + ", mShouldGetPosition = " + isPullingPosition);
		isPullingPosition = should;
		if (should) {
			if (mHandler != null) {
				mHandler.removeMessages(InnerHandler.MSG_POLL_POSITION);
				mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_POLL_POSITION, 1000);
			}
		} else {
			if (mHandler != null) {
				mHandler.removeMessages(InnerHandler.MSG_POLL_POSITION);
				mHandler.removeMessages(InnerHandler.MSG_DELAYED_POSITION);
				mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_DELAYED_POSITION, 5000);
			}
		}
	}

	@WithTryCatchRuntime
	public void setVideoName(String name) {
		LogController.logDebug("0", TAG, "setVideoName() name = " + name);
		// 视频名称
		mVideoName = name;
	}

	/**
	 * String getVideoName() 获取视频名称信息
	 *
	 */
	@WithTryCatchRuntime
	public String getVideoName() {
		return mVideoName;
	}

	/**
	 * 切换设备
	 * clickDLNADevice() 重置当前播放状态，并停止上次的设备
	 */
	@WithTryCatchRuntime
	public void clickDLNADevice() {
		LogController.logDebug("0", TAG, "clickDLNADevice()");

		// If the state is already 100, this set is rejected as a duplicate and the listener hears
		// nothing.
		isFirstPlay = true; // 重置首次播放
		setCurrentDLANState(100);
		stopLastDevice(); // 停止上次的设备
	}

	@WithTryCatchRuntime
	private void stopLastDevice() {
		ClingDevice previousDevice = ClingDeviceManager.getInstance().getPreviousDevice();

		// With no previous device there is nothing to stop.
		if (TimeUtil.isNull(previousDevice)) {
			return;
		}

		// The stop result is not observed.
		ClingManager.getInstance().stop(previousDevice, null);
	}

	/**
	 * query 远端设备 当前播放状态
	 * getStatus() 获取状态信息
	 *
	 */
	@WithTryCatchRuntime
	public void getStatus() {
		//查询 远端设备 播放状态功能
		ClingManager.getInstance().getStatus(new StateCallback(this));
	}

	/**
	 * 网络切换 透传进来的监听器
	 *
	 */
	private void onDeviceChanged(int network) {
		// Only the first network callback is swallowed. Nothing sets the flag back, so later
		// destroy and init cycles refresh on every change.
		if (skipNextRefresh) {
			skipNextRefresh = false;
			return;
		}

		ClingManager.getInstance().refresh();
	}

	/**
	 * getPositionInfo() 获取位置信息 动态拉取 远端 设备播放位置
	 *
	 */
	@WithTryCatchRuntime
	private void getPositionInfo() {
		ClingManager.getInstance().getPositionInfo(new CastResultCallback() {

			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				if (TimeUtil.isNull(response)) {
					return;
				}

				// Here start carries the duration and end carries the position, both in ms.
				int durationMs = response.start;
				int posMs = response.end;
				// A reply of all zeros keeps the last known values. A zero duration with a
				// non-zero position updates only the position.
				if (durationMs == 0 && posMs == 0) {
					return;
				}

				if (durationMs != 0) {
					setDLNADuration(durationMs);
				}

				// setDLNAPosition may call onRemoteComplete before onRemotePositionUpdate is sent.
				setDLNAPosition(posMs);
				if (mListener != null) {
					mListener.onRemotePositionUpdate();
				}
			}

			@WithTryCatchRuntime
			@Override
			public void fail(Span response) {

			}
		});
	}

	/**
	 * 连接远端设备，比如电视等执行播放
	 */
	@WithTryCatchRuntime
	public void playVideo(@NonNull final String url) {
		LogController.logDebug("0", TAG, "playVideo() url = " + url);

		// Lets the first successful reply to this request perform the one-time progress sync
		// below.
		isPendingSync = true;
		setCurrentDLANState(100);
		ClingManager.getInstance().registerAVTransport(mContext);
		ClingManager.getInstance().registerRenderingControl(mContext);

		// 2秒后拉取状态
		if (mHandler != null) {
			mHandler.removeMessages(InnerHandler.MSG_POLL_STATUS);
			mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_POLL_STATUS, 2000);
		}

		// Starts position polling about 1000 ms from now, even before the play reply arrives.
		setShouldGetPosition(true);
		ClingManager.getInstance().playNew(url, new CastResultCallback() {
			//网络请求成功
			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				setCurrentDLANState(200);
				if (isFirstPlay) {
					// 日志上报
					DLNAReporter.getInstance().reportFirstPlaySuccess();
					isFirstPlay = false;
					if (mListener != null) {
						// Both branches pass "0" to onResult; only the report sent differs.
						mListener.onResult("0");
					}
				} else {
					// 日志上报
					DLNAReporter.getInstance().reportOtherPlaySuccess();
					if (mListener != null) {
						mListener.onResult("0");
					}
				}

				if (isPendingSync) {
					isPendingSync = false;
					// 同步本地播放进度到盒子端
					if (getPlayerPosition() != 0 && mHandler != null) {
						mHandler.postDelayed(new SeekToPlayerPositionTask(DLNAManager.this), 500);
					}
					if (mHandler != null) {
						mHandler.removeMessages(InnerHandler.MSG_POLL_STATUS);
						mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_POLL_STATUS, 1000);
					}
					getVolume();
				}
			}

			// 网络请求失败
			@WithTryCatchRuntime
			@Override
			public void fail(Span response) {
				// Marks the session failed and passes the failure text to the listener as the
				// result; this uses response without a null check.
				setCurrentDLANState(400);
				DLNAReporter.getInstance().reportPlayFail(response.text);
				if (mListener != null) {
					mListener.onResult(response.text);
				}
			}
		});
	}

	@WithTryCatchRuntime
	public void reset() {
		LogController.logDebug("0", TAG, "reset()");

		if (mHandler != null) {
			// Drops every queued poll, delayed restart and pending seek task. The handler itself
			// stays, so a later playVideo can start the loops again.
			mHandler.removeCallbacksAndMessages(null);
		}
		ClingManager.getInstance().unregisterAVTransport();
		ClingManager.getInstance().unregisterRenderingControl();
	}

	@WithTryCatchRuntime
	public void destroy() {
		LogController.logDebug("0", TAG, "destroy()");

		reset();
		if (mTransportStateBroadcastReceiver != null) {
			try {
				// unregisterReceiver throws if the receiver is not registered, for example on a
				// second destroy; that error is caught here.
				mContext.unregisterReceiver(mTransportStateBroadcastReceiver);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}

		if (mDeviceReceiver != null) {
			mDeviceReceiver.unregisterReceiver();
		}

		//mHandler 释放资源
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			// After this, every handler-guarded step does nothing and the receiver drops events
			// until init creates a new handler.
			mHandler = null;
		}

		// Skipped as a duplicate when the state is already 0.
		setCurrentDLANState(0);
		ClingManager.getInstance().destroy();
		ClingDeviceManager.getInstance().destroy();
	}

	@WithTryCatchRuntime
	public void setVolume(final int volume) {
		LogController.logDebug("0", TAG, "setVolume() volume = " + volume);
		// mVolume is not changed here; it is updated only when a volume report or a getVolume
		// reply arrives.
		ClingManager.getInstance().setVolume(volume, null);
	}

	@WithTryCatchRuntime
	public void getVolume() {
		ClingManager.getInstance().getVolume(new CastResultCallback() {

			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				if (TimeUtil.isNull(response)) {
					return;
				}

				// The reply carries the volume in its start field.
				int volume = response.start;
				mVolume = volume;
				if (mListener != null) {
					mListener.onRemoteVolumeUpdate(mVolume);
				}
			}

			@Override
			public void fail(Span response) {

			}
		});
	}

	@WithTryCatchRuntime
	public void pause() {
		LogController.logDebug("0", TAG, "pause()");

		// Optimistic: the state changes before the request goes out, and a failure rolls it back
		// to 200. The repeat on success is a duplicate and is rejected, so the listener is called
		// once. While idle (state 0), both sets are rejected.
		setCurrentDLANState(201);
		ClingManager.getInstance().pause(new CastResultCallback() {

			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				setCurrentDLANState(201);
			}

			@WithTryCatchRuntime
			@Override
			public void fail(Span response) {
				setCurrentDLANState(200);
			}
		});
	}

	@WithTryCatchRuntime
	public void resume() {
		LogController.logDebug("0", TAG, "resume()");
		// Mirror of pause: set to 200 first, and roll back to 201 if the request fails.
		setCurrentDLANState(200);
		ClingManager.getInstance().play(new CastResultCallback() {

			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				setCurrentDLANState(200);
			}

			@WithTryCatchRuntime
			@Override
			public void fail(Span response) {
				setCurrentDLANState(201);
			}
		});
	}

	@WithTryCatchRuntime
	public void seek(final int position) {
		LogController.logDebug("0", TAG, "seek() position = " + position);
		// Updating the position before the reply can trigger the near-end callback when seeking
		// into the last 3000 ms.
		setDLNAPosition(position);
		ClingManager.getInstance().seek(position, new CastResultCallback() {

			@WithTryCatchRuntime
			@Override
			public void success(Span response) {
				setDLNAPosition(position);
			}

			@WithTryCatchRuntime
			@Override
			public void fail(Span response) {

			}
		});
	}

	/**
	 * search 搜索盒子端dlan服务
	 */
	@WithTryCatchRuntime
	public void search() {
		ClingManager.getInstance().search();
	}

	@WithTryCatchRuntime
	public boolean isDLNAing() {
		// True for any non-zero state, including 100, 202 and 400.
		return mCurrentDLANState != 0;
	}

	@WithTryCatchRuntime
	public boolean isDLNAConnected() {
		// Also true for 202 and 400; only 0 and 100 count as not connected.
		return mCurrentDLANState != 0 && mCurrentDLANState != 100;
	}

	@WithTryCatchRuntime
	public boolean isDLNAPlaying() {
		return mCurrentDLANState == 200;
	}

	// 播放中或暂停中
	public boolean isActiveState() {
		return mCurrentDLANState == 201 || mCurrentDLANState == 200;
	}

	/**
	 * stopDLNA() 停止投屏
	 */
	@WithTryCatchRuntime
	public void stopDLNA() {
		LogController.logDebug("0", TAG, "stopDLNA()");

		// Order: stop clears the state and remembers the position, the selected device is then
		// cleared, and reset finally empties the handler queue and unregisters the services.
		isFirstPlay = true;
		stop();
		ClingDeviceManager.getInstance().cleanSelectedDevice();
		reset();
	}

	/*
	 * 终止设备播放
	 */
	@WithTryCatchRuntime
	private void stop() {
		// Duration is zeroed before position. Otherwise, with a duration of 2000, setting position
		// 0 would leave a gap of 2000 ≤ 3000 and fire onRemoteComplete.
		setCurrentDLANState(0);
		setDLNADuration(0);
		// 记录停止前的远端播放位置
		mLastPlayerPosition = getDLNAPosition();
		setDLNAPosition(0);
		setPlayerPosition(0);
		ClingManager.getInstance().stop(null);
	}

	public int getState() {
		return mCurrentDLANState;
	}

	@WithTryCatchRuntime
	public void setPlayerPosition(int posMs) {
		LogController.logDebug("0", TAG, "setPlayerPosition() posMs = " + posMs);
		mPlayerPosition = posMs;
	}

	@WithTryCatchRuntime
	public int getPlayerPosition() {
		return mPlayerPosition;
	}

	public int getVolumeValue() {
		return mVolume;
	}

	@WithTryCatchRuntime
	public void init(Context ctx) {
		LogController.logDebug("0", TAG, "init()");
		mContext = ctx;
		// Lets the next successful play perform the local-progress sync.
		isPendingSync = true;
		ClingManager.getInstance().init(mContext);
		mHandler = new DLNAManager.InnerHandler();
		registerReceivers();
		// The state starts at 0, so on a first init this call is rejected and the listener is not
		// notified.
		setCurrentDLANState(0);
	}

	public int getLastPlayerPosition() {
		return mLastPlayerPosition;
	}

	@WithTryCatchRuntime
	private void registerReceivers() {
		// 用于接收相应的本地回调
		mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rallerel.imgo.dlanaction.playing");
		intentFilter.addAction("com.rallerel.imgo.dlanaction.paused_playback");
		intentFilter.addAction("com.rallerel.imgo.dlanaction.stopped");
		intentFilter.addAction("com.rallerel.imgo.dlanaction.position_callback");
		intentFilter.addAction("com.rallerel.imgo.dlanaction.duration_callback");
		intentFilter.addAction("com.rallerel.imgo.dlanaction.volume_callback");
		// The transitioning action is handled the same way as playing.
		intentFilter.addAction("com.rallerel.imgo.dlanaction.transitioning");
		//查看版本，api 33 之后 进行差异化注册
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mTransportStateBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mTransportStateBroadcastReceiver, intentFilter);
		}
		//观察网络变化，网络变化时刷新设备
		mDeviceReceiver = new NetworkObserver(mContext);
		mDeviceReceiver.setListener(network -> onDeviceChanged(network));
		mDeviceReceiver.registerReceiver();
	}

	/**
	 * TransportStateBroadcastReceiver对于注册的广播意图进行接收，转发给 mHandler 处理
	 */
	public class TransportStateBroadcastReceiver extends BroadcastReceiver {

		private TransportStateBroadcastReceiver() {
		}

		@WithTryCatchRuntime
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Also drops events that arrive after destroy has set the handler to null.
			if (TextUtils.isEmpty(action) || mHandler == null) {
				LogController.logError("0", TAG, "onReceive() action is empty");
				return;
			}
			LogController.logDebug("0", TAG, "onReceive() action = " + action);
			// Broadcasts only post messages, so state changes they cause run on the handler's
			// queue, in sequence with the poll messages.
			switch (action) {

			case "com.rallerel.imgo.dlanaction.playing":

				DLNAManager.this.mHandler.sendEmptyMessage(DLNAManager.InnerHandler.MSG_PLAYING);
				break;

			case "com.rallerel.imgo.dlanaction.stopped":

				DLNAManager.this.mHandler.sendEmptyMessage(DLNAManager.InnerHandler.MSG_STOPPED);
				break;

			case "com.rallerel.imgo.dlanaction.paused_playback":

				DLNAManager.this.mHandler.sendEmptyMessage(DLNAManager.InnerHandler.MSG_PAUSED);
				break;

			case "com.rallerel.imgo.dlanaction.position_callback":

				// A missing extra defaults to 0, which, unlike a zero duration, is applied as a
				// real position and pauses polling.
				int position = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_position", 0);
				Message positionMsg = Message.obtain();
				positionMsg.what = DLNAManager.InnerHandler.MSG_POSITION_UPDATE;
				positionMsg.arg1 = position;
				DLNAManager.this.mHandler.sendMessage(positionMsg);
				break;

			case "com.rallerel.imgo.dlanaction.volume_callback":

				int volume = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_volume", 0);
				Message volumeMsg = Message.obtain();
				volumeMsg.what = DLNAManager.InnerHandler.MSG_VOLUME_UPDATE;
				volumeMsg.arg1 = volume;
				DLNAManager.this.mHandler.sendMessage(volumeMsg);
				break;

			case "com.rallerel.imgo.dlanaction.duration_callback":

				int duration = intent.getIntExtra("com.rallerel.imgo.dlanaction.extra_duration", 0);
				Message durationMsg = Message.obtain();
				durationMsg.what = DLNAManager.InnerHandler.MSG_DURATION_UPDATE;
				durationMsg.arg1 = duration;
				DLNAManager.this.mHandler.sendMessage(durationMsg);
				break;

			case "com.rallerel.imgo.dlanaction.transitioning":

				DLNAManager.this.mHandler.sendEmptyMessage(DLNAManager.InnerHandler.MSG_PLAYING);
				break;

			}
		}
	}

	/**
	 * Reads the local position when it runs rather than when it is posted, then clears it so the
	 * sync happens only once.
	 */
	private class SeekToPlayerPositionTask implements Runnable {
		private final DLNAManager outer;

		private SeekToPlayerPositionTask(DLNAManager outer) {
			this.outer = outer;
		}

		@Override
		public void run() {
			outer.seek(outer.getPlayerPosition());
			outer.setPlayerPosition(0);
		}
	}

	/**
	 * Takes the reply's start field as the new state code; any integer is accepted as long as
	 * isValidTransition allows it.
	 */
	private class StateCallback implements CastResultCallback {
		private final DLNAManager outer;

		private StateCallback(DLNAManager outer) {
			this.outer = outer;
		}

		@Override
		public void success(Span response) {
			if (TimeUtil.isNull(response)) {
				return;
			}

			int status = response.start;
			outer.setCurrentDLANState(status);
		}

		@Override
		public void fail(Span response) {
		}
	}
}
