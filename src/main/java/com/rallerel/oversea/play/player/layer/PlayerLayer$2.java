/*
 * Routes cast lifecycle callbacks from the cast layer into the owning PlayerLayer: it shows and
 * hides cast views, pauses or restarts local playback, stores a cast status code in mMoonBox,
 * posts BeaconEvents and sends DLNA reports. Each CastListener method except onCastAttached and
 * onCastDetached follows the same path. It builds a JoinPoint from a static part, packs itself,
 * its arguments and that join point into an Object array, and hands a closure over that array to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static aroundBody methods take that same
 * argument list and do the real work. The static parts are created once, in the class initializer,
 * so they exist before any callback can build a join point.
 */
package com.rallerel.oversea.play.player.layer;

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
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import castcallback.CastListener;
import castcallback.CastListenerHelper;
import beaconcore.BeaconEvent;
import beaconcore.GlobalDataStore;
import conversions.BooleanBoxer;
import joinpoints.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PlayerLayer$2 implements CastListener {
    // Join point descriptors for the methods wrapped by the try-catch aspect
    public static JoinPoint.StaticPart onDLNAViewCreatedPart;
    public static JoinPoint.StaticPart onGCViewCreatedPart;
    public static JoinPoint.StaticPart onShowDLNAHorizontalPanelPart;
    public static JoinPoint.StaticPart onShowDLNAVerticalPanelPart;
    public static JoinPoint.StaticPart onHideDevicePanelPart;
    public static JoinPoint.StaticPart onExitCastPart;
    public static JoinPoint.StaticPart onClickDevicePart;
    public static JoinPoint.StaticPart onRemoteStateChangedPart;
    public static JoinPoint.StaticPart onRemoteCompletePart;
    public static JoinPoint.StaticPart onResultPart;
    public static JoinPoint.StaticPart onGCConnectedPart;
    public static JoinPoint.StaticPart onGCCompletePart;
    public static JoinPoint.StaticPart onGCConnectingPart;
    public static JoinPoint.StaticPart onGCStopPart;
    public static JoinPoint.StaticPart onGCProgressUpdatePart;
    public static JoinPoint.StaticPart onGCStatueUpdatePart;
    /**
     * The enclosing layer, set once in the constructor. Every aroundBody method reads its views,
     * beacon bus, mMoonBox and managers through this reference, so they all share one player's
     * state.
     */
    public final PlayerLayer playerLayer;

    static {
        // Runs when the class is loaded, so every StaticPart field is filled before the first
        // callback passes it to JoinPointFactory.
        initStaticParts();
    }

    /**
     * Hands the local playback state to DLNAManager before casting starts. When mVodPlayerView
     * exists, the current position and the duration from its player core are stored first. The
     * video name is then taken from the PlayStartInfo in GlobalDataStore, if one is present. Then
     * the ad and the control layer are hidden through the beacon, preStartPlay is called with the
     * layer's retry count, and report "112" is sent.
     */
    public static final void onClickDevice_aroundBody16(PlayerLayer$2 self, JoinPoint thisJoinPoint) throws Throwable {
        if (self.playerLayer.mVodPlayerView != null) {
            DLNAManager.getInstance().setPlayerPosition(self.playerLayer.mVodPlayerView.getPlayerCore().getCurrentPosition());
            DLNAManager.getInstance().setDLNADuration(self.playerLayer.mVodPlayerView.getPlayerCore().getDuration());
        }
        // get returns an untyped value, so it is cast here. The lookup can yield null, and the
        // entity inside it may also be null; both checks below guard the name lookup.
        PlayStartInfo info = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (info != null && info.mAuthEntity != null) {
            DLNAManager.getInstance().setVideoName(info.mAuthEntity.videoName);
        }
        self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "AD_HIDE_CUSTOMER"));
        // withBoolean(true) rides along as the event's payload, so subscribers to
        // VOD_HIDE_CONTROL_LAYER_NOTIFY receive true.
        BeaconEvent event = (BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY").withBoolean(true).build();
        self.playerLayer.mBeacon.post(event);
        // Skipped when there is no video helper; the report below is still sent in that case.
        if (self.playerLayer.mVodVideoHelper != null) {
            self.playerLayer.mVodVideoHelper.preStartPlay(self.playerLayer.mRetryCount);
        }
        self.playerLayer.reportDlnaWithValue("112", "pt=0");
    }

    /**
     * Hands the view reference of the new DLNA cast view to the player view. If mVodPlayerView is
     * null, the view is never shown.
     */
    public static final void onDLNAViewCreated_aroundBody(PlayerLayer$2 self, AbsCastView view,
            JoinPoint thisJoinPoint) {
        if (self.playerLayer.mVodPlayerView != null) {
            self.playerLayer.mVodPlayerView.showCastView(view.getViewRef());
        }
    }

    /**
     * The cast view is hidden first in every case, and then at most one follow-up runs. A complete
     * exit posts VOD_FINISH_ACTIVITY and returns, so playback never restarts even when isDLNA is
     * true. Otherwise local playback restarts only for a DLNA exit, with isSkipAd passed through.
     * A non-DLNA, non-complete exit does nothing more.
     */
    public static final void onExitCast_aroundBody14(PlayerLayer$2 self, boolean isSkipAd, boolean isCompleteExit,
            boolean isDLNA, JoinPoint thisJoinPoint) throws Throwable {
        if (self.playerLayer.mVodPlayerView != null) {
            self.playerLayer.mVodPlayerView.hideCastView();
        }
        if (isCompleteExit) {
            self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_FINISH_ACTIVITY").build());
            return;
        }
        if (isDLNA) {
            self.playerLayer.startPlayAfterExitCast(isSkipAd);
        }
    }

    /**
     * Forwards the end of a GC session to the same onDLNARemoteComplete hook that the DLNA path
     * uses, guarded against a missing player view.
     */
    public static final void onGCComplete_aroundBody(PlayerLayer$2 self, JoinPoint thisJoinPoint) throws Throwable {
        if (self.playerLayer.mVodPlayerView != null) {
            self.playerLayer.mVodPlayerView.onDLNARemoteComplete();
        }
    }

    /**
     * The status 200 is stored before the null checks, so it is set even when no playback is
     * handed off. With both the player view and mCastManager present, the current url, position
     * and duration are passed to parsePlay4GC, and local playback is paused.
     */
    public static final void onGCConnected_aroundBody(PlayerLayer$2 self, JoinPoint thisJoinPoint) throws Throwable {
        self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 200);
        if (self.playerLayer.mVodPlayerView != null && self.playerLayer.mCastManager != null) {
            String url = self.playerLayer.mVodPlayerView.getUrl();
            int currentPosition = self.playerLayer.mVodPlayerView.getCurrentPosition();
            int duration = self.playerLayer.mVodPlayerView.getDuration();
            // getOrPut stores a fresh PlayStartInfo when none is present, so parsePlay4GC always
            // receives a non-null info, and later readers of KEY_PLAY_START_INFO see that same
            // object.
            PlayStartInfo info = GlobalDataStore.getInstance().getOrPut("KEY_PLAY_START_INFO", new PlayStartInfo());
            self.playerLayer.mCastManager.parsePlay4GC(url, currentPosition, duration, info);
            // Pauses local playback only when it is actually playing, so the local player does not
            // keep running next to the remote one.
            if (self.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
                self.playerLayer.mVodPlayerView.getPlayerCore().pause();
            }
            // Posted only inside the guarded branch, so VOD_START_DLNA_FOR_CTL is not sent when
            // the player view or mCastManager is missing.
            self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "VOD_START_DLNA_FOR_CTL"));
        }
    }

    /**
     * Stores status 100 while the connection is pending and pauses local playback if it is
     * running. The pause check reads the player core only after the null check on mVodPlayerView
     * passes.
     */
    public static final void onGCConnecting_aroundBody(PlayerLayer$2 self, JoinPoint thisJoinPoint) {
        self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 100);
        if (self.playerLayer.mVodPlayerView != null && self.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
            self.playerLayer.mVodPlayerView.getPlayerCore().pause();
        }
    }

    /**
     * Posts the local position and duration on each GC progress tick. event.data is a two-element
     * int array in the order position, duration; for example, 30000 and 120000 give {30000,
     * 120000}. The later pause keeps the local player stopped if something resumed it during the
     * cast.
     */
    public static final void onGCProgressUpdate_aroundBody(PlayerLayer$2 self, JoinPoint thisJoinPoint) {
        if (self.playerLayer.mVodPlayerView != null) {
            BeaconEvent event = (BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class,
                    "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST");
            event.data = new int[]{self.playerLayer.mVodPlayerView.getCurrentPosition(), self.playerLayer.mVodPlayerView.getDuration()};
            self.playerLayer.mBeacon.post(event);
            if (self.playerLayer.mVodPlayerView.getPlayerCore().isPlaying()) {
                self.playerLayer.mVodPlayerView.getPlayerCore().pause();
            }
        }
    }

    /**
     * Keeps the stored status in step with the remote player. isPlaying true writes 200 and posts
     * the resume event; false writes 201 and posts the pause event. These are the same codes that
     * onRemoteStateChanged compares against for DLNA.
     */
    public static final void onGCStatueUpdate_aroundBody(PlayerLayer$2 self, boolean isPlaying, JoinPoint thisJoinPoint) {
        if (isPlaying) {
            self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 200);
            self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "VOD_RESUME_DLNA_FOR_CTL"));
        } else {
            self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 201);
            self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "VOD_PAUSE_DLNA_FOR_CTL"));
        }
    }

    /**
     * Status 0 is written first, then the cast view is hidden. Local playback then always restarts
     * with true as the isSkipAd argument, unlike onExitCast, where the caller chooses that value.
     */
    public static final void onGCStop_aroundBody(PlayerLayer$2 self, JoinPoint thisJoinPoint) throws Throwable {
        self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", 0);
        if (self.playerLayer.mVodPlayerView != null) {
            self.playerLayer.mVodPlayerView.hideCastView();
        }
        self.playerLayer.startPlayAfterExitCast(true);
    }

    /**
     * Shows the GC panel itself, not a view reference as in onDLNAViewCreated, and only when the
     * player view exists.
     */
    public static final void onGCViewCreated_aroundBody(PlayerLayer$2 self, GoogleCastPanel panel, JoinPoint thisJoinPoint) {
        if (self.playerLayer.mVodPlayerView != null) {
            self.playerLayer.mVodPlayerView.showCastView(panel);
        }
    }

    /**
     * Only the two device list panel types are handled. The vertical one posts
     * VOD_HIDE_VERTICAL_DEVICE_PANEL and the horizontal one posts
     * VOD_HIDE_FULLSCREEN_DEVICE_PANEL, each carrying the panel. Any other fragment, or null,
     * matches neither instanceof check and posts and reports nothing.
     */
    public static final void onHideDevicePanel_aroundBody(PlayerLayer$2 self, RootFragment fragment, JoinPoint thisJoinPoint) {
        if (fragment instanceof DeviceListVerticalPanel) {
            DeviceListVerticalPanel panel = (DeviceListVerticalPanel) fragment;
            BeaconEvent event = (BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_HIDE_VERTICAL_DEVICE_PANEL").withObject(panel).build();
            self.playerLayer.mBeacon.post(event);
            self.playerLayer.reportDlnaWithValue("142", "pt=0");
        } else if (fragment instanceof DeviceListHorizontalPanel) {
            DeviceListHorizontalPanel panel = (DeviceListHorizontalPanel) fragment;
            BeaconEvent event = (BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_HIDE_FULLSCREEN_DEVICE_PANEL").withObject(panel)
                    .build();
            self.playerLayer.mBeacon.post(event);
            self.playerLayer.reportDlnaWithValue("142", "pt=0");
        }
    }

    /**
     * Sets the DLNAManager state to 100 before telling the player view that the remote playback
     * has completed.
     */
    public static final void onRemoteComplete_aroundBody24(PlayerLayer$2 self, JoinPoint thisJoinPoint) throws Throwable {
        DLNAManager.getInstance().setCurrentDLANState(100);
        self.playerLayer.mVodPlayerView.onDLNARemoteComplete();
    }

    /**
     * The raw state is always stored in mMoonBox, and the UI reacts only while DLNAManager reports
     * that DLNA is active. For example, 200 resumes the remote controls and posts
     * VOD_RESUME_DLNA_FOR_CTL, and 201 pauses them and posts VOD_PAUSE_DLNA_FOR_CTL. Any other
     * value, such as 100, is only stored.
     */
    public static final void onRemoteStateChanged_aroundBody20(PlayerLayer$2 self, int state, JoinPoint thisJoinPoint) throws Throwable {
        self.playerLayer.mMoonBox.put("KEY_CAST_STATUE", state);
        if (state != 200) {
            if (state == 201 && DLNAManager.getInstance().isDLNAing()) {
                self.playerLayer.mVodPlayerView.onDLNARemotePause();
                self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "VOD_PAUSE_DLNA_FOR_CTL"));
            }
        } else if (DLNAManager.getInstance().isDLNAing()) {
            self.playerLayer.mVodPlayerView.onDLNARemoteResume();
            self.playerLayer.mBeacon.post((BeaconEvent) BeaconBuilder.createEvent(BeaconEvent.class, "VOD_RESUME_DLNA_FOR_CTL"));
        }
    }

    /**
     * Posts VOD_SHOW_FULLSCREEN_DEVICE_PANEL with the panel, then sends a ReportManager event and
     * report "132". The vertical variant below differs only in its event name.
     */
    public static final void onShowDLNAHorizontalPanel_aroundBody(PlayerLayer$2 self, AbsDLNAPanel panel, JoinPoint thisJoinPoint) {
        BeaconEvent event = (BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_SHOW_FULLSCREEN_DEVICE_PANEL").withObject(panel).build();
        self.playerLayer.mBeacon.post(event);
        ReportManager.getInstance().sendEvent("c_quanpingtouping", "v_play", new PtLob("0"));
        self.playerLayer.reportDlnaWithValue("132", "pt=0");
    }

    /**
     * Identical to the horizontal variant except for VOD_SHOW_VERTICAL_DEVICE_PANEL, so both panel
     * orientations send the same two reports.
     */
    public static final void onShowDLNAVerticalPanel_aroundBody(PlayerLayer$2 self, AbsDLNAPanel panel, JoinPoint thisJoinPoint) {
        BeaconEvent event = (BeaconEvent) BeaconBuilder.builder(BeaconEvent.class, "VOD_SHOW_VERTICAL_DEVICE_PANEL").withObject(panel).build();
        self.playerLayer.mBeacon.post(event);
        ReportManager.getInstance().sendEvent("c_quanpingtouping", "v_play", new PtLob("0"));
        self.playerLayer.reportDlnaWithValue("132", "pt=0");
    }

    /**
     * Every wrapper below follows this shape. The join point records this call, and the args array
     * lists the receiver, then the boxed arguments, then the join point. That order matches the
     * parameters of the matching aroundBody method, so adding or reordering parameters means
     * changing both in step.
     */
    @Override
    @WithTryCatchRuntime
    public void onClickDevice() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onClickDevicePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnClickDeviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDLNAViewCreated(AbsCastView view) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onDLNAViewCreatedPart, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnDLNAViewCreatedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onExitCast(boolean isSkipAd, boolean isCompleteExit, boolean isDLNA) {
        try {
            // Primitive booleans are boxed because both the join point arguments and the closure
            // args array hold only Objects.
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArgs(onExitCastPart, this, this, new Object[]{BooleanBoxer.boxBoolean(isSkipAd), BooleanBoxer.boxBoolean(isCompleteExit), BooleanBoxer.boxBoolean(isDLNA)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.boxBoolean(isSkipAd), BooleanBoxer.boxBoolean(isCompleteExit), BooleanBoxer.boxBoolean(isDLNA), thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnExitCastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCComplete() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onGCCompletePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCCompleteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCConnected() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onGCConnectedPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCConnectedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCConnecting() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onGCConnectingPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCConnectingClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCProgressUpdate() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onGCProgressUpdatePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCProgressUpdateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCStatueUpdate(boolean isPlaying) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onGCStatueUpdatePart, this, this, BooleanBoxer.boxBoolean(isPlaying));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.boxBoolean(isPlaying), thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCStatueUpdateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCStop() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onGCStopPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCStopClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGCViewCreated(GoogleCastPanel panel) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onGCViewCreatedPart, this, this, panel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, panel, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnGCViewCreatedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHideDevicePanel(RootFragment fragment) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onHideDevicePanelPart, this, this, fragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, fragment, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnHideDevicePanelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteComplete() {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(onRemoteCompletePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnRemoteCompleteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteStateChanged(int state) {
        try {
            // The int state is boxed for the same reason; the body method receives it back as an
            // int parameter.
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onRemoteStateChangedPart, this, this, BooleanBoxer.boxInt(state));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.boxInt(state), thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnRemoteStateChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The message is recorded in the join point, but onResult_aroundBody26 ignores it and only
     * sends report "122".
     */
    @Override
    @WithTryCatchRuntime
    public void onResult(String msg) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onResultPart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAHorizontalPanel(AbsDLNAPanel panel) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onShowDLNAHorizontalPanelPart, this, this, panel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, panel, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnShowDLNAHorizontalPanelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onShowDLNAVerticalPanel(AbsDLNAPanel panel) {
        try {
            JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPointWithArg(onShowDLNAVerticalPanelPart, this, this, panel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, panel, thisJoinPoint};
            aspect.excuteWithTryCatch(new CastOnShowDLNAVerticalPanelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Binds this listener to one PlayerLayer. Every callback acts on that layer, so one instance
     * must not be shared across layers.
     */
    public PlayerLayer$2(PlayerLayer layer) {
        playerLayer = layer;
    }

    /**
     * Builds one method-execution static part per wrapped callback. Each signature lists the
     * method name, the declaring type, parameter types and parameter names, with multiple entries
     * joined by colons as in onExitCast, and the return type. The JoinPoint data stays accurate
     * only if these strings match the real method declarations.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$2.class);
        onDLNAViewCreatedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onDLNAViewCreated", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "com.rallerel.oversea.lansaza.cling.cast.widget.AbsCastView", "view", "", "void"), 353);
        onGCViewCreatedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCViewCreated", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel", "view", "", "void"), 361);
        onGCConnectedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCConnected", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"),
                484);
        onGCCompletePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCComplete", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"),
                502);
        onGCConnectingPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCConnecting", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"),
                510);
        onGCStopPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCStop", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"), 519);
        onGCProgressUpdatePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCProgressUpdate", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "",
                "void"), 529);
        onGCStatueUpdatePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onGCStatueUpdate", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "boolean",
                "isPlaying", "", "void"), 543);
        onShowDLNAHorizontalPanelPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onShowDLNAHorizontalPanel", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel", "panel", "", "void"), 369);
        onShowDLNAVerticalPanelPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onShowDLNAVerticalPanel", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel", "panel", "", "void"), 381);
        onHideDevicePanelPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onHideDevicePanel", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "com.rallerel.imgo.base.RootFragment", "panel", "", "void"), 393);
        onExitCastPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onExitCast", "com.rallerel.oversea.play.player.layer.PlayerLayer$2",
                "boolean:boolean:boolean", "isSkipAd:isCompleteExit:isDLNA", "", "void"), 413);
        onClickDevicePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClickDevice", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"),
                428);
        onRemoteStateChangedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onRemoteStateChanged", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "int", "state",
                "", "void"), 449);
        onRemoteCompletePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onRemoteComplete", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "", "", "", "void"),
                471);
        onResultPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onResult", "com.rallerel.oversea.play.player.layer.PlayerLayer$2", "java.lang.String", "msg",
                "", "void"), 478);
    }

    /**
     * The msg argument is unused; every result triggers the same report.
     */
    public static final void onResult_aroundBody26(PlayerLayer$2 self, String msg, JoinPoint thisJoinPoint) {
        self.playerLayer.reportDlnaWithValue("122", "pt=0");
    }

    /**
     * Attach and detach are not wrapped by the aspect and go straight to CastListenerHelper, so
     * exceptions from these two are not routed through excuteWithTryCatch.
     */
    @Override
    public void onCastAttached() {
        CastListenerHelper.onCastAttached(this);
    }

    @Override
    public void onCastDetached() {
        CastListenerHelper.onCastDetached(this);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T is not checked at runtime, so the original
        // throwable propagates unchanged. The RuntimeException return type lets callers write
        // "throw rethrow(...)", which tells the compiler the catch block always ends in a throw.
        throw (T) thrown;
    }
}
