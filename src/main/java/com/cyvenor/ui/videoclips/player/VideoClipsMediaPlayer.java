/*
 * Wraps an ImgoPlayer taken from a VideoClipsPlayerView, drives the view's covers and controls
 * from player callbacks, and forwards player events to VideoClipsDataManager. A static instance is
 * shared through getInstance. Construction binds the player callbacks, wires the view's control
 * events, and registers one receiver for volume and screen-off broadcasts. A network observer
 * pauses or resumes playback when the network state changes. The started and prepared flags,
 * together with currentVideoId, record which clip is active: play sets the id, and the prepared
 * callback sets both flags and starts playback. Callers must call release and
 * unregisterVolumeReceiver separately to drop the shared instance and the broadcast receiver.
 */
package com.cyvenor.ui.videoclips.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.NetworkConfigUtil;
import com.rallerel.imgo.util.ReceiverUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.media.source.M3u8CacheTask;
import com.rallerel.player.network.NetworkStateObserver;
import com.rallerel.player.sdk.listener.OnBufferListener;
import com.rallerel.player.sdk.listener.OnCompletionListener;
import com.rallerel.player.sdk.listener.OnErrorListener;
import com.rallerel.player.sdk.listener.OnInfoListener;
import com.rallerel.player.sdk.listener.OnPreparedListener;
import com.rallerel.player.utils.NetworkUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.net.entity.VideoClipsEntity;
import com.cyvenor.ui.videoclips.cache.VideoClipsCache;
import com.cyvenor.ui.videoclips.data.VideoClipsDataManager;
import com.cyvenor.ui.videoclips.utils.FullScreenManager;

/**
 * @see 经典的单例模式，带UI展示的MediaPlayer
 */

public class VideoClipsMediaPlayer {
    private static final String TAG = "ImgoPlayer";
	/**
	 * Shared instance returned by getInstance; only release sets it back to null.
	 */
	private static VideoClipsMediaPlayer instance = null;
	private Activity activity;
	private ImgoPlayer videoPlayer;
	private VideoClipsPlayerView playerView;
	private AudioManager audioManager = null;
	public PlaybackListener stateListener;
	public boolean inDetail;
	/**
	 * Id passed to the last play call; resetState puts back the literal "current", so the id
	 * checks below compare against that.
	 */
	public String currentVideoId = "current";
	/**
	 * Shown on the recommend cover at completion; setEntities keeps the old previousEntity when it
	 * is given null.
	 */
	private VideoClipsEntity previousEntity,nextEntity;
	//是否接收音量广播
	private MyVolumeReceiver volumeReceiver = null;
	/**
	 * Guards against registering the receiver twice and against unregistering a receiver that was
	 * never registered.
	 */
	private boolean receiverRegistered = false;
	private BackListener backListener;
	private boolean fullScreenFlag;
	/**
	 * When true and the clip is prepared, the next connected-network callback resumes playback
	 * once and clears this flag.
	 */
	private boolean resumeOnNetwork = false;
	/**
	 * 自定义广播：监听系统音量的改变。
	 */
	public class MyVolumeReceiver extends BroadcastReceiver {
		public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				Log.e("MediaPlayer", "MyVolumeReceiver onReceive intent is null");
				return;
			}
			// Reads the music stream volume: a positive value unmutes the view, and zero mutes it.
			if (ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
				// 获取到系统media音量
				int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currVolume > 0) { // 恢复声音播放
					setMute(false);
				} else if (currVolume <= 0) { // 修改界面上状态为无声音状态
					setMute(true);
				}
			} else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
				if(isPlaying()) {
					togglePlayback(true);
				}
			}
		}
	}

	/**
	 * The view is dereferenced at once, so it must not be null. The receiver is registered on the
	 * activity itself, while the AudioManager comes from the application context.
	 */
	public VideoClipsMediaPlayer(Activity activity, VideoClipsPlayerView playerView) {
		this.activity = activity;
		this.playerView = playerView;
		videoPlayer = this.playerView.getVideoPlayer();
		if(videoPlayer!=null){
			videoPlayer.setClipsMode(true);
		}
		// Also creates and registers the network observer, but only when the view supplies a
		// player; otherwise networkObserver stays null, which is why release checks it.
		bindPlayerListeners();
		playerView.setOnEventListener(controlListener);
		audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		volumeReceiver = new MyVolumeReceiver();
		//只注册需要的Action
		IntentFilter filter = new IntentFilter();
		filter.addAction(MyVolumeReceiver.ACTION_VOLUME_CHANGED);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerVolumeReceiver(activity,volumeReceiver,filter);
	}

	/**
	 * Once an instance exists, later arguments are ignored and the existing one is returned. With
	 * no instance and a null view, the result is null.
	 */
	public static VideoClipsMediaPlayer getInstance(Activity activity, VideoClipsPlayerView playerView) {
		if(instance==null&&playerView!=null) {
				instance = new VideoClipsMediaPlayer(activity, playerView);
		}
		return instance;
	}

	/**
	 * Does not release the player or unregister the volume receiver; those need releasePlayer and
	 * unregisterVolumeReceiver.
	 */
	public void release(){
		// The network observer is unregistered and the shared reference is cleared. The next
		// getInstance call with a view builds a new player.
		if(networkObserver!=null){
			networkObserver.unregister();
		}
		instance = null;
	}

	public void setCoverActionListener(VideoClipsPlayerView.PlayerActionListener listener){
		if(playerView!=null){
			playerView.setOnCoverClick(listener);
		}
	}

	/**
	 * Clears the flags so that isCurrentPlaying and isPreparedFor return false for any real id.
	 */
	public void resetState(){
		started = false;
		currentVideoId = "current";
		prepared = false;
	}

	public void setStateListener(PlaybackListener listener) {
		stateListener = listener;
	}

	/**
	 * 设置播放器监听器
	 */
	public void bindPlayerListeners() {
		if (videoPlayer != null) {

			// Reports to the data manager first, then shows the replay cover and clears state
			// before notifying the listener. Returning false hands the error back to the player
			// unhandled.
			videoPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(int what, int extra) {
					VideoClipsDataManager.getInstance().onError(what,extra);
					if(playerView!=null){
						//显示重播列表
						playerView.showReplayCover();
						//重置状态
						resetState();
					}
					if (stateListener != null) {
						stateListener.onError();
					}
					return false;
				}
			});

			videoPlayer.setOnInfoListener(new OnInfoListener() {
				@Override
				public boolean onInfo(int what, int extra) {
					VideoClipsDataManager.getInstance().onInfo(what,extra);
					// Info code 900 is the one this class treats as render start: covers and the
					// control panel are cleared, then stateListener.onRenderStart runs.
					if (what == 900) {
						//隐藏封面
						if(playerView!=null){
							playerView.clearCoverContainer();
							playerView.dismissControlPanel();
						}
						//开始渲染回调
						if (stateListener != null) {
							stateListener.onRenderStart();
						}
					}
					return false;
				}
			});

			videoPlayer.setOnBufferListener(new OnBufferListener() {
				@Override
				public void onBufferStart(int frames) {
					VideoClipsDataManager.getInstance().onBufferStart(frames);
					// Any existing loading cover is hidden before a new one is shown, so repeated
					// buffer starts don't stack covers.
					playerView.hideLoadingCover();
					playerView.showLoadingCover(false);
				}

				@Override
				public void onBufferEnd(int kbps) {
					VideoClipsDataManager.getInstance().onBufferEnd(kbps);
					playerView.clearCoverContainer();
				}

				@Override
				public void onBufferInfo(String flux) {
					VideoClipsDataManager.getInstance().onBufferInfo(flux);
				}

			});

			videoPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion() {
					// State is reset before the recommend cover and listener run, so a listener
					// that calls isCurrentPlaying during onCompletion sees false.
					VideoClipsDataManager.getInstance().setPlaying(false);
					VideoClipsDataManager.getInstance().reportCompletion();
					resetState();
					if(playerView!=null){
						playerView.showRecommendCover(previousEntity,nextEntity,inDetail);
					}
					if(stateListener!=null){
						stateListener.onCompletion();
					}
				}
			});

			// Each call to bindPlayerListeners creates and registers a new observer and replaces
			// this field.
			networkObserver = new NetworkStateObserver(activity);
			networkObserver.setListener(new NetworkStateObserver.OnNetworkChangedListener() {
				@Override
				public void onChanged(int networkState) {
					onNetworkChanged(networkState);
				}

			});
			networkObserver.register();

		}
	}

	private NetworkStateObserver networkObserver;

	public interface PlaybackListener {
		void onCompletion();
		void onRenderStart();
		void onResume();
		void onError();
	}

	public interface BackListener {
		void onBack();
	}

	/**
	 * previousInfo only overwrites the stored entity when it is non-null, while the next entity is
	 * always replaced, even with null.
	 */
	public void setEntities(VideoClipsEntity previousInfo,VideoClipsEntity currentInfo){
		if(previousInfo!=null){
			this.previousEntity = previousInfo;
		}
		this.nextEntity = currentInfo;
	}

	public void setInDetail(boolean inDetail) {
		this.inDetail = inDetail;
		playerView.setIsInDetail(inDetail);
	}

	public VideoClipsPlayerView getPlayerView() {
		return playerView;
	}

	/**
	 * 网络状态变化时由网络监听器回调
	 */
	@SuppressWarnings("deprecation")
	public void onNetworkChanged(int networkState) {
		//网络
		if (NetworkConfigUtil.isEnabled()) {
			switch (networkState) {
				case 0:
					if(playerView!=null) {
						if(isPlaying()){
							togglePlayback(true);
						}
						playerView.showEndCover();
					}
					break;
				case 1:
					if (NetworkUtil.isConnected()) {
						// Resumes only a prepared clip that was flagged for resuming. Otherwise,
						// if a cover is showing, the listener's onResume decides what to do.
						if(prepared&&resumeOnNetwork){
							resumeOnNetwork = false;
							togglePlayback(false);
							if(playerView!=null) {
								playerView.clearCoverContainer();
							}
						}else if( stateListener!=null&&playerView.coverShowing ){
							stateListener.onResume();
						}
					}
					break;
				case 2:
					togglePlayback(true);
					playerView.showFinishCover(false);
					ToastUtil.show(activity.getString(R.string.network_unavaiLable));
					break;
			}
		}
	}

	private boolean started = false;

	private boolean prepared = false;

	/**
	 * Example: after play("t", url, "a") and onPrepared, isCurrentPlaying("a") is true. After
	 * pausePlayback it is false, while isPreparedFor("a") stays true.
	 */
	public boolean isCurrentPlaying(String id){
		return started&&TextUtils.equals(id,currentVideoId);
	}

	public boolean isPreparedFor(String id){
		return prepared&&TextUtils.equals(id,currentVideoId);
	}

	public boolean isPrepared(){
		return prepared;
	}

	public boolean isCurrentVideo(String id){
		return TextUtils.equals(id,currentVideoId);
	}

	/**
	 * When the cache task is finished, the player is given a local m3u8 path plus one path per ts
	 * segment, each formed by joining the task's full path with a name. Example: full path "/c/"
	 * and name "x.m3u8" gives "/c/x.m3u8". Otherwise the url is played directly.
	 */
	public void playCachedVideo(VideoClipsEntity videoClipsBean,VideoClipsCache.CacheTaskInfo cacheTaskInfo) {
		M3u8CacheTask finishedTask = cacheTaskInfo.task;
		if(cacheTaskInfo.finished&&cacheTaskInfo!=null){
			String videoUrl = finishedTask.getFullPath() +finishedTask.getM3u8Name();
			String[] ts_array = new String[finishedTask.getTsNames().length];
			int count = 0;
			for (String str : finishedTask.getTsNames()) {
				String tsUrl = finishedTask.getFullPath() + str;
				ts_array[count] = tsUrl ;
				count++;
			}
			videoPlayer.setCachedSource(videoUrl,ts_array);
		}
		// The data manager is reset and told about the request before play opens the video, so its
		// report covers this clip only.
		VideoClipsDataManager.getInstance().reset();
		VideoClipsDataManager.getInstance().setPlaying(true);
		VideoClipsDataManager.getInstance().setUrl(cacheTaskInfo.url);
		VideoClipsDataManager.getInstance().reportPlayRequest();
		play(videoClipsBean.title,cacheTaskInfo.url,videoClipsBean.id);
	}

	public void play(String title,String url,String id) {
		if (videoPlayer != null) {
			currentVideoId = id;
			// The prepared listener is set after openVideo and replaced on every play call. Only
			// its callback sets started and prepared and begins playback.
			videoPlayer.openVideo(title,url,url,id);
			videoPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared() {
					playerView.setProgressUpdating(true,true);
					started = true;
					prepared = true;
					startPlayback();
				}
			});
		}
	}

	public void refreshView(){
		if(playerView!=null){
			playerView.refresh();
		}
	}

	public void startPlayback() {
		if (videoPlayer != null) {
			VideoClipsDataManager.getInstance().setPlaying(true);
			// Sends the data manager an info event with code 0 each time playback starts or
			// resumes.
			VideoClipsDataManager.getInstance().onInfo(0,0);
			videoPlayer.start();
			started = true;
			playerView.setProgressUpdating(true,false);
			VideoClipsPlayerView.ControlViewHolder controlViewHolder = playerView.getViewHolder();
			controlViewHolder.imgPlayPause.setImageResource(R.drawable.icon_common_video_pause);
		}
	}

	public void pausePlayback() {
		if (videoPlayer != null) {
			videoPlayer.pause();
			// prepared stays true here, so the clip can be resumed with startPlayback without
			// opening it again.
			started = false;
			playerView.setProgressUpdating(false,false);
		}
	}

	public void stopPlayback() {
		if (videoPlayer != null) {
			videoPlayer.stop();
			started = false;
			// Unlike pause, this also clears prepared, so network resume and isPreparedFor no
			// longer apply until play prepares again.
			prepared = false;
			playerView.setProgressUpdating(false,false);
		}
	}

	public void releasePlayer() {
		if (videoPlayer != null) {
			videoPlayer.release(true);
			started = false;
			prepared = false;
			playerView.setProgressUpdating(false,false);
		}
	}

	public void resumeVideo() {
		if (videoPlayer != null) {
			videoPlayer.resume();
		}
	}
	
	public void suspendPlayer(){
		if (videoPlayer != null) {
			videoPlayer.suspend();
		}
	}

	public int getDuration() {
		// Getters return 0 or false when the view supplied no player.
		return videoPlayer != null ? videoPlayer.getDuration() : 0;
	}

	public int getCurrentPosition() {
		return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int timeMillis) {
		if (videoPlayer != null) {
			videoPlayer.seekTo(timeMillis);
		}
	}

	public boolean isPlaying() {
		return videoPlayer != null ? videoPlayer.isPlaying() : false;
	}

	public boolean isLooping() {
		return videoPlayer != null ? videoPlayer.isLooping() : false;
	}

	public boolean isSpeedUp() {
		return videoPlayer != null ? videoPlayer.isSpeedUp() : false;
	}
	
	public void setDisplayAspect(int width, int height) {
		if (videoPlayer != null){
			videoPlayer.setDisplayAspect(width, height);
		}
	}

	public void setBufferTimeout(int buffertime){
		if (videoPlayer != null){
			videoPlayer.setBufferTimeout(buffertime);
		}
	}

	public int getBufferingPercent() {
		return videoPlayer != null ? videoPlayer.getBufferingPercent() : 0;
	}

	public int getVideoWidth() {
		return videoPlayer != null ? videoPlayer.getVideoWidth() : 0;
	}

	public int getVideoHeight() {
		return videoPlayer != null ? videoPlayer.getVideoHeight() : 0;
	}

	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}

	public boolean isStarted() {
		return started;
	}


	/**
	 * 注册系统音量改变广播
	 */
	private void registerVolumeReceiver(Context context,BroadcastReceiver receiver,IntentFilter intentFilter) {
		// 注册接收系统audio发出的音量广播。
		if (!receiverRegistered) {
			// Registered on the given context; unregisterVolumeReceiver unregisters it from the
			// stored activity.
			context.registerReceiver(receiver, intentFilter);
			receiverRegistered = true;
		}
	}

	/**
	 * 关闭广播
	 */
	public void unregisterVolumeReceiver() {
		if (null != activity && null != volumeReceiver) {
			if (receiverRegistered) {
				ReceiverUtil.unregister(activity, volumeReceiver);
			}
			// The flag is cleared even when nothing was registered, so a later
			// registerVolumeReceiver call registers again.
			receiverRegistered = false;
		}
	}

	private void setMute(boolean isMute) {
		playerView.setMute(isMute);
	}

	/**
	 * The argument is the current playing state, not the target state. Example: the play/pause
	 * button passes videoPlayer.isPlaying(); if that is true, this pauses and shows the play icon.
	 */
	public void togglePlayback(boolean isPlaying) {
		VideoClipsPlayerView.ControlViewHolder controlViewHolder = playerView.getViewHolder();
		if(isPlaying){
			started = false;
			controlViewHolder.imgPlayPause.setImageResource(R.drawable.icon_common_video_play);
			pausePlayback();
		}else{
			started = true;
			controlViewHolder.imgPlayPause.setImageResource(R.drawable.icon_common_video_pause);
			startPlayback();
			if(playerView!=null){
				playerView.onPlayResumed();
			}
		}
	}

	public void setFullScreenFlag(boolean fullScreenFlag) {
		this.fullScreenFlag = fullScreenFlag;
	}

	public boolean isFullScreenFlag() {
		return fullScreenFlag;
	}

	/**
	 * In full screen, the title and back button follow controlsVisible. Otherwise the title is
	 * hidden and the back button is shown only in detail mode.
	 */
	public void updateControlsForScreen(){
		VideoClipsPlayerView.ControlViewHolder controlViewHolder = playerView.getViewHolder();
		VideoClipsPlayerView.BackAndVolumeViewHolder backAndVolumeViewHolder = playerView.getBackViewHolder();
		if(FullScreenManager.getInstance().isFullScreen()){
			controlViewHolder.imgFullScreen.setImageResource(R.drawable.videoclips_full_icon);
			if(playerView.controlsVisible){
				controlViewHolder.txtVideoTitle.setVisibility(View.VISIBLE);
				backAndVolumeViewHolder.ivBack.setVisibility(View.VISIBLE);
			}else{
				controlViewHolder.txtVideoTitle.setVisibility(View.GONE);
				backAndVolumeViewHolder.ivBack.setVisibility(View.GONE);
			}
		}else{
			controlViewHolder.imgFullScreen.setImageResource(R.drawable.icon_full_screen);
			controlViewHolder.txtVideoTitle.setVisibility(View.GONE);
			if(inDetail){
				backAndVolumeViewHolder.ivBack.setVisibility(View.VISIBLE);
			}else{
				backAndVolumeViewHolder.ivBack.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The back button first leaves full screen if it is active; only outside full screen does it
	 * call backListener.
	 */
	private VideoClipsPlayerView.PlayerEventListener controlListener = new VideoClipsPlayerView.PlayerEventListener() {
		@Override
		public void onEvent(View v) {
			switch (v.getId()) {
				case R.id.ivFullscreenBack:
					if(FullScreenManager.getInstance().isFullScreen()){
						FullScreenManager.getInstance().toggleFullScreen();
						updateControlsForScreen();
					}else{
						if(backListener!=null){
							backListener.onBack();
						}
					}
					break;
				case R.id.iv_player_fullscreen:
					FullScreenManager.getInstance().toggleFullScreen();
					updateControlsForScreen();
					break;
				case R.id.iv_play_or_pause:
					togglePlayback(videoPlayer.isPlaying());
					break;
			}
		}

	};

	/**
	 * Read by onNetworkChanged when the network comes back; set by callers that want playback to
	 * continue after reconnecting.
	 */
	public void setResumeOnNetwork(boolean resumeOnNetwork) {
		this.resumeOnNetwork = resumeOnNetwork;
	}

	public boolean isResumeOnNetwork() {
		return resumeOnNetwork;
	}
}
