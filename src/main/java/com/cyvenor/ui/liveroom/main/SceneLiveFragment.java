/*
 * Hosts a live-room screen: it places a player child fragment, and a detail child fragment once an
 * activity id is known. It asks a presenter for live info, stream source, config, camera list and
 * star list, and sends each answer on to the children and to the event bus. Ids that come back
 * from the server replace the ones passed in the arguments, and the resulting camera change is
 * broadcast. It also opens a chat connection, runs a gift panel, a comment input and a web overlay
 * with a floating icon driven by pushed chat messages, and sends page-view and launch-time
 * reports.
 */
package com.cyvenor.ui.liveroom.main;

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
import com.rallerel.imgo.host.RedPacketHost;
import com.rallerel.imgo.host.RedPacketHostProvider;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.redpacket.RedPacketJumperEvent;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.utils.statistics.TimeStatistics;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.liveroom.event.LiveEvent;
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
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.SceneLiveDetailFragment;
import com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment;
import com.cyvenor.ui.liveroom.detail.fragment.host.LiveHostInputFragment;
import com.cyvenor.ui.liveroom.main.mvp.LiveRoomHost;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomPresenter;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveView;
import com.cyvenor.ui.liveroom.manager.LiveBalanceManager;
import com.cyvenor.ui.liveroom.mqtt.LiveMqttChatHelper;
import com.cyvenor.ui.liveroom.mqtt.LiveMqttProtocolController;
import com.cyvenor.ui.liveroom.player.SceneLivePlayerFragment;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.liveroom.report.LiveReportHelper;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.ui.liveroom.widget.LiveFloatView;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 新直播
 */
public class SceneLiveFragment extends RootFragment implements RedPacketHostProvider, SceneLiveView, LiveMqttProtocolController.ChatMessageListener, LiveFloatView.FloatViewCallback {
    /**
     * Preference key under which the time of the last gift-panel open (LiveEvent code 5) is
     * stored.
     */
    private static final String SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";

    /**
     * Start from the fragment arguments but can be replaced by ids from live info or live source
     * responses, so later requests use whatever the server last returned.
     */
    public String activityId;
    public String cameraId;

    /**
     * Static, so they are shared by every instance: onCreate resets them, and reportLaunchTime
     * reads them and clears needReportLaunch, so one launch time is reported per created fragment.
     */
    public static long launchStartTime;
    public static boolean needReportLaunch;
    /**
     * Set once the page view for the current cameraId is reported; cleared in onPause and on a
     * camera switch so the next trySendPV reports again.
     */
    private boolean pvSent;

    /*播放器中心*/
    private SceneLivePlayerFragment playerFragment;
    /*详情*/
    private SceneLiveDetailFragment detailFragment;

    /**
     * Created in onInitializeData; several callbacks and event handlers use it without a null
     * check, so they rely on that having run.
     */
    SceneLiveRoomPresenter presenter;

    /*mqtt*/
    private LiveMqttChatHelper mqttChatHelper;
    /*礼物*/
    private LiveGiftFragment giftFragment;
    /**
     * Last star list received; used to pick the active star for gifts and to flag ownership when
     * LiveEvent 16 arrives.
     */
    private StarListEntity starList;
    /**
     * Cached VIP state, compared in onResume and by the session listener to detect a change that
     * needs a fresh stream source.
     */
    private boolean isVip;
    /**
     * Last stream source; it is forwarded to the detail fragment if that is created later, and its
     * chat flag and key are used for history requests.
     */
    private LiveSourceEntity liveSource;

    /**
     * Stays null until the presenter answers; while null the float feature stays off and no chat
     * history is requested from callbackLiveSource.
     */
    private LiveConfigEntity liveConfig;

    /**
     * Both helpers hold this fragment only through a weak reference, so a pending message or
     * user-info callback does not keep a destroyed fragment alive.
     */
    private final InnerOnSessionChangedListener sessionListener = new InnerOnSessionChangedListener(this);
    private final InnerHandler handler = new InnerHandler(this);
    /**
     * True while the detail fragment has not been set up for lack of an activity id; the first
     * response that supplies one runs initDetail and clears it.
     */
    private boolean noActivityId = true;
    /**
     * Updated in onConfigurationChanged and passed to each web page as its starting orientation.
     */
    @TrackedField
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Layout holding the player, detail, input and overlay containers that the transactions below
     * fill.
     */
    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_liveroom_sence_live;
    }

    /**
     * Shared overlay container for both the gift panel and the web page; it is made visible on
     * demand when either is shown.
     */
    @BindView(R.id.replaceView)
    public FrameLayout mReplaceView;
    @BindView(R.id.live_float_view)
    LiveFloatView mLiveFloatView;
    /**
     * Resets the launch-timing baseline on each creation, so the time reported later covers
     * creation up to the first live info or source answer.
     */
    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player's ad timer and the launch timer start from the same timestamp.
        LivePlayView.adStartTime = launchStartTime = System.currentTimeMillis();
        needReportLaunch = true;
        LivePlayView.firstFrameWaiting = true;
    }

    /**
     * Registers the session listener here; onDestroyView removes it, which keeps the pair balanced
     * across view recreation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UserManager.getInstance().addUserInfoListener(sessionListener);
        return view;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Order matters: the player fragment is placed before the presenter is created and queried,
     * because callbackLiveInfo, callbackStarList and other callbacks dereference playerFragment
     * without a null check. The detail fragment is only placed now if an activity id was supplied;
     * otherwise it waits for a server response.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        isVip = UserManager.isVip();
        if (getArguments() != null) {
            activityId = getArguments().getString("bundle_activity_id");
            cameraId = getArguments().getString("bundle_camera_id");
            noActivityId = TextUtils.isEmpty(activityId);
        }
        LiveReportHelper.onPageCreated();
        // A fresh trace id per page creation, stored in the global config.
        GlobalConfig3.getInstance().traceId = UUID.randomUUID().toString();
        FragmentManager manager = requireFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", activityId);
        bundle.putString("bundle_camera_id", cameraId);

        // Reuses the existing player fragment if this instance already made one, so a second
        // initialization replaces it in the container instead of creating a new player.
        if (playerFragment == null) {
            playerFragment = new SceneLivePlayerFragment();
            playerFragment.setArguments(bundle);
        }
        transaction.replace(R.id.fl_sence_live_player, playerFragment);
        transaction.commitAllowingStateLoss();

        presenter = new SceneLiveRoomPresenter(this);
        // Both requests use the argument ids; their answers may replace activityId and cameraId.
        presenter.requestLiveInfo(activityId, cameraId);
        presenter.requestStandardLiveSource(activityId, cameraId, null);

        // Created after the requests are issued; callbackLiveSource and updateLiveConfig check it
        // for null before using it.
        mqttChatHelper = new LiveMqttChatHelper(getHostContext(), this);
        if (!noActivityId) {
            initDetail();
        }
        mLiveFloatView.setFloatViewCallback(this);
        hideWebView();
    }

    /**
     * Places the detail fragment and starts the requests that only make sense with it: config,
     * camera list when activityId is set, star list when cameraId is set. Does nothing once the
     * activity is finishing or this fragment is released. If the stream source arrived before the
     * detail existed, it is handed over now, because callbackLiveSource skipped the missing
     * detail.
     */
    @WithTryCatchRuntime
    private void initDetail() {
        if (getActivity() == null || getActivity().isFinishing() || isReleased()) {
            return;
        }
        FragmentManager manager = requireFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", activityId);
        bundle.putString("bundle_camera_id", cameraId);
        if (detailFragment == null) {
            detailFragment = new SceneLiveDetailFragment();
            detailFragment.setArguments(bundle);
        }
        transaction.replace(R.id.fl_sence_live_detail, detailFragment);
        transaction.commitAllowingStateLoss();

        presenter.requestLiveConfig(activityId, cameraId);
        if (!TextUtils.isEmpty(activityId)) {
            presenter.requestCameraList(activityId);
        }
        if (!TextUtils.isEmpty(cameraId)) {
            presenter.requestStarList(cameraId);
        }
        if (liveSource != null) {
            detailFragment.callbackLiveSource(liveSource);
        }
    }

    /**
     * Forwards results to the comment input, which was started from this fragment.
     */
    @SuppressWarnings("NullableProblems")
    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hostInputFragment != null) {
            hostInputFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes the comment input first, then lets a visible detail fragment consume back; returns
     * false when neither handles it, so the caller can fall back to its own handling.
     */
    @WithTryCatchRuntime
    public boolean doBackPressed() {
        if (hostInputFragment != null && hostInputFragment.isVisible()) {
            // The input was added through the activity's support manager, so it is removed through
            // the matching helper.
            hideSupportFragment(hostInputFragment);
            hostInputFragment = null;
            return true;
        }
        return detailFragment != null && detailFragment.isVisible() && detailFragment.doBackPressed();
    }

    /**
     * Holds the current comment input; null once it is closed by back, and replaced by a new
     * instance on each showInput.
     */
    LiveHostInputFragment hostInputFragment;

    /**
     * Opens the comment or reply input, but only when the presenter accepts the account as
     * certified and the activity is alive. A new input fragment is built each time, carrying the
     * ids, host flag, parent comment and current config, and it slides into the send container of
     * the activity's support manager.
     */
    @WithTryCatchRuntime
    public void showInput(@Nullable CommentEntity.Data.Comment comment, boolean isHost) {
        if (presenter == null || !presenter.checkAccountCertification()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hostInputFragment = new LiveHostInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", activityId);
        bundle.putString("bundle_camera_id", cameraId);
        bundle.putBoolean("bundle_is_host", isHost);
        bundle.putSerializable("bundle_parent_comment", comment);
        bundle.putSerializable("bundle_live_config", liveConfig);
        hostInputFragment.setArguments(bundle);
        hostInputFragment.setInputListener(new SceneLiveInputListener(this));
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flSendContainer, hostInputFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes a child fragment from this fragment's own manager; released, invisible or null
     * fragments and a finishing activity make it a no-op.
     */
    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        if (fragment == null || fragment.isReleased() || !fragment.isVisible()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        FragmentManager manager = requireFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as hideFragment but against the activity's support manager, for fragments added there,
     * such as the comment input.
     */
    @WithTryCatchRuntime
    final void hideSupportFragment(@Nullable RootFragment fragment) {
        if (fragment == null || fragment.isReleased() || !fragment.isVisible()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Applies server live info: an activityId or cameraId that differs from the current one
     * replaces it and is copied into LiveCompat. A camera change is also announced with
     * CameraEvent 17. If the detail was waiting for an activity id, it is created now, and the
     * star list is refreshed for the possibly new camera. PV and launch time are attempted even
     * when the info is null.
     */
    @WithTryCatchRuntime
    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        playerFragment.callbackLiveInfo(liveInfoEntity);
        if (liveInfoEntity != null) {

            if (!TextUtils.isEmpty(liveInfoEntity.activityId) && !TextUtils.equals(activityId, liveInfoEntity.activityId)) {
                activityId = liveInfoEntity.activityId;
                LiveCompat.activityId = activityId;
            }
            if (liveInfoEntity.camera != null && !TextUtils.isEmpty(liveInfoEntity.camera.cameraId)) {
                if (!TextUtils.equals(cameraId, liveInfoEntity.camera.cameraId)) {
                    setCameraId(liveInfoEntity.camera.cameraId);
                    LiveCompat.cameraId = cameraId;
                    CameraEvent cameraEvent = new CameraEvent(17);
                    cameraEvent.cameraId = cameraId;
                    postEvent(cameraEvent);
                }
            }
            if (noActivityId && !TextUtils.isEmpty(activityId)) {
                initDetail();
                noActivityId = false;
            }
            if (!TextUtils.isEmpty(cameraId)) {
                presenter.requestStarList(cameraId);
            }
        }
        trySendPV();
        reportLaunchTime();
    }

    /**
     * Stores the star list and passes it to the player, the detail and the gift panel, then
     * broadcasts it as CameraEvent 18.
     */
    @WithTryCatchRuntime
    @Override
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        this.starList = starListEntity;

        playerFragment.callbackStarList(starListEntity);
        if (detailFragment != null) {
            detailFragment.callbackStarList(starListEntity);
        }
        // showGift(false) creates the gift fragment if none exists yet, which guarantees
        // giftFragment is non-null on the next line.
        showGift(false);
        giftFragment.callbackStarList(starListEntity);
        CameraEvent cameraEvent = new CameraEvent(18);
        cameraEvent.starList = starListEntity;
        postEvent(cameraEvent);
    }

    /**
     * Forwards the camera list to the player and broadcasts it as CameraEvent 4 for other
     * listeners.
     */
    @WithTryCatchRuntime
    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        playerFragment.callbackCameraList(cameraListEntity);
        CameraEvent cameraEvent = new CameraEvent(4);
        cameraEvent.cameraList = cameraListEntity;
        postEvent(cameraEvent);
    }

    /**
     * Ignored once the host is finishing. Ids in the source override the current ones, in the same
     * way as callbackLiveInfo. The chat room is connected with the source's chat flag and key.
     */
    @WithTryCatchRuntime
    @Override
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        if (isFinishing()) {
            return;
        }
        this.liveSource = liveSource;
        if (this.liveSource != null) {
            if (!TextUtils.isEmpty(this.liveSource.activityId) && !TextUtils.equals(activityId, this.liveSource.activityId)) {
                activityId = this.liveSource.activityId;
                LiveCompat.activityId = activityId;
            }

            if (!TextUtils.isEmpty(this.liveSource.cameraId) && !TextUtils.equals(cameraId, this.liveSource.cameraId)) {
                setCameraId(this.liveSource.cameraId);
                LiveCompat.cameraId = cameraId;
                CameraEvent cameraEvent = new CameraEvent(17);
                cameraEvent.cameraId = cameraId;
                postEvent(cameraEvent);

            }

            if (mqttChatHelper != null) {
                mqttChatHelper.connectChatRoom(liveSource.chatFlag, liveSource.chatKey);
                // Chat history is requested by whichever of config and source arrives second: here
                // when config is already present, in updateLiveConfig when source is.
                if (liveConfig != null) {
                    mqttChatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);
                }
            }
        }
        if (playerFragment != null) {
            playerFragment.callbackLiveSource(liveSource);
        }
        if (detailFragment != null) {
            detailFragment.callbackLiveSource(liveSource);
        }
        // Either callbackLiveInfo or this method may supply the first activity id; the flag is
        // cleared so the detail is created only once.
        if (noActivityId && !TextUtils.isEmpty(activityId)) {
            initDetail();
            noActivityId = false;
        }
        trySendPV();
        reportLaunchTime();
    }

    /*发送pv*/
    @WithTryCatchRuntime
    private void trySendPV() {
        if (!TextUtils.isEmpty(cameraId) && !pvSent) {
            LiveReportConfig.maxOnlinePlayer = GlobalConfig3.getInstance().maxOnlinePlayer;
            LiveReportConfig.liveId = GlobalConfig3.getInstance().liveId;
            com.rallerel.mpdt.EventReporter.report("7106", cameraId);
            pvSent = true;
            OtherPvLob pvLob = new OtherPvLob();
            pvLob.cpid = cameraId;
            pvLob.stid = GlobalConfig3.getInstance().sessionId;
            pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_newLive", pvLob);
        }
    }

    /*启动耗时*/
    @WithTryCatchRuntime
    private void reportLaunchTime() {
        if (needReportLaunch) {
            long consume = System.currentTimeMillis() - launchStartTime;
            if (consume < 0) {
                consume = 0;
            } else if (consume > 15000) {
                consume = 15000;
            }
            TimeStatistics.report("LivePage-Consume", (int) consume);
            needReportLaunch = false;
        }
    }

    /**
     * Spreads the barrage on/off choice to the detail and player; reached from LiveEvent 4.
     */
    @Override
    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) {
        if (detailFragment != null) {
            detailFragment.changeBarrage(openBarrage);
        }
        playerFragment.changeBarrage(openBarrage);
    }

    /**
     * Stores the config and passes it on. The float feature is turned on only when isHideZujian is
     * false, so a null config keeps it off.
     */
    @WithTryCatchRuntime
    @Override
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        this.liveConfig = data;
        if (detailFragment != null) {
            detailFragment.updateLiveConfig(liveConfig);
        }
        playerFragment.updateLiveConfig(data);
        floatEnabled = !isHideZujian();
        if (mqttChatHelper != null && liveSource != null) {
            mqttChatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);

        }

    }

    /**
     * Chat words reach the player only while the detail has a hot-chat fragment; otherwise the
     * message is dropped for both.
     */
    @WithTryCatchRuntime
    @Override
    public void wordNews(@NonNull LiveChatDataEntity wordNews) {
        if ((detailFragment != null && detailFragment.hasHotChatFragment())) {
            detailFragment.addNewWord(wordNews);
            playerFragment.addNewWord(wordNews);
        }
    }

    /**
     * Needs the gift panel, for its gift list, and a non-empty star list. The last argument is
     * true when exactly one star is listed. The gift is also added to the hot chat.
     */
    @WithTryCatchRuntime
    @Override
    public void bigGift(@NonNull LiveChatDataEntity gift) {
        if (giftFragment == null || starList == null || starList.list.isEmpty()) {
            return;
        }
        if (detailFragment != null) {
            detailFragment.addBigGift(gift, SceneLiveUtils.getActStar(starList), SceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList()), starList.list.size() == 1);
        }
        playerFragment.addBigGift(gift, SceneLiveUtils.getActStar(starList), SceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList()), starList.list.size() == 1);
        addGiftToHotChat(gift);
    }

    /**
     * Small gifts only appear in the hot chat, not as a big-gift animation.
     */
    @WithTryCatchRuntime
    @Override
    public void smallGift(@Nullable LiveChatDataEntity gift) {
        addGiftToHotChat(gift);
    }

    /**
     * Gifts whose productId is not in the panel's gift list are dropped; a matched gift gets its
     * photo filled in before it is shown as a chat entry.
     */
    @WithTryCatchRuntime
    private void addGiftToHotChat(@Nullable LiveChatDataEntity gift) {
        if (giftFragment == null || gift == null) {
            return;
        }
        LiveGiftEntity giftEntity = SceneLiveUtils.getGiftEntity(gift.productId, giftFragment.getGiftList());
        if (giftEntity != null) {
            gift.giftPhoto = giftEntity.photo;
            if (detailFragment != null) {
                detailFragment.addNewWord(gift);
            }
            playerFragment.addNewWord(gift);
        }

    }

    /**
     * Yelling messages are shown only as player barrage.
     */
    @WithTryCatchRuntime
    @Override
    public void yellingMsg(@Nullable LiveChatDataEntity yellingMsg) {
        playerFragment.addBarrage(yellingMsg);

    }

    @WithTryCatchRuntime
    @Override
    public void onlineUserCount(@Nullable LiveChatDataEntity onlineUserMsg) {
        if (playerFragment != null && onlineUserMsg != null) {
            playerFragment.setOnlineNum(onlineUserMsg.onLine);
        }
    }

    /**
     * Enabled from config in updateLiveConfig. lastFloatEntity holds the last applied push, so
     * repeats are ignored until the hide timer or a close callback clears it.
     */
    private boolean floatEnabled = false;
    private ChildMqttEntity lastFloatEntity = null;

    /**
     * Handles a pushed float or H5 instruction. When the float is disabled it hides the icon and
     * stops. Otherwise each message restarts the 10 s hide timer, and the JSON content is parsed.
     * A message is applied only when its id, h5 or auto_jump differs from the last applied one.
     * jump_type "3", "2" and "1" map to layout types 1, 2 and 3, and anything else maps to 2. For
     * example "1" opens with type 3. Then the message auto-opens the page with the icon, closes
     * both, or shows only the icon.
     */
    @WithTryCatchRuntime
    @Override
    public void jumpH5(@Nullable LiveChatDataEntity jumpH5) {
        if (mLiveFloatView == null || jumpH5 == null) {
            return;
        }
        if (!floatEnabled) {
            mLiveFloatView.setShowFloat(false);
            return;
        }
        mLiveFloatView.setShowFloat(true);
        String jump = jumpH5.content;
        handler.resetHideTimer();
        if (!TextUtils.isEmpty(jump)) {
            ChildMqttEntity entity = JsonUtils.fromJson(jump, ChildMqttEntity.class);
            if (entity == null) {
                return;
            }
            if (lastFloatEntity == null || (!TextUtils.equals(entity.id, lastFloatEntity.id) || !TextUtils.equals(entity.h5, lastFloatEntity.h5) || !TextUtils.equals(entity.auto_jump, lastFloatEntity.auto_jump))) {
                LogUtil.log(jumperType, "auto_jump:" + entity.auto_jump + "" + entity.id + "" + entity.h5 + "" + cameraId);
                int type;
                if (TextUtils.equals(entity.jump_type, "3")) {
                    type = 1;
                } else if (TextUtils.equals(entity.jump_type, "2")) {
                    type = 2;
                } else if (TextUtils.equals(entity.jump_type, "1")) {
                    type = 3;
                } else {
                    type = 2;
                }
                if (entity.isAutoJump()) {
                    showWebView(entity.h5, type, true);
                    mLiveFloatView.show(entity.icon_url, entity.icon_location, entity.isShowCloseIcon(), entity.h5, type);
                    lastFloatEntity = entity;
                } else if (entity.isClose()) {
                    /*关闭*/
                    hideWebView();
                    mLiveFloatView.hide();
                    lastFloatEntity = entity;
                } else if (entity.isTakeUp()) {
                    /*不弹出时，也要显示小浮窗*/
                    hideWebView();
                    mLiveFloatView.show(entity.icon_url, entity.icon_location, entity.isShowCloseIcon(), entity.h5, type);
                    mLiveFloatView.show();
                    lastFloatEntity = entity;
                }
            }
        }
    }

    /**
     * Exposes the host activity to red-packet code through RedPacketHostProvider.
     */
    @Override
    @Nullable
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Auto-hide timer for the float: any H5 push reschedules it, and when it fires the web page
     * and icon are hidden and the dedupe state is cleared.
     */
    static class InnerHandler extends WeakHandler<SceneLiveFragment> {
        private static final int HIDE_FLOAT_MSG = 1;

        public InnerHandler(@NonNull SceneLiveFragment reference) {
            super(reference);
        }

        /**
         * Removing the pending message first means the hide fires 10000 ms after the latest push,
         * not after the first one.
         */
        void resetHideTimer() {
            removeMessages(HIDE_FLOAT_MSG);
            sendEmptyMessageDelayed(HIDE_FLOAT_MSG, 10000);
        }

        @Override
        @WithTryCatchRuntime
        protected void handleMessageSticky(@NonNull SceneLiveFragment reference, @NonNull Message msg) {
            if (msg.what == HIDE_FLOAT_MSG) {
                reference.hideWebView();
                if (reference.mLiveFloatView != null) {
                    reference.mLiveFloatView.hide();
                }
                reference.lastFloatEntity = null;
            }
        }
    }

    /**
     * With show true, it makes the overlay visible, adds the gift fragment if it is not added, and
     * commits synchronously so show() can follow at once. It then aims the panel either at the
     * active star, with the star picker shown, when targetUid is empty, or at the given user. With
     * show false, a missing panel is only created, not attached, and it preloads the active star's
     * gifts; an existing shown panel is hidden.
     */
    @WithTryCatchRuntime
    private void showGift(boolean show, @Nullable String targetUid, @Nullable String targetName) {
        if (show) {
            if (mReplaceView.getVisibility() == View.GONE) {
                mReplaceView.setVisibility(View.VISIBLE);
            }
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            if (giftFragment == null) {
                giftFragment = LiveGiftFragment.newInstance();
                fragmentManager.beginTransaction().add(R.id.replaceView, giftFragment).commitNowAllowingStateLoss();
            } else {
                if (!giftFragment.isAdded()) {
                    fragmentManager.beginTransaction().add(R.id.replaceView, giftFragment).commitNowAllowingStateLoss();
                }
            }
            giftFragment.updateLiveConfig(this.liveConfig);
            fragmentManager.beginTransaction().show(giftFragment).commitNowAllowingStateLoss();
            if (TextUtils.isEmpty(targetUid)) {
                giftFragment.showStarList(true);
                giftFragment.requestGiftList(SceneLiveUtils.getActStar(starList));
            } else {
                giftFragment.showStarList(false);
                giftFragment.requestGiftList(targetUid, targetName);
            }

            giftFragment.callbackLiveSource(liveSource);
        } else {
            if (giftFragment == null) {
                giftFragment = LiveGiftFragment.newInstance();
                giftFragment.requestGiftList(SceneLiveUtils.getActStar(starList));
            } else {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && giftFragment.isShow()) {
                    fragmentManager.beginTransaction().hide(giftFragment).commitNowAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Half-screen page: layout type 2, opaque background.
     */
    @WithTryCatchRuntime
    private void showHalfWebView(@NonNull String url) {
        showWebView(url, 2, false);
    }

    /**
     * Current web overlay; it is replaced when a new page opens while it is still attached.
     */
    WebViewFragment webFragment;

    /**
     * 弹出WebView
     *
     * @param transparet 是否是透明背景
     */
    @WithTryCatchRuntime
    @Override
    public void showWebView(@NonNull String url, int type, boolean transparet) {
        // The arguments carry the url, the layout type, the current orientation, auto-resize, and
        // whether the background is transparent.
        FragmentManager manager = requireFragmentManager();
        if (mReplaceView.getVisibility() == View.GONE) {
            mReplaceView.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("", type);
        bundle.putInt("screenOritention", screenOrientation);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_transparent", transparet);
        FragmentTransaction transaction = manager.beginTransaction();
        // An attached page is removed first. Because that removal is not executed right away,
        // isAdded still holds, and a fresh fragment with a new close callback is built below. A
        // created but unattached fragment is reused with the new arguments.
        if (webFragment != null && webFragment.isAdded()) {
            hideWebView();
        }

        if (webFragment == null || webFragment.isAdded()) {
            webFragment = new WebViewFragment();
            webFragment.setArguments(bundle);
            webFragment.setCloseH5Callback(new WebViewCloseListener(this));
            transaction.add(R.id.replaceView, webFragment);
        } else {
            if (!webFragment.isAdded()) {
                webFragment.setArguments(bundle);
                transaction.add(R.id.replaceView, webFragment);
            }
        }
        webFragment.setLayoutMode(type);
        transaction.show(webFragment).commit();

    }

    /**
     * Close callback from the web page. Type 0 hides the float icon; any other type hides only the
     * page and shows the icon again. Both clear the dedupe state so the same push can be applied
     * again.
     */
    static class WebViewCloseListener implements WebViewFragment.closeH5Callback {

        WeakReference<SceneLiveFragment> liveFragment;

        public WebViewCloseListener(SceneLiveFragment fragment) {
            this.liveFragment = new WeakReference<>(fragment);
        }

        @Override
        public void h5Close(int type) {
            if (liveFragment.get() == null) {
                return;
            }
            if (type == 0) {
                /*关浮窗*/
                liveFragment.get().mLiveFloatView.hide();
            } else {
                /*仅隐藏h5页面*/
                liveFragment.get().hideWebView();
                liveFragment.get().mLiveFloatView.show();
            }

            liveFragment.get().lastFloatEntity = null;

        }
    }

    /**
     * Removes the web overlay from this fragment's manager if one exists and is visible.
     */
    @WithTryCatchRuntime
    @Override
    public void hideWebView() {
        if (webFragment == null) {
            return;
        }
        hideFragment(webFragment);
    }

    @WithTryCatchRuntime
    private void showGift(boolean show) {
        showGift(show, null, null);
    }


    /**
     * Back-key order: the open gift panel is closed first, then a visible web page is closed with
     * its icon restored. Then the SceneLiveUtils a() and b() checks choose between finishing the
     * activity and posting LiveEvent 6. Returns false when none applies.
     */
    @WithTryCatchRuntime
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (giftFragment != null && giftFragment.isShow()) {
                showGift(false);
                return true;
            }
            if (webFragment != null && webFragment.isFragmentVisible()) {
                hideFragment(webFragment);
                mLiveFloatView.show();
                return true;
            }


            if (SceneLiveUtils.a()) {
                if (SceneLiveUtils.b()) {
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    postEvent(new LiveEvent(6));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches bus events by class and code. LiveEvent codes cover barrage, the gift panel, star
     * ownership, camera switch, source and definition changes, web pages and chat routing.
     * CameraEvent codes cover the camera list, the input and sending a comment.
     * RedPacketJumperEvent opens a URL half-screen or in a WebActivity.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@Nullable BaseEvent event) {
        if (event instanceof LiveEvent) {
            switch (event.getEventCode()) {
                case 4:

                    changeBarrage((Boolean) event.data);
                    break;
                case 5:
                    // Records when the gift panel was requested. A two-element array means the
                    // gift is aimed at a user; if either element is null, nothing is shown.
                    PrefUtils.putLong(SHAKE_TIME_KEY, System.currentTimeMillis());
                    if (event.data instanceof Object[] && ((Object[]) event.data).length == 2) {
                        Object[] obj = (Object[]) event.data;
                        Object targetUid = obj[0];
                        Object targetName = obj[1];
                        if (targetUid != null && targetName != null) {
                            showGift(true, targetUid.toString(), targetName.toString());
                        }
                    } else {
                        showGift(true);
                    }
                    break;
                case 16:
                    // Marks the matching star as owner. Stars before it are set to "0", and the
                    // loop stops at the match, so later stars keep their values. For example, with
                    // [A, B, C] and B chosen, A becomes "0", B "1", and C is unchanged.
                    if (event.data instanceof StarListEntity.StarEntity) {
                        if (starList != null) {
                            if (starList.list != null && !starList.list.isEmpty()) {
                                for (StarListEntity.StarEntity starEntity : starList.list) {
                                    if (TextUtils.equals(starEntity.uid, ((StarListEntity.StarEntity) event.data).uid)) {
                                        starEntity.isOwner = "1";
                                        break;
                                    } else {
                                        starEntity.isOwner = "0";
                                    }
                                }
                            }
                            if (giftFragment != null) {
                                giftFragment.callbackStarList(starList);
                            }
                        }
                    }

                    break;
                case 17:
                    // Switching camera: source and info are requested for the chosen camera, and
                    // pvSent is cleared so a page view is reported once the new cameraId is
                    // applied.
                    if (event.data instanceof CameraInfoEntity) {
                        CameraInfoEntity cameraInfoEntity = (CameraInfoEntity) event.data;
                        presenter.requestStandardLiveSource(cameraInfoEntity.activityId, cameraInfoEntity.cameraId, null);
                        presenter.requestLiveInfo(cameraInfoEntity.activityId, cameraInfoEntity.cameraId);
                        pvSent = false;
                    }
                    break;
                case 19:
                    // A non-empty source string asks for that specific source; otherwise the
                    // standard source is requested.
                    String livesource = null;
                    if (event.data instanceof String) {
                        livesource = (String) event.data;
                    }
                    if (!TextUtils.isEmpty(livesource)) {
                        presenter.requestLiveSource(activityId, cameraId, livesource, null);
                    } else {
                        presenter.requestStandardLiveSource(activityId, cameraId, null);
                    }
                    LiveReportHelper.onSourceRequested();
                    break;
                case 24:
                    if (event.data != null) {
                        showHalfWebView(event.data.toString());
                    }
                    break;
                case 25:
                    if (event.data != null) {
                        WebActivity.start(getActivity() == null ? AppContext.getContext() : getActivity(), event.data.toString());
                    }
                    break;
                case 20:
                    // Chat data is routed only while the detail fragment exists. Type 4 is
                    // yelling, 3 is a small gift, 2 is a big gift, and anything else is a chat
                    // word.
                    if (event.data instanceof LiveChatDataEntity && detailFragment != null) {
                        LiveChatDataEntity data = (LiveChatDataEntity) event.data;
                        if (data.type == 4) {
                            yellingMsg(data);
                        } else if (data.type == 3) {
                            smallGift((LiveChatDataEntity) event.data);
                        } else if (data.type == 2) {
                            bigGift((LiveChatDataEntity) event.data);
                        } else {
                            wordNews((LiveChatDataEntity) event.data);
                        }
                    }
                    break;
                case 33:
                    // The definition may be null when the event data is not a String; the standard
                    // source request receives it as is.
                    String definition = null;
                    if (event.data instanceof String) {
                        definition = (String) event.data;
                    }
                    presenter.requestStandardLiveSource(activityId, cameraId, definition);
                    LiveReportHelper.onStandardSourceRequested();
                    break;
                case 21:
                    if (event.data instanceof String) {
                        presenter.requestLiveSource(activityId, cameraId, (String) event.data, null);
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            switch (event.getEventCode()) {
                case 3:
                    if (presenter != null) {
                        presenter.requestCameraList(activityId);
                    }
                    break;
                case 5:
                    showInput(cameraEvent.comment, cameraEvent.isHost);
                    break;
                case 6:
                    if (presenter != null) {
                        // Sends a plain comment with the event's content and extra data; the other
                        // arguments are fixed defaults.
                        presenter.sendComment(activityId, cameraId, "", cameraEvent.commentContent, 0L, "", "", cameraEvent.commentExtra, -1);
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof RedPacketJumperEvent) {
            if (!(event.data instanceof String)) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            switch (event.getEventCode()) {
                case 1:
                    /*打开半屏*/
                    showHalfWebView(event.data.toString());
                    break;
                case 2:
                    WebActivity.start(getActivity(), event.data.toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The star list is refreshed only once the detail exists. A change from non-VIP to VIP
     * refreshes the stream after 1000 ms, while a change back only updates the flag. PV is retried
     * because onPause cleared pvSent.
     */
    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        if (!noActivityId && !TextUtils.isEmpty(cameraId)) {
            presenter.requestStarList(cameraId);
        }
        LiveBalanceManager.getInstance().requestBalance(getHostContext());
        /*重新强制拉取流*/
        boolean currentVip = UserManager.isVip();
        if (currentVip && !isVip) {
            handler.postDelayed(new DelayedVipCheck(this), 1000);
            isVip = true;
        } else if (!currentVip && isVip) {
            isVip = false;
        }
        trySendPV();
    }

    /**
     * Clearing the flag makes every resume report a new page view.
     */
    @Override
    public void onPause() {
        super.onPause();
        pvSent = false;
    }

    /**
     * Disconnects chat and drops the helper, so later source or config callbacks skip chat work
     * through their null checks. Also unregisters the listener added in onCreateView.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        mqttChatHelper.disConnectChatRoom();
        mqttChatHelper = null;
        UserManager.getInstance().removeUserInfoListener(sessionListener);
    }

    /**
     * Re-requests the stream, keeping the player's current definition if one is playing, otherwise
     * asking for the standard source.
     */
    private void refreshLiveSource() {
        if (playerFragment == null || presenter == null) {
            return;
        }
        LiveItemSourceEntity entity = playerFragment.getCurrentLiveItemSourcePlay();
        if (entity == null) {
            presenter.requestStandardLiveSource(activityId, cameraId, null);
        } else {
            presenter.requestLiveSource(activityId, cameraId, entity.definition, null);
        }
    }

    /**
     * Remembers the orientation for the next web page; a null configuration is ignored.
     */
    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig == null) {
            return;
        }
        screenOrientation = newConfig.orientation;
    }

    /**
     * Returns the red-packet manager only when hosted by LiveRoomActivity, otherwise null.
     */
    @Override
    @Nullable
    public RedPacketHost getRedPacketManager() {
        if (hostActivity instanceof LiveRoomActivity) {
            return ((LiveRoomActivity) hostActivity).getRedPacketManager();
        }
        return null;
    }

    /**
     * True when there is no config yet, or when any hiddenIcons entry matches the compared value;
     * the result switches the float feature off.
     */
    @WithTryCatchRuntime
    private boolean isHideZujian() {
        if (liveConfig == null) {
            return true;
        }
        for (String hidenIcons : liveConfig.hiddenIcons) {
            if (TextUtils.equals(hidenIcons, "")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A missing host activity counts as finishing, so callbackLiveSource ignores results that
     * arrive without one.
     */
    @WithTryCatchRuntime
    private boolean isFinishing() {
        if (hostActivity == null) {
            return true;
        }
        return hostActivity.isFinishing() || hostActivity.isDestroyed();
    }

    /**
     * Keeps the host in step when it implements LiveRoomHost, so host and fragment use the same
     * camera id.
     */
    private void setCameraId(String cameraId) {
        this.cameraId = cameraId;
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveRoomHost) {
            ((LiveRoomHost) activity).setCameraId(this.cameraId);
        }
    }

    /**
     * Passes reqRand through to the player if one exists.
     */
    @WithTryCatchRuntime
    void updateRemote(String reqRand) {
        if (playerFragment != null) {
            playerFragment.updateRemote(reqRand);
        }
    }

    @SuppressWarnings("WeakerAccess")
    boolean isPlayerFullScreen() {
        return playerFragment != null && playerFragment.isFullScreen();
    }

    /**
     * Refreshes the stream when the user's VIP flag differs from the cached isVip. Null user info
     * always triggers a refresh. It does not update isVip; onResume does that.
     */
    static final class InnerOnSessionChangedListener implements UserManager.UserInfoListener {
        private final WeakReference<SceneLiveFragment> fragmentRef;

        private InnerOnSessionChangedListener(SceneLiveFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            SceneLiveFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            /*VIP 状态变化，重新拉取流*/
            if (userInfo != null) {
                boolean currentVip = userInfo.isVIP();
                if (fragment.isVip != currentVip) {
                    fragment.refreshLiveSource();
                }
            } else {
                fragment.refreshLiveSource();
            }
        }
    }

    /**
     * Runs the delayed refresh scheduled in onResume; it does nothing if the fragment has already
     * been collected.
     */
    static class DelayedVipCheck implements Runnable {
        WeakReference<SceneLiveFragment> fragmentWeakReference;

        public DelayedVipCheck(SceneLiveFragment fragmentarg) {
            fragmentWeakReference = new WeakReference<>(fragmentarg);
        }

        @Override
        public void run() {
            if (fragmentWeakReference.get() == null) {
                return;
            }
            fragmentWeakReference.get().refreshLiveSource();
        }
    }

    @Override
    public void onChatEvent(@Nullable LiveChatDataEntity liveChatData) {

    }

    @Override
    public void onGiftCombo(@Nullable LiveChatDataEntity liveGiftComboData) {

    }

    @Override
    public void onLikeEvent(@NonNull LiveChatDataEntity liveLikeData) {

    }

    @Override
    public void onFollowEvent(@NonNull LiveChatDataEntity liveFollowData) {

    }

    @Override
    public void onShareEvent(@NonNull LiveChatDataEntity liveShareData) {

    }

    @Override
    public void onSubscribeEvent(@NonNull LiveChatDataEntity liveSubscribeData) {

    }

    @Override
    public void onRoomEvent(@NonNull LiveChatDataEntity liveRoomData) {

    }

    @Override
    public void onAnnouncement(@NonNull LiveChatDataEntity liveAnnouncementData) {

    }

    @Override
    public void onSystemNotice(@NonNull LiveChatDataEntity liveWarningData) {

    }

    @Override
    public void onRedPacket(@NonNull LiveChatDataEntity liveRedPacketData) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onKicked() {

    }

    @Override
    public void onChatPaused() {

    }

    @Override
    public void onRoomClosed() {

    }
}
