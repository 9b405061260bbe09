/*
 * Hosts an audio live room screen. It places a player child fragment at once, and a detail child
 * fragment once an activity id is known. It routes presenter responses and event-bus events into
 * those children, a gift panel and a web overlay. onInitializeData starts the live-info and
 * stream-source requests. callbackLiveInfo and callbackLiveSource may replace liveActivityId and
 * liveCameraId with the server's values, publish them to AudioRoomCompat and the host activity,
 * then build the detail fragment and send the page-view report. A weak handler hides the floating
 * H5 entry ten seconds after the last jump message, and a weak user-info listener refreshes the
 * stream source on session changes, deferring to onResume while in the background.
 */
package com.cyvenor.ui.audioroom.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.packet.RedPacketHost;
import com.rallerel.imgo.packet.RedPacketManagerProvider;
import com.rallerel.imgo.redpacket.RedPacketJumperEvent;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.mpdt.MpdtReporter;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;
import json.JsonUtils;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.detail.AudioSceneLiveDetailFragment;
import com.cyvenor.ui.audioroom.detail.fragment.AudioLiveGiftFragment;
import com.cyvenor.ui.audioroom.detail.fragment.host.AudioLiveHostInputFragment;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.main.mvp.CpidHost;
import com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter;
import com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomView;
import com.cyvenor.ui.audioroom.manager.AudioLiveBalanceManager;
import com.cyvenor.ui.audioroom.player.AudioSceneLivePlayerFragment;
import com.cyvenor.ui.audioroom.player.scene.mvp.AudioLivePlayView;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.report.AudioLiveTracker;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.audioroom.widget.AudioLiveFloatView;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.ChildMqttEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.mqtt.LiveMqttChatHelper;
import com.cyvenor.ui.liveroom.mqtt.LiveMqttProtocolController;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Acts as the presenter's view, the float view's callback, the red packet provider and the chat
 * listener. The chat listener methods at the bottom have empty bodies; chat entities are handled
 * when they arrive as AudioRoomEvent code 20.
 */
public class AudioSceneLiveFragment extends RootFragment implements RedPacketManagerProvider, AudioSceneLiveRoomView, AudioLiveFloatView.FloatViewCallback, LiveMqttProtocolController.ChatMessageListener {

    /**
     * Preference key under which the time of each gift-panel request (event code 5) is stored.
     */
    private static final String HOT_CHAT_SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";

    /**
     * Created in onInitializeData before any presenter request is sent and never cleared, which is
     * why several callbacks call it without a null check.
     */
    private AudioSceneLivePlayerFragment playerFragment;
    /**
     * Stays null until initDetail runs, so every use of it is null-checked.
     */
    private AudioSceneLiveDetailFragment detailFragment;
    /**
     * Set by showInput and cleared when back press removes it; also receives forwarded activity
     * results.
     */
    AudioLiveHostInputFragment hostInputFragment;
    /**
     * Created in onInitializeData and set to null in onDestroyView, so later callbacks skip the
     * chat helper once the view is gone.
     */
    private LiveMqttChatHelper mqttChatHelper;

    /**
     * Its responses come back through the AudioSceneLiveRoomView callbacks in this class.
     */
    AudioSceneLiveRoomPresenter roomPresenter;

    /**
     * Start out as the fragment arguments, then may be replaced by ids from live info or live
     * source responses.
     */
    public String liveActivityId;
    public String liveCameraId;

    /**
     * Created lazily by showGift: off-screen when hidden (just to prefetch gifts), or added to
     * replaceView when shown.
     */
    private AudioLiveGiftFragment giftFragment;

    /**
     * Latest server responses, cached so later consumers such as initDetail, showGift and the
     * input bundle get data that arrived earlier.
     */
    private StarListEntity starList;
    private LiveSourceEntity liveSource;
    private LiveInfoEntity liveInfo;
    private LiveConfigEntity liveConfig;

    /**
     * True while the detail fragment has not been built. While true, onResume skips the star-list
     * refresh and the next id-bearing callback builds the detail.
     */
    private boolean detailPending = true;

    /**
     * Registered in onCreateView and removed in onDestroyView; it holds only a weak reference to
     * this fragment.
     */
    private final InnerOnSessionChangedListener sessionChangedListener = new InnerOnSessionChangedListener(this);
    /**
     * Login state seen at init, compared with the current state in onResume to detect a session
     * change.
     */
    private boolean wasLoggedIn;
    /**
     * Static, so shared by all instances: the creation time and a flag cleared by the first
     * reportLaunchTime call after onCreate.
     */
    public static long createTimeMillis;
    public static boolean launchReportPending;
    /**
     * Drives the ten second auto-hide of the floating entry; see InnerHandler.
     */
    private final InnerHandler innerHandler = new InnerHandler(this);

    @BindView(R.id.live_float_view)
    AudioLiveFloatView mLiveFloatView;
    @BindView(R.id.replaceView)
    public FrameLayout mReplaceView;
    private WebViewFragment webViewFragment;
    @TrackedField
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Guards trySendPV so the page view is sent once per foreground stretch. Cleared in onPause
     * and on a camera switch (event code 17).
     */
    private boolean pvSent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The chained assignment gives the player view's start time and this fragment's creation
        // time the same value.
        AudioLivePlayView.liveStartTime = createTimeMillis = System.currentTimeMillis();
        launchReportPending = true;
        AudioLivePlayView.waitingFirstRender = true;
    }

    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here rather than in onCreate so it pairs with the removal in onDestroyView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        UserManager.getInstance().addUserInfoListener(sessionChangedListener);
        return view;
    }

    @Override
    public void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A null configuration keeps the last known orientation.
        if (newConfig == null) {
            return;
        }
        screenOrientation = newConfig.orientation;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audioroom_sence_live;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Snapshot for onResume: a change between this value and the later login state triggers a
        // live source refresh.
        wasLoggedIn = UserManager.isLogin();
        if (getArguments() != null) {
            liveActivityId = getArguments().getString("bundle_activity_id");
            liveCameraId = getArguments().getString("bundle_camera_id");
            // With an activity id in the arguments the detail is built right away. Without one,
            // detailPending stays true and the first response that supplies an id builds it. With
            // no arguments at all the default true is kept.
            detailPending = TextUtils.isEmpty(liveActivityId);
        }
        AudioLiveTracker.trackInit();

        // Each entry into the room gets a new random session id.
        GlobalConfig3.getInstance().sessionId = UUID.randomUUID().toString();

        final FragmentManager fm = requireFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", liveActivityId);
        bundle.putString("bundle_camera_id", liveCameraId);

        // An existing player fragment is reused, keeping its original arguments.
        if (playerFragment == null) {
            playerFragment = new AudioSceneLivePlayerFragment();
            playerFragment.setArguments(bundle);
        }
        ft.replace(R.id.fl_sence_live_player, playerFragment);
        ft.commitAllowingStateLoss();

        roomPresenter = new AudioSceneLiveRoomPresenter(this);
        // Both requests fire together. Whichever response first carries an activity id triggers
        // initDetail, and the detailPending flag keeps it to one call.
        roomPresenter.requestLiveInfo(liveActivityId, liveCameraId);
        roomPresenter.requestStandardLiveSource(liveActivityId, liveCameraId, null);
        mqttChatHelper = new LiveMqttChatHelper(requireHostContext(), this);

        if (!detailPending) {
            initDetail();
        }
        mLiveFloatView.setFloatViewCallback(this);
        // Nothing happens on first init, since no web view fragment exists yet.
        hideWebView();
    }

    @WithTryCatchRuntime
    private void initDetail() {
        if (getActivity() == null || getActivity().isFinishing() || isDetachedState()) {
            return;
        }
        final FragmentManager fm = requireFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", liveActivityId);
        bundle.putString("bundle_camera_id", liveCameraId);
        if (detailFragment == null) {
            detailFragment = new AudioSceneLiveDetailFragment();
            detailFragment.setArguments(bundle);
        }
        ft.replace(R.id.fl_sence_live_detail, detailFragment);
        ft.commitAllowingStateLoss();

        roomPresenter.requestLiveConfig(liveActivityId, liveCameraId);
        // Star and camera lists are only requested when the matching id is known.
        if (!TextUtils.isEmpty(liveCameraId)) {
            roomPresenter.requestStarList(liveCameraId);
        }
        if (!TextUtils.isEmpty(liveActivityId)) {
            roomPresenter.requestCameraList(liveActivityId);
        }
        // The live source can arrive before the detail exists, so the cached value is replayed
        // into the new detail fragment.
        if (liveSource != null) {
            detailFragment.callbackLiveSource(liveSource);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input fragment lives on the activity's fragment manager, so results are forwarded by
        // hand.
        if (hostInputFragment != null) {
            hostInputFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @WithTryCatchRuntime
    public boolean doBackPressed() {
        if (hostInputFragment != null && hostInputFragment.isVisible()) {
            hideSupportFragment(hostInputFragment);
            // Cleared so the next showInput builds a new panel rather than reusing the removed
            // one.
            hostInputFragment = null;
            return true;
        }
        if (detailFragment != null && detailFragment.isVisible() && detailFragment.doBackPressed()) {
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void showInput(@Nullable CommentEntity.Data.Comment parentComment, boolean isHost) {
        if (roomPresenter == null || !roomPresenter.checkAccountCertification() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A new instance on every call; the replace below drops any panel already in the
        // container.
        hostInputFragment = new AudioLiveHostInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", liveActivityId);
        bundle.putString("bundle_camera_id", liveCameraId);
        bundle.putBoolean("bundle_is_host", isHost);
        bundle.putSerializable("bundle_parent_comment", parentComment);
        bundle.putSerializable("bundle_live_config", liveConfig);
        hostInputFragment.setArguments(bundle);
        // Posted comments go straight to the presenter. The shown and dismiss hooks do nothing.
        hostInputFragment.setInputListener(new AudioLiveHostInputFragment.InputListener() {
            @Override
            public void onCommentPost(String activityId, String cameraId, String commentId, String parentCommentId, String content, long time, String floor, int dataType) {
                if (roomPresenter != null) {
                    roomPresenter.sendComment(activityId, cameraId, commentId, parentCommentId, time, content, floor, dataType);
                }
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss(CommentEntity.Data.Comment replyComment) {
            }
        });

        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        ft.replace(R.id.flSendContainer, hostInputFragment);
        ft.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        if (fragment != null && !fragment.isDetachedState() && fragment.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = requireFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    final void hideSupportFragment(@Nullable RootFragment fragment) {
        if (fragment != null && !fragment.isDetachedState() && fragment.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        liveInfo = liveInfoEntity;
        playerFragment.callbackLiveInfo(liveInfoEntity);
        if (liveInfoEntity != null) {
            if (!TextUtils.isEmpty(liveInfoEntity.activityId) && !TextUtils.equals(liveActivityId, liveInfoEntity.activityId)) {
                liveActivityId = liveInfoEntity.activityId;
                AudioRoomCompat.activityId = liveActivityId;
            }
            if (liveInfoEntity.camera != null && !TextUtils.isEmpty(liveInfoEntity.camera.cameraId) && !TextUtils.equals(liveCameraId, liveInfoEntity.camera.cameraId)) {
                setLiveCameraId(liveInfoEntity.camera.cameraId);
                AudioRoomCompat.cameraId = liveCameraId;
                CameraEvent cameraEvent = new CameraEvent(17);
                cameraEvent.cameraId = liveCameraId;
                postEvent(cameraEvent);
            }
            // Builds the detail at most once per pending period, and only once an activity id
            // exists.
            if (detailPending && !TextUtils.isEmpty(liveActivityId)) {
                initDetail();
                detailPending = false;
            }
            if (!TextUtils.isEmpty(liveCameraId)) {
                roomPresenter.requestStarList(liveCameraId);
            }
        }
        // Runs after the ids were updated, so the page view carries the server's camera id.
        trySendPV();
        reportLaunchTime();
    }

    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        starList = starListEntity;
        playerFragment.callbackStarList(starListEntity);
        if (detailFragment != null) {
            detailFragment.callbackStarList(starListEntity);
        }
        // 这里已经调过 reqeust gift接口。
        showGift(false);
        giftFragment.callbackStarList(starListEntity);
        CameraEvent cameraEvent = new CameraEvent(18);
        cameraEvent.starList = starListEntity;
        postEvent(cameraEvent);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSourceEntity) {
        if (isFinishing()) {
            return;
        }
        liveSource = liveSourceEntity;
        if (liveSource != null) {
            if (!TextUtils.isEmpty(liveSource.activityId) && !TextUtils.equals(liveActivityId, liveSource.activityId)) {
                liveActivityId = liveSource.activityId;
                AudioRoomCompat.activityId = liveActivityId;
            }
            if (!TextUtils.isEmpty(liveSource.cameraId) && !TextUtils.equals(liveCameraId, liveSource.cameraId)) {
                setLiveCameraId(liveSource.cameraId);
                AudioRoomCompat.cameraId = liveCameraId;
                CameraEvent cameraEvent = new CameraEvent(17);
                cameraEvent.cameraId = liveCameraId;
                postEvent(cameraEvent);
            }
            if (mqttChatHelper != null) {
                mqttChatHelper.connectChatRoom(liveSource.chatFlag, liveSource.chatKey);
                // History is fetched only when the config has already arrived; otherwise
                // updateLiveConfig fetches it. Whichever of the two arrives second triggers the
                // request.
                if (liveConfig != null) {
                    mqttChatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);
                }
            }
        }

        if (playerFragment != null) {
            playerFragment.callbackLiveSource(liveSourceEntity);
        }
        if (detailFragment != null) {
            detailFragment.callbackLiveSource(liveSourceEntity);
        }
        if (detailPending && !TextUtils.isEmpty(liveActivityId)) {
            initDetail();
            detailPending = false;
        }

        trySendPV();
        reportLaunchTime();
    }

    @WithTryCatchRuntime
    private void trySendPV() {
        if (!TextUtils.isEmpty(liveCameraId) && !pvSent) {
            AudioLiveReporter.userId = GlobalConfig3.getInstance().userId;
            AudioLiveReporter.deviceId = GlobalConfig3.getInstance().deviceId;
            MpdtReporter.report("7107", liveCameraId);
            pvSent = true;
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.cpid = liveCameraId;
            otherPvLob.stid = GlobalConfig3.getInstance().stid;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_audioLive", otherPvLob);
        }
    }

    @WithTryCatchRuntime
    private void reportLaunchTime() {
        if (launchReportPending) {
            long elapsed = System.currentTimeMillis() - createTimeMillis;
            if (elapsed >= 0 && elapsed < 15000) {//15s
            }
            launchReportPending = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) {
        if (detailFragment != null) {
            detailFragment.changeBarrage(openBarrage);
        }
        playerFragment.changeBarrage(openBarrage);
    }

    @Override
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        if (!detailPending && data == null) {
            detailPending = true;
        }
        liveConfig = data;
        if (detailFragment != null) {
            detailFragment.updateLiveConfig(data);
        }
        playerFragment.updateLiveConfig(data);
        // A missing config makes isHideZujian true, so floatEnabled goes false and jumpH5 keeps
        // the float hidden.
        floatEnabled = !isHideZujian();
        // Completes the history request that callbackLiveSource skips while the config is still
        // missing.
        if (mqttChatHelper != null && liveSource != null) {
            mqttChatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void wordNews(@NonNull LiveChatDataEntity wordNews) {
        // Plain chat words reach the player only when the detail has a hot chat fragment;
        // otherwise the word is dropped for both.
        if (detailFragment != null && detailFragment.hasHotChatFragment()) {
            detailFragment.addNewWord(wordNews);
            playerFragment.addNewWord(wordNews);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void bigGift(@NonNull LiveChatDataEntity gift) {
        if (giftFragment == null || starList == null || starList.list.isEmpty()) {
            return;
        }
        if (detailFragment != null) {
            detailFragment.addBigGift(gift, AudioSceneLiveUtils.getActStar(starList), AudioSceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList()), starList.list.size() == 1);
        }
        playerFragment.addBigGift(gift, AudioSceneLiveUtils.getActStar(starList), AudioSceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList()), starList.list.size() == 1);
        addGiftToHotChat(gift);
    }

    @Override
    @WithTryCatchRuntime
    public void smallGift(@Nullable LiveChatDataEntity gift) {
        addGiftToHotChat(gift);
    }

    @WithTryCatchRuntime
    private void addGiftToHotChat(@Nullable LiveChatDataEntity gift) {
        if (giftFragment == null || gift == null) {
            return;
        }
        LiveGiftEntity giftEntity = AudioSceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList());
        if (giftEntity != null) {
            gift.giftPhoto = giftEntity.photo;
            if (detailFragment != null) {
                detailFragment.addNewWord(gift);
            }
            playerFragment.addNewWord(gift);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void yellingMsg(@Nullable LiveChatDataEntity yellingMsg) {
        playerFragment.addBarrage(yellingMsg);
    }

    @Override
    @WithTryCatchRuntime
    public void onlineUserCount(@Nullable LiveChatDataEntity onlineUserMsg) {
        if (playerFragment != null && onlineUserMsg != null) {
            playerFragment.setOnlineNum(onlineUserMsg.onLine);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void jumpH5(@Nullable LiveChatDataEntity jumpH5) {
        if (mLiveFloatView == null || jumpH5 == null) {
            return;
        }
        if (!floatEnabled) {
            mLiveFloatView.setShowFloat(false);
            return;
        }
        mLiveFloatView.setShowFloat(true);
        String content = jumpH5.content;
        innerHandler.resetFloatTimer();
        if (!TextUtils.isEmpty(content)) {
            ChildMqttEntity info = JsonUtils.fromJson(content, ChildMqttEntity.class);
            if (info == null) {
                return;
            }
            // Repeats are ignored: only a change in id, h5 or auto_jump from the last applied
            // message acts. The hide timer clears the last message, so the same message acts again
            // after it fires.
            if (lastAutoJumpEntity == null || !TextUtils.equals(info.id, lastAutoJumpEntity.id) || !TextUtils.equals(info.h5, lastAutoJumpEntity.h5)
                    || !TextUtils.equals(info.auto_jump, lastAutoJumpEntity.auto_jump)) {
                LogUtil.log(jumperType, "auto_jump:" + info.auto_jump + "" + info.id + "" + info.h5 + "" + liveCameraId);
                int undetWindow;
                // Traced: jump_type "3" gives 1, "1" gives 3, and "2", null or any other value
                // gives 2. This value becomes the web view layout mode and the float's window
                // type.
                if (TextUtils.equals(info.jump_type, "3")) {
                    undetWindow = 1;
                } else if (TextUtils.equals(info.jump_type, "2") || (!TextUtils.equals(info.jump_type, "1"))) {
                    undetWindow = 2;
                } else {
                    undetWindow = 3;
                }
                if (info.isAutoJump()) {
                    showWebView(info.h5, undetWindow, true);
                    mLiveFloatView.bindFloat(info.icon_url, info.icon_location, info.isShowCloseIcon(), info.h5, undetWindow);
                    // The last message is recorded only when one of the three actions ran, so a
                    // message matching none is checked again next time.
                    lastAutoJumpEntity = info;
                } else if (info.isClose()) {
                    hideWebView();
                    mLiveFloatView.fadeOut();
                    lastAutoJumpEntity = info;
                } else if (info.isTakeUp()) {
                    hideWebView();
                    mLiveFloatView.bindFloat(info.icon_url, info.icon_location, info.isShowCloseIcon(), info.h5, undetWindow);
                    mLiveFloatView.fadeIn();
                    lastAutoJumpEntity = info;
                }
            }
        }
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        // The activity this fragment is attached to, or null when detached.
        return getActivity();
    }

    @Override
    @WithTryCatchRuntime
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        playerFragment.callbackCameraList(cameraListEntity);
        CameraEvent cameraEvent = new CameraEvent(4);
        cameraEvent.cameraList = cameraListEntity;
        postEvent(cameraEvent);
    }

    @WithTryCatchRuntime
    private void showGift(boolean show, @Nullable String targetUid, @Nullable String targetUserName) {
        if (show) {
            if (mReplaceView.getVisibility() == View.GONE) {
                mReplaceView.setVisibility(View.VISIBLE);
            }
            FragmentManager fm = getFragmentManager();
            if (fm == null) {
                return;
            }
            if (giftFragment == null) {
                giftFragment = AudioLiveGiftFragment.newInstance();
                // commitNow adds the fragment before the show transaction and the calls below
                // touch it.
                fm.beginTransaction().add(R.id.replaceView, giftFragment).commitNowAllowingStateLoss();
            } else if (!giftFragment.isAdded()) {
                fm.beginTransaction().add(R.id.replaceView, giftFragment).commitNowAllowingStateLoss();
            }
            giftFragment.updateLiveConfig(liveConfig);
            fm.beginTransaction().show(giftFragment).commitNowAllowingStateLoss();
            if (TextUtils.isEmpty(targetUid)) {
                giftFragment.showStarList(true);
                giftFragment.requestGiftList(AudioSceneLiveUtils.getActStar(starList));
            } else {
                giftFragment.showStarList(false);
                giftFragment.requestGiftList(targetUid, targetUserName);
            }
            giftFragment.callbackLiveSource(liveSource);
        } else {
            if (giftFragment == null) {
                giftFragment = AudioLiveGiftFragment.newInstance();
                // This instance is not added to any manager; a later show adds it.
                giftFragment.requestGiftList(AudioSceneLiveUtils.getActStar(starList));
            } else {
                FragmentManager fm = getFragmentManager();
                if (fm == null) {
                    return;
                }
                if (giftFragment.isShow()) {
                    fm.beginTransaction().hide(giftFragment).commitNowAllowingStateLoss();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void showGift(boolean show) {
        showGift(show, null, null);
    }

    @Override
    @WithTryCatchRuntime
    public void showWebView(@NonNull String target, int type, boolean transparent) {
        FragmentManager fm = requireFragmentManager();
        if (mReplaceView.getVisibility() == View.GONE) {
            mReplaceView.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", target);//跳转的目标URL
        bundle.putInt("", type);
        bundle.putInt("screenOritention", screenOrientation);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_transparent", transparent);
        FragmentTransaction ft = fm.beginTransaction();
        // An added web view is removed first. An instance that still reports isAdded is then
        // replaced by a new one, while a removed instance is reused with the new arguments.
        if (webViewFragment != null && webViewFragment.isAdded()) {
            hideWebView();
        }
        if (webViewFragment == null || webViewFragment.isAdded()) {
            webViewFragment = new WebViewFragment();
            webViewFragment.setArguments(bundle);
            // Closing the page removes the fragment and brings back the float only when the last
            // jump message asked for a close icon.
            webViewFragment.setCloseH5Callback(new WebViewFragment.CloseH5Callback() {
                @Override
                public void closeCallback() {
                    hideWebView();
                    if (lastAutoJumpEntity != null && lastAutoJumpEntity.isShowCloseIcon()) {
                        mLiveFloatView.fadeIn();
                    }
                }
            });
            ft.add(R.id.replaceView, webViewFragment);
        } else if (!webViewFragment.isAdded()) {
            webViewFragment.setArguments(bundle);
            ft.add(R.id.replaceView, webViewFragment);
        }
        webViewFragment.setLayoutMode(type);
        ft.show(webViewFragment).commit();
    }

    @WithTryCatchRuntime
    private void showHalfWebView(@NonNull String target) {
        showWebView(target, 2, false);
    }

    @Override
    @WithTryCatchRuntime
    public void hideWebView() {
        // Removes the web view only if one exists and is visible; the instance is kept for reuse.
        if (webViewFragment == null) {
            return;
        }
        hideFragment(webViewFragment);
    }

    @WithTryCatchRuntime
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (giftFragment != null && giftFragment.isShow()) {
                showGift(false);
                return true;
            }
            if (webViewFragment != null && webViewFragment.isFragmentVisible()) {
                hideFragment(webViewFragment);
                mLiveFloatView.fadeIn();
                return true;
            }
            if (AudioSceneLiveUtils.isLandscape()) {
                if (AudioSceneLiveUtils.isAgeAllowed()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    AudioRoomEvent roomEvent = new AudioRoomEvent(6);
                    postEvent(roomEvent);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@Nullable BaseEvent event) {
        // Event-bus dispatch: AudioRoomEvent, CameraEvent and RedPacketJumperEvent each switch on
        // their event code. Unknown codes are ignored.
        if (event instanceof AudioRoomEvent) {
            switch (event.getEventCode()) {
                case 4:
                    // Assumes the event data is a Boolean.
                    changeBarrage((Boolean) event.data);
                    break;
                case 5:
                    PrefUtils.putLong(HOT_CHAT_SHAKE_TIME_KEY, System.currentTimeMillis());
                    // A two-element array carries a target uid and name. If either is null nothing
                    // opens. Any other data opens the panel for the active star.
                    if (event.data instanceof Object[] && ((Object[]) event.data).length == 2) {
                        Object[] objects = (Object[]) event.data;
                        Object uid = objects[0];
                        Object userName = objects[1];
                        if (uid != null && userName != null) {
                            showGift(true, uid.toString(), userName.toString());
                        }
                    } else {
                        showGift(true);
                    }
                    break;
                case 16:
                    // Marks the chosen star as owner "1" and all others "0" by uid, then pushes
                    // the updated list to the gift panel.
                    if (event.data instanceof StarListEntity.StarEntity && starList != null) {
                        if (starList.list != null && !starList.list.isEmpty()) {
                            for (StarListEntity.StarEntity entity : starList.list) {
                                if (TextUtils.equals(entity.uid, ((StarListEntity.StarEntity) event.data).uid)) {
                                    entity.isOwner = "1";
                                } else {
                                    entity.isOwner = "0";
                                }
                            }
                        }
                        if (giftFragment != null) {
                            giftFragment.callbackStarList(starList);
                        }
                    }
                    break;
                case 17:
                    if (event.data instanceof CameraInfoEntity) {
                        CameraInfoEntity infoEntity = (CameraInfoEntity) event.data;
                        // Camera switch: reloads source and info for the new ids, and clearing
                        // pvSent lets the new camera's page view be sent once the responses arrive
                        // and update the ids.
                        roomPresenter.requestStandardLiveSource(infoEntity.activityId, infoEntity.cameraId, null);
                        roomPresenter.requestLiveInfo(infoEntity.activityId, infoEntity.cameraId);
                        pvSent = false;
                    }
                    break;
                case 19: {
                    // An empty or non-string definition falls back to the standard source. Live
                    // info is refetched only if it never arrived.
                    String definition = event.data instanceof String ? (String) event.data : null;
                    if (!TextUtils.isEmpty(definition)) {
                        roomPresenter.requestLiveSource(liveActivityId, liveCameraId, definition, null);
                    } else {
                        roomPresenter.requestStandardLiveSource(liveActivityId, liveCameraId, null);
                    }
                    if (liveInfo == null) {
                        roomPresenter.requestLiveInfo(liveActivityId, liveCameraId);
                    }
                    AudioLiveTracker.trackReload();
                    break;
                }
                case 21:
                    if (event.data instanceof String) {
                        roomPresenter.requestLiveSource(liveActivityId, liveCameraId, (String) event.data, null);
                    }
                    break;
                case 33:
                    String source = null;
                    if (event.data instanceof String) {
                        source = (String) event.data;
                    }
                    roomPresenter.requestStandardLiveSource(liveActivityId, liveCameraId, source);
                    AudioLiveTracker.trackSwitch();
                    break;
                case 20:
                    // Chat entities before the detail fragment exists are dropped. Type 4 goes to
                    // barrage, 3 to small gift, 2 to big gift, and anything else is treated as a
                    // word.
                    if (event.data instanceof LiveChatDataEntity && detailFragment != null) {
                        if (((LiveChatDataEntity) event.data).type == 4) {
                            yellingMsg((LiveChatDataEntity) event.data);
                        } else if (((LiveChatDataEntity) event.data).type == 3) {
                            smallGift((LiveChatDataEntity) event.data);
                        } else if (((LiveChatDataEntity) event.data).type == 2) {
                            bigGift((LiveChatDataEntity) event.data);
                        } else {
                            wordNews((LiveChatDataEntity) event.data);
                        }
                    }
                    break;
                case 24:
                    if (event.data != null) {
                        showHalfWebView(event.data.toString());
                    }
                    break;
                case 25:
                    if (event.data != null) {
                        // Falls back to the application context when this fragment is detached.
                        WebActivity.openUrl(getActivity() == null ? AppContext.getContext() : getActivity(), event.data.toString());
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            switch (event.getEventCode()) {

                case 6:
                    if (roomPresenter != null) {
                        // Sends a comment through the nine-argument overload, with the event's
                        // content and comment id plus fixed empty, zero and -1 values.
                        roomPresenter.sendComment(liveActivityId, liveCameraId, "", cameraEvent.content, 0, "", "", cameraEvent.commentId, -1);
                    }
                    break;
                case 5:
                    showInput(cameraEvent.parentComment, cameraEvent.isHost);
                    break;
                case 3:
                    if (roomPresenter != null) {
                        roomPresenter.requestCameraList(liveActivityId);
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof RedPacketJumperEvent) {
            // Red packet jumps need string data and an attached activity; code 1 opens the web
            // overlay and code 2 a full web activity.
            if (!(event.data instanceof String) || getActivity() == null) {
                return;
            }
            switch (event.getEventCode()) {
                case 1:
                    showHalfWebView(event.data.toString());
                    break;
                case 2:
                    WebActivity.openUrl(getActivity(), event.data.toString());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();

        if (!detailPending && !TextUtils.isEmpty(liveCameraId)) {
            roomPresenter.requestStarList(liveCameraId);
        }
        AudioLiveBalanceManager.getInstance().requestBalance(requireHostContext());

        boolean isLogged = UserManager.isLogin();
        boolean sessionChanged = false;
        if (isLogged && !wasLoggedIn) {
            sessionChanged = true;
            innerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        } else if (!isLogged && wasLoggedIn) {
            sessionChanged = true;
            wasLoggedIn = false;
        }
        if (sessionChanged || pendingRefresh) {
            refreshLiveSource();
        }
        // Cleared on every resume, whether or not a refresh ran.
        pendingRefresh = false;
        trySendPV();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset so every return to the foreground reports a new page view.
        pvSent = false;
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView. Nulling the chat helper
        // makes later callbacks skip it.
        UserManager.getInstance().removeUserInfoListener(sessionChangedListener);
        mqttChatHelper.disConnectChatRoom();
        mqttChatHelper = null;
    }

    private void refreshLiveSource() {
        // Reloads with the definition the player is currently playing, or the standard source when
        // nothing is playing yet.
        if (playerFragment == null || roomPresenter == null) {
            return;
        }
        LiveItemSourceEntity liveItemSourcePlay = playerFragment.getCurrentLiveItemSourcePlay();
        if (liveItemSourcePlay == null) {
            roomPresenter.requestStandardLiveSource(liveActivityId, liveCameraId, null);
        } else {
            roomPresenter.requestLiveSource(liveActivityId, liveCameraId, liveItemSourcePlay.definition, null);
        }
    }

    /**
     * User-info listener held by UserManager; the weak reference means the registration does not
     * keep the fragment alive.
     */
    static final class InnerOnSessionChangedListener implements UserManager.UserInfoListener {

        private final WeakReference<AudioSceneLiveFragment> fragmentRef;

        private InnerOnSessionChangedListener(AudioSceneLiveFragment fragment) {
            this.fragmentRef = new WeakReference<AudioSceneLiveFragment>(fragment);
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            AudioSceneLiveFragment videoLiveFragment = fragmentRef.get();
            if (videoLiveFragment == null) {
                return;
            }
            // Refresh now when in the foreground, otherwise defer to onResume
            if (videoLiveFragment.isInForeground()) {
                videoLiveFragment.refreshLiveSource();
            }
            // Overwritten on every change, so a change seen in the foreground also cancels an
            // earlier deferred refresh.
            videoLiveFragment.pendingRefresh = !videoLiveFragment.isInForeground();
        }
    }

    /**
     * Last jump message that was applied, used by jumpH5 to ignore repeats; cleared by the hide
     * timer.
     */
    private ChildMqttEntity lastAutoJumpEntity = null;
    /**
     * False until a config arrives without hidden components; gates the float in jumpH5.
     */
    private boolean floatEnabled = false;
    /**
     * Set by the session listener while in the background, consumed and cleared by onResume.
     */
    private boolean pendingRefresh = false;

    /**
     * Message handler with a weak reference to the fragment, so pending messages do not keep it
     * alive.
     */
    static class InnerHandler extends WeakHandler<AudioSceneLiveFragment> {


        private static final int HIDE_FLOAT_MSG = 1;

        InnerHandler(@NonNull AudioSceneLiveFragment reference) {
            super(reference);
        }

        /**
         * Removing the pending message first means only the latest jump message counts: the hide
         * fires 10 × 1000 = 10000 ms after it.
         */
        void resetFloatTimer() {
            removeMessages(HIDE_FLOAT_MSG);
            sendEmptyMessageDelayed(HIDE_FLOAT_MSG, 10 * 1000);
        }

        @WithTryCatchRuntime
        @Override
        protected void handleMessageSticky(@NonNull AudioSceneLiveFragment reference, @NonNull Message msg) {
            // On timeout, removes the web view, fades out the float and forgets the last jump so
            // an identical later message acts again.
            if (msg.what == HIDE_FLOAT_MSG) {
                reference.hideWebView();
                if (reference.mLiveFloatView != null) {
                    reference.mLiveFloatView.fadeOut();
                }
                reference.lastAutoJumpEntity = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public RedPacketHost getRedPacketManager() {
        if (context instanceof AudioLiveRoomActivity) {
            return ((AudioLiveRoomActivity) context).getRedPacketManager();
        }
        return null;
    }

    @WithTryCatchRuntime
    private boolean isHideZujian() {
        if (liveConfig == null) {
            return true;
        }
        for (String entity : liveConfig.hiddenIcons) {
            if (TextUtils.equals(entity, "")) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean isFinishing() {
        return context == null || context.isFinishing() || context.isDestroyed();
    }


    private void setLiveCameraId(String liveCameraId) {
        // Keeps the host activity's cpid in step with the camera id whenever the host implements
        // CpidHost.
        this.liveCameraId = liveCameraId;
        FragmentActivity host = getActivity();
        if (host instanceof CpidHost) {
            ((CpidHost) host).setCpid(this.liveCameraId);
        }
    }

    boolean isPlayerFullScreen() {
        // False before the player exists.
        return playerFragment != null && playerFragment.isFullScreen();
    }

    /**
     * This and every following chat listener callback have empty bodies, so the chat helper's
     * notifications change nothing here.
     */
    @Override
    public void onSystemNotice(@Nullable LiveChatDataEntity entity) {
    }

    @Override
    public void onRoomEvent(@Nullable LiveChatDataEntity entity) {
    }

    @Override
    public void onChatEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onLikeEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onShareEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onFollowEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onSubscribeEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onChatPaused() {
    }

    @Override
    public void onKicked() {
    }

    @Override
    public void onRedPacket(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onGiftCombo(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onAnnouncement(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onRoomClosed() {
    }

}
