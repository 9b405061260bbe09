/*
 * Bridges DLNA and Google Cast callbacks to the wrapped PlayerLayer, which holds all the state
 * these methods read and write. Each callback does some of the following: mounts or removes cast
 * views on the player view, posts a VodMessage through the layer's beacon, stores a cast status
 * code under KEY_CAST_STATUE in the layer's moon box, or sends a report. showDeviceList,
 * hideDeviceList and refreshDevices pass this object to CastEventHandler. The other callbacks
 * react to cast panels, remote playback state and Google Cast session stages.
 */
package com.rallerel.oversea.play.vod.player.layer;

import cast.CastEventHandler;
import cast.CastView;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * DLNA/GC View事件回调
 */
class PlayerLayerCastView implements CastView {

    /**
     * Every callback works through this layer; its mVodPlayerView may be null, and most callbacks
     * test it before touching the view.
     */
    public final PlayerLayer playerLayer;

    public PlayerLayerCastView(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onDLNAViewCreated(DlnaPanel dlnaPanel) {
        if (this.playerLayer.mVodPlayerView != null) {
            // The DLNA panel contributes its view reference, while the Google Cast panel below is
            // added as it is.
            this.playerLayer.mVodPlayerView.addContentView(dlnaPanel.getViewRef());
        }
    }


    @Override
    @WithTryCatchRuntime
    public void onGCViewCreated(GoogleCastPanel googleCastPanel) {
        if (this.playerLayer.mVodPlayerView != null) {
            this.playerLayer.mVodPlayerView.addContentView(googleCastPanel);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAHorizontalPanel(AbsDLNAPanel absDLNAPanel) {
        // The horizontal and vertical variants differ only in the message name; both send the same
        // conversion report and the same "132" value.
        this.playerLayer.mBeacon.send(BeaconBuilder.newBuilder(VodMessage.class, "VOD_SHOW_FULLSCREEN_DEVICE_PANEL").withObject(absDLNAPanel).build());
        ReportManager.getInstance().reportCv("c_quanpingtouping", "v_play", new PtLob("0"));
        this.playerLayer.reportDlnaWithValue("132", "pt=0");
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAVerticalPanel(AbsDLNAPanel absDLNAPanel) {
        this.playerLayer.mBeacon.send(BeaconBuilder.newBuilder(VodMessage.class, "VOD_SHOW_VERTICAL_DEVICE_PANEL").withObject(absDLNAPanel).build());
        ReportManager.getInstance().reportCv("c_quanpingtouping", "v_play", new PtLob("0"));
        this.playerLayer.reportDlnaWithValue("132", "pt=0");
    }

    @Override
    @WithTryCatchRuntime
    public void onHideDevicePanel(RootFragment rootFragment) {
        VodMessage build;
        // Only the two device-list panel types are handled; any other fragment, including null,
        // matches neither instanceof test, so nothing is sent or reported.
        if (rootFragment instanceof DeviceListVerticalPanel) {
            build = BeaconBuilder.newBuilder(VodMessage.class, "VOD_HIDE_VERTICAL_DEVICE_PANEL").withObject((DeviceListVerticalPanel) rootFragment).build();
            this.playerLayer.mBeacon.send(build);
            this.playerLayer.reportDlnaWithValue("142", "pt=0");
        } else if (rootFragment instanceof DeviceListHorizontalPanel) {
            build = BeaconBuilder.newBuilder(VodMessage.class, "VOD_HIDE_FULLSCREEN_DEVICE_PANEL").withObject((DeviceListHorizontalPanel) rootFragment).build();
            this.playerLayer.mBeacon.send(build);
            this.playerLayer.reportDlnaWithValue("142", "pt=0");
        }
    }

    @Override
    public void showDeviceList() {
        CastEventHandler.onCastAttached(this);
    }

    @Override
    public void hideDeviceList() {
        CastEventHandler.onCastDetached(this);
    }

    @Override
    public void refreshDevices() {
        CastEventHandler.onCastReset(this);
    }

    @Override
    @WithTryCatchRuntime
    public void onExitCast(boolean isSkipAd, boolean isCompleteExit, boolean isDLNA, boolean needSeek) {
        // The cast view is removed whatever kind of exit this is. A complete exit then finishes
        // the activity. Otherwise only a DLNA exit restarts local play, passing the caller's
        // isSkipAd flag; a non-DLNA partial exit just removes the view.
        if (this.playerLayer.mVodPlayerView != null) {
            this.playerLayer.mVodPlayerView.removeCastView();
        }
        if (isCompleteExit) {
            this.playerLayer.mBeacon.send(BeaconBuilder.newBuilder(VodMessage.class, "VOD_FINISH_ACTIVITY").build());
        } else if (isDLNA) {
            this.playerLayer.startPlayAfterExitCast(isSkipAd);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClickDevice() {
        if (this.playerLayer.mVodPlayerView != null) {
            // Copies the local core's current position and duration into DLNAManager; both are
            // skipped when there is no player view.
            DLNAManager.getInstance().setPlayerPosition(this.playerLayer.mVodPlayerView.getPlayerCore().getCurrentPosition());
            DLNAManager.getInstance().setDLNADuration(this.playerLayer.mVodPlayerView.getPlayerCore().getDuration());
        }
        // The video name comes from the shared play-start info and is set only when both that info
        // and its auth entity are present.
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (!(playStartInfo == null || playStartInfo.mAuthEntity == null)) {
            DLNAManager.getInstance().setVideoName(playStartInfo.mAuthEntity.videoName);
        }
        // Hides the customer ad and the control layer, then calls preStartPlay with the layer's
        // current retry count when a video helper exists.
        this.playerLayer.mBeacon.send((VodMessage) BeaconBuilder.create(VodMessage.class, "AD_HIDE_CUSTOMER").build());
        this.playerLayer.mBeacon.send((VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY").withBoolean(true).build());
        if (this.playerLayer.mVodVideoHelper != null) {
            this.playerLayer.mVodVideoHelper.preStartPlay(this.playerLayer.mRetryCount);
        }
        this.playerLayer.reportDlnaWithValue("112", "pt=0");
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteStateChanged(int state) {
        // The code is stored before the switch, so values the switch ignores are still recorded.
        // 200 resumes and 201 pauses the view and sends the matching control message, but only
        // while DLNAManager reports DLNA active; for example, a 201 while isDLNAing() is false
        // only updates the stored status.
        this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", state);
        switch (state) {
            case 200:
                if (DLNAManager.getInstance().isDLNAing()) {
                    this.playerLayer.mVodPlayerView.onDLNARemoteResume();
                    this.playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_RESUME_DLNA_FOR_CTL").build());
                    return;
                }
                return;
            case 201:
                if (DLNAManager.getInstance().isDLNAing()) {
                    this.playerLayer.mVodPlayerView.onDLNARemotePause();
                    this.playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_PAUSE_DLNA_FOR_CTL").build());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteComplete() {
        if (this.playerLayer.mVodPlayerView != null) {
            this.playerLayer.mVodPlayerView.onDLNARemoteComplete();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResult(String msg) {
        this.playerLayer.reportDlnaWithValue("122", "pt=0");
    }

    @Override
    @WithTryCatchRuntime
    public void onGCConnected() {
        // Status 200 is stored before the null checks, so it is recorded even when the playback
        // handoff below is skipped.
        this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 200);
        if (this.playerLayer.mVodPlayerView != null && this.playerLayer.mCastManager != null) {
            String url = this.playerLayer.mVodPlayerView.getUrl();
            int currentPosition = this.playerLayer.mVodPlayerView.getCurrentPosition();
            int duration = this.playerLayer.mVodPlayerView.getDuration();
            // Falls back to a new PlayStartInfo when the moon box has none, so this call never
            // passes null for the start info.
            this.playerLayer.mCastManager.parsePlay4GC(url, currentPosition, duration, VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo()));
            // The local core is paused only if it is playing, and the start control message goes
            // out in either case.
            if (this.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
                this.playerLayer.mVodPlayerView.getPlayerCore().pause();
            }
            this.playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_START_DLNA_FOR_CTL").build());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCConnecting() {
        // The connecting stage stores 100 and already pauses local playback before onGCConnected
        // runs the handoff.
        this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 100);
        if (this.playerLayer.mVodPlayerView != null && this.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
            this.playerLayer.mVodPlayerView.getPlayerCore().pause();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCProgressUpdate() {
        if (this.playerLayer.mVodPlayerView != null) {
            // The progress sent is the player view's own position and duration; the local core is
            // paused again on every update if it is playing.
            VodMessage build = (VodMessage) BeaconBuilder.create(VodMessage.class, "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST")
                    .intValues(this.playerLayer.mVodPlayerView.getCurrentPosition(), this.playerLayer.mVodPlayerView.getDuration()).build();
            this.playerLayer.mBeacon.send(build);
            if (this.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
                this.playerLayer.mVodPlayerView.getPlayerCore().pause();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCStatueUpdate(boolean isPlaying) {
        // Playing maps to 200 with the resume message, and anything else to 201 with the pause
        // message. These are the same two codes that onRemoteStateChanged reacts to.
        if (isPlaying) {
            this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 200);
            this.playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_RESUME_DLNA_FOR_CTL").build());
            return;
        }
        this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 201);
        this.playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_PAUSE_DLNA_FOR_CTL").build());
    }

    @Override
    @WithTryCatchRuntime
    public void onGCStop() {
        // Sets DLNAManager's state to 100, then lets the view run its remote-complete handling.
        DLNAManager.getInstance().setCurrentDLANState(100);
        this.playerLayer.mVodPlayerView.onDLNARemoteComplete();
    }

    @Override
    @WithTryCatchRuntime
    public void onGCComplete() {
        // Clears the stored status to 0 and removes the cast view. It then restarts local play
        // with isSkipAd fixed to true, unlike onExitCast, which passes the caller's flag.
        this.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 0);
        if (this.playerLayer.mVodPlayerView != null) {
            this.playerLayer.mVodPlayerView.removeCastView();
        }
        this.playerLayer.startPlayAfterExitCast(true);
    }

}
