/*
 * Turns cast callbacks from DLNA and Google Cast into actions on one shared PlayerLayer. It
 * attaches cast views to the player view and posts VodMessage beacons so other layers show or hide
 * device panels and refresh controls. It records cast status integers under "KEY_CAST_STATUE" in
 * mMoonBox and sends DLNA report events. Local playback is paused when Google Cast connects or
 * reports progress, and it is restarted through startPlayAfterExitCast when casting ends.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.vod.invoke.VodCacheStore;
import app.vod.VodMessage;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.AbsCastView;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import cast.CastListener;

class PlayerLayerCastListener implements CastListener {

	/**
	 * Owning layer; every callback reads its fields or calls its helpers directly, so those fields
	 * must be set before cast events arrive.
	 */
	private final PlayerLayer	playerLayer;

	public PlayerLayerCastListener(PlayerLayer playerLayer) {
		this.playerLayer = playerLayer;
	}

	@Override
	@WithTryCatchRuntime
	public void onDLNAViewCreated(AbsCastView view) {
		if(playerLayer.mVodPlayerView != null){
			// DLNA views hand over getViewRef(), while the Google Cast callback below attaches the
			// panel object itself.
			playerLayer.mVodPlayerView.attachCastView(view.getViewRef());
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onGCViewCreated(GoogleCastPanel view) {
		if(playerLayer.mVodPlayerView != null){
			playerLayer.mVodPlayerView.attachCastView(view);
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onShowDLNAHorizontalPanel(AbsDLNAPanel panel) {
		// The panel rides as the message object so the receiver of the beacon gets the panel
		// instance; the horizontal panel maps to the fullscreen message id.
		VodMessage msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_SHOW_FULLSCREEN_DEVICE_PANEL").setObject(panel).build();
		playerLayer.mBeacon.send(msg);
		// The same event and DLNA report are sent for the vertical panel below, so reporting does
		// not tell the two orientations apart.
		ReportManager.getInstance().reportEvent("c_quanpingtouping", "v_play", new PtLob("0"));
		playerLayer.reportDlnaWithValue("132", "pt=0");
	}

	@Override
	@WithTryCatchRuntime
	public void onShowDLNAVerticalPanel(AbsDLNAPanel panel) {
		VodMessage msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_SHOW_VERTICAL_DEVICE_PANEL").setObject(panel).build();
		playerLayer.mBeacon.send(msg);
		ReportManager.getInstance().reportEvent("c_quanpingtouping", "v_play", new PtLob("0"));
		playerLayer.reportDlnaWithValue("132", "pt=0");
	}

	@Override
	@WithTryCatchRuntime
	public void onHideDevicePanel(RootFragment panel) {
		// Only these two list panel types are handled; any other RootFragment passes through with
		// no message and no report.
		if (panel instanceof DeviceListVerticalPanel) {
			DeviceListVerticalPanel listPanel = (DeviceListVerticalPanel) panel;
			VodMessage msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_HIDE_VERTICAL_DEVICE_PANEL").setObject(listPanel).build();
			playerLayer.mBeacon.send(msg);
			playerLayer.reportDlnaWithValue("142", "pt=0");
		} else if (panel instanceof DeviceListHorizontalPanel) {
			DeviceListHorizontalPanel listPanel = (DeviceListHorizontalPanel) panel;
			VodMessage msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_HIDE_FULLSCREEN_DEVICE_PANEL").setObject(listPanel).build();
			playerLayer.mBeacon.send(msg);
			playerLayer.reportDlnaWithValue("142", "pt=0");
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onExitCast(boolean isSkipAd, boolean isCompleteExit, boolean isDLNA, boolean needSeek) {
		// onCastExit runs before either branch, so the player view leaves cast mode even when the
		// activity is about to finish.
		if(playerLayer.mVodPlayerView!=null) {
			playerLayer.mVodPlayerView.onCastExit();
		}
		// 观看完毕直接退出
		if (isCompleteExit) {
			VodMessage msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_FINISH_ACTIVITY").build();
			playerLayer.mBeacon.send(msg);
			// Returning here skips the restart below even when isDLNA is true.
			return;
		}
		// With isDLNA false nothing restarts here; the Google Cast path restarts playback in
		// onGCStop instead.
		if (isDLNA) {
			playerLayer.startPlayAfterExitCast(isSkipAd);
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onClickDevice() {
		// 先保存当前进度或者广告信息
		if (playerLayer.mVodPlayerView != null) {
			// The local position and duration go to the DLNAManager singleton, so it holds the
			// progress from the moment a device is clicked.
			DLNAManager.getInstance().setPlayerPosition(playerLayer.mVodPlayerView.getPlayerCore().getCurrentPosition());
			DLNAManager.getInstance().setDLNADuration(playerLayer.mVodPlayerView.getPlayerCore().getDuration());
		}
		PlayStartInfo info = (PlayStartInfo) VodCacheStore.getCache().get("KEY_PLAY_START_INFO");
		// setVideoName is called only when cached start info and its auth entity both exist.
		if (info != null && info.mAuthEntity != null) {
			DLNAManager.getInstance().setVideoName(info.mAuthEntity.videoName);
		}
		VodMessage msg = BeaconMessage.obtain(VodMessage.class, "AD_HIDE_CUSTOMER");
		playerLayer.mBeacon.send(msg);
		// Unlike the plain obtain above, this message is built with its flag set to true.
		msg = BeaconMessage.newBuilder(VodMessage.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY").setFlag(true).build();
		playerLayer.mBeacon.send(msg);
		// progress
		if (playerLayer.mVodVideoHelper != null) {
			// The current retry count is passed on unchanged.
			playerLayer.mVodVideoHelper.preStartPlay(playerLayer.mRetryCount);
		}
		playerLayer.reportDlnaWithValue("112", "pt=0");
	}

	@Override
	@WithTryCatchRuntime
	public void onRemoteStateChanged(int state) {
		// The state is stored before the switch, so every value is recorded, including ones
		// neither case handles.
		playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", state);
		// UI显示
		switch (state) {
		case 200:
			// UI updates run only while DLNAManager reports DLNAing; for example, state 200
			// outside a DLNA session only updates the stored value.
			if (DLNAManager.getInstance().isDLNAing()) {
				playerLayer.mVodPlayerView.onDLNARemoteResume();
				// 对控制层发送UI显示 刷新
				playerLayer.mBeacon.send(BeaconMessage.obtain(VodMessage.class, "VOD_RESUME_DLNA_FOR_CTL"));
			}
			break;
		case 201:
			if (DLNAManager.getInstance().isDLNAing()) {
				playerLayer.mVodPlayerView.onDLNARemotePause();
				// 对控制层发送UI显示 刷新
				playerLayer.mBeacon.send(BeaconMessage.obtain(VodMessage.class, "VOD_PAUSE_DLNA_FOR_CTL"));
			}
			break;
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onRemoteComplete() {
		DLNAManager.getInstance().setCurrentDLANState(100);
		// 停止播放相关
		playerLayer.mVodPlayerView.onDLNARemoteComplete();
	}

	@Override
	@WithTryCatchRuntime
	public void onResult(String msg) {
		playerLayer.reportDlnaWithValue("122", "pt=0");
	}

	@Override
	@WithTryCatchRuntime
	public void onGCConnecting() {
		// Written while connecting; onGCConnected later writes 200 and onGCStop writes 0.
		playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", 100);
		// 暂停本地视频的播放
		if (null != playerLayer.mVodPlayerView){
			if (playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
				playerLayer.mVodPlayerView.getPlayerCore().pause();
			}
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onGCConnected() {
		playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", 200);
		// If either the player view or the cast manager is null, the status is still set to 200,
		// but nothing is sent to the device and the controls get no message.
		if (null != playerLayer.mVodPlayerView && null != playerLayer.mCastManager) {
			String audio = playerLayer.mVodPlayerView.getUrl();
			int currentTime = playerLayer.mVodPlayerView.getCurrentPosition();
			int duration = playerLayer.mVodPlayerView.getDuration();
			// getOrDefault with a fresh PlayStartInfo means parsePlay4GC gets a non-null info even
			// when the cache lacks the key.
			PlayStartInfo info = VodCacheStore.getCache().getOrDefault("KEY_PLAY_START_INFO",new PlayStartInfo());
			playerLayer.mCastManager.parsePlay4GC(audio,currentTime,duration,info);
		    // 暂停本地视频的播放
			if (playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
				playerLayer.mVodPlayerView.getPlayerCore().pause();
			}
			// 同步控制层 更新UI显示
			playerLayer.mBeacon.send(BeaconMessage.obtain(VodMessage.class, "VOD_START_DLNA_FOR_CTL"));
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onGCComplete() {
		if (playerLayer.mVodPlayerView != null) {
			playerLayer.mVodPlayerView.onDLNARemoteComplete();
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onGCStop() {
		playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", 0);
		if (playerLayer.mVodPlayerView != null) {
			playerLayer.mVodPlayerView.onCastExit();
		}
		// Always passes true, the argument that onExitCast fills from isSkipAd.
		playerLayer.startPlayAfterExitCast(true);
	}

	@Override
	@WithTryCatchRuntime
	public void onGCProgressUpdate() {
		if (null != playerLayer.mVodPlayerView) {
			VodMessage msg = BeaconMessage.obtain(VodMessage.class, "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST");
			// Index 0 holds the position and index 1 the duration; for example, position 30000 and
			// duration 120000 send {30000, 120000}.
			int[] p = new int[2];
			p[0] = playerLayer.mVodPlayerView.getCurrentPosition();
			p[1] = playerLayer.mVodPlayerView.getDuration();
			msg.data = p;
			playerLayer.mBeacon.send(msg);
			// 暂停本地视频的播放
			if (playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
				playerLayer.mVodPlayerView.getPlayerCore().pause();
			}
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onGCStatueUpdate(boolean isPlaying) {
		// Writes the same 200 and 201 values that onRemoteStateChanged switches on and sends the
		// same resume and pause messages, but without its isDLNAing check or player-view calls.
		if (isPlaying) {
			playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", 200);
			playerLayer.mBeacon.send(BeaconMessage.obtain(VodMessage.class, "VOD_RESUME_DLNA_FOR_CTL"));
		} else {
			playerLayer.mMoonBox.putInt("KEY_CAST_STATUE", 201);
			playerLayer.mBeacon.send(BeaconMessage.obtain(VodMessage.class, "VOD_PAUSE_DLNA_FOR_CTL"));
		}
	}
}
