/*
 * Base for the paged feed screens. It owns the ViewPager2 and its RalnotixContentAdapter, passes
 * each lifecycle step to the adapter, and keeps the screen on from UI setup until destroy.
 * Play-status changes, session changes and RalnotixMessage beacons are turned into credit-widget
 * mission control, user-info refreshes, ad navigation and VIP flows. Half-screen panels are
 * tracked in halfFragment, halfFragmentContainer and halfShown: showHalfFragment sets them and
 * hideHalfFragment clears them, and the back key, tap-outside and incentive-ad handling rely on
 * these fields.
 */
package com.rallerel.oversea.ralnotix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.log4.LogController;
import player.message.RalnotixMessage;
import player.message.VideoAdMessage;
import manager.NetworkObserver;
import app.model2.Action;
import route.Router;
import scheme.dispatch.SchemeOpener;
import sessionapi.OnSessionChangedListener;
import app.util7.AppInstallUtils;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.clip.video.fragment.VideoClipFragment;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainFragment;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.fragment.RefreshableView;
import com.rallerel.oversea.ralnotix.feed.fragment.VideoClipChooseFragment;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.report.BaseEventLob;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixChannelReportCallback;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixLob;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixVideoReportCallback;
import com.rallerel.oversea.ralnotix.utils.RalnotixPlayRecordHelper;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.ralnotix.utils.EntryBarUIDecider;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.ui.CommonEmptyLayout;
import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.widget.MGRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 聚宝盆基础Fragment
 */
public abstract class RalnotixBaseFragment extends RootFragment
        implements FeedPlaybackHost, BeaconListener2<RalnotixMessage>, RefreshableView {

    /**
     * Used here as a message id: onUserInfoUpdated sends 16 when logged in, and onHandleMessage
     * maps 16 to onUserInfoChange.
     */
    public static final int MAX_RETRY_COUNT = 16;

    public ViewPager2 viewPager;
    public RalnotixContentAdapter contentAdapter;
    public SuperPlayerManager playerManager;
    public MGRefreshLayout refreshLayout;
    public CommonEmptyLayout emptyLayout;

    /**
     * Created in onCreate on the shared network thread pool, and all its calls are cancelled in
     * onDestroy.
     */
    public CollectCallExecutor taskExecutor;
    public HttpClient taskStarter;
    public RalnotixPlayRecordHelper playRecordHelper;
    /**
     * Started in initRewardTimer and disposed in onDestroy. Each tick is forwarded to
     * onPageIndexChanged.
     */
    public NetworkObserver rewardTaskTimer;

    public VideoClipChooseFragment clipChooseFragment;
    /**
     * Set only by showHalfFragment and cleared by hideHalfFragment. onBackPressed and
     * handleActivityResult read it to find the open panel.
     */
    public Fragment halfFragment;//半屏

    /**
     * Looked up in rootView when a panel is shown, then hidden, unhooked and nulled on hide, so a
     * non-null value means a half-screen panel is on screen.
     */
    public FrameLayout halfFragmentContainer;//半屏的透明容器
    public View rootView;
    public ExceptionDialog downloadDialog;
    public ImageView iconView;
    /**
     * True after showHalfVipFragment and false after showVideoClipFragment or any hide. When it is
     * true, hideHalfFragment calls reportPVCauseVip first.
     */
    public boolean halfShown;
    /**
     * Stored by showCommentFloat together with pendingClipId, alongside the
     * ACTION_PLAY_VIEW_ANIMATION flag.
     */
    public String pendingVideoId;
    public String pendingClipId;

    /**
     * 转发播放状态变化
     */
    public final Observer2<FeedItemHolder> playStatusCallback = this::onPlayStatusChanged;

    /**
     * 转发用户信息监听
     */
    public final OnSessionChangedListener userInfoCallback = this::onUserInfoUpdated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor must exist before taskStarter, which is built on it and bound to the
        // current activity.
        taskExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        taskStarter = new HttpClient(getActivity(), taskExecutor, null);
    }

    @SuppressWarnings("unused")
    @Override
    public void onInitializeUI(View parentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(parentView, savedInstanceState);
        // Paired with allowScreenOff in onDestroy.
        ScreenUtil.keepScreenOn(getActivity());
        // Only non-main pages register with the credit widget here. onActivityFinish performs the
        // matching destroy for those same pages.
        if (!(this instanceof RalnotixMainFragment)) {
            RalnotixCreditWidgetHolder.getInstance().enterPage(this);
        }
        initRewardTimer();
        // Both registrations use the final callback fields so that onDestroy can remove the same
        // instances. A fresh method reference is not guaranteed to be the same object.
        SessionManager.getInstance().addListener(userInfoCallback);
        getPlaylistData().observe("current_selected_play_status", playStatusCallback);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (this instanceof RalnotixMainFragment) {
            // The report callback depends on the page type: channel reporting for the main
            // fragment, and video reporting for every other page.
            RalnotixCreditWidgetHolder.getInstance().attachTo(new RalnotixChannelReportCallback(),
                    rootView, isVisible);
        } else {
            RalnotixCreditWidgetHolder.getInstance().attachTo(new RalnotixVideoReportCallback(),
                    rootView, isVisible);
        }
    }

    public void onActivityFinish() {
        if (!(this instanceof RalnotixMainFragment)) {
            RalnotixCreditWidgetHolder.getInstance().destroy(this);
        }
    }

    public String getPageName() {
        return "page_other";
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Message 16 comes from onUserInfoUpdated, so subclasses receive onUserInfoChange
            // through the message handler rather than directly from the session callback.
            case MAX_RETRY_COUNT:
                onUserInfoChange();
                break;
            default:
                break;
        }
    }

    protected void onHalfContainerClick(Fragment fragment, View v) {
        hideHalfFragment(fragment);
    }

    @WithTryCatchRuntime
    public void hideHalfFragment(Fragment fragment) {
        // Returns without effect for null, detached or hidden fragments. This lets callers such as
        // the incentive-ad handler pass halfFragment and clipChooseFragment unchecked.
        if (fragment == null || fragment.isDetached() || !fragment.isVisible()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);

        fragmentTransaction.remove(fragment);
        // Allowing state loss lets the panel close even after onSaveInstanceState, for example
        // from a callback that arrives while paused.
        fragmentTransaction.commitAllowingStateLoss();
        // halfFragment is cleared whichever fragment was passed, including the clip chooser.
        halfFragment = null;

        if (halfFragmentContainer != null) {
            halfFragmentContainer.setOnClickListener(null);
            halfFragmentContainer.setVisibility(View.GONE);
            halfFragmentContainer = null;
        }

        // The report runs only for panels opened by showHalfVipFragment and is checked before
        // halfShown is reset.
        if (halfShown) {
            reportPVCauseVip();
        }
        halfShown = false;
        onHideHalfFragment();
    }

    @WithTryCatchRuntime
    public void reportPVCauseVip() {
    }

    @WithTryCatchRuntime
    public boolean onBackPressed() {
        // The back key closes an attached half-screen panel and consumes the press. Otherwise it
        // returns false so the caller handles back.
        if (halfFragment != null && halfFragment.isAdded()) {
            hideHalfFragment(halfFragment);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void onHideHalfFragment() {
        // Uses the pager's current index to find the item. The resume beacon is sent on the
        // channel keyed by that item, so only the visible item's incentive ad restarts its tick.
        RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(viewPager.getCurrentItem());
        if (feedItem != null) {
            BeaconCore.getInstance().getChannelByKey(RalnotixUtils.buildUniqueKey(feedItem), VideoAdMessage.class)
                    .send(BeaconBuilder.create(VideoAdMessage.class, "restart_incentive_ad_tick").build());
        }
        if (this instanceof VideoClipFragment) {
            ((VideoClipFragment) this).onHalfFragmentHidden();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        super.onStart();
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The foreground flag is written only while isRefreshing() is true. onPause writes false
        // under the same condition.
        if (isRefreshing()) {
            getPlaylistData().put("cornu_is_front", true);
        }
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRefreshing()) {
            getPlaylistData().put("cornu_is_front", false);
        }
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (contentAdapter != null) {
            contentAdapter.onSaveInstanceState(outState);
        }
    }

    public void attachRenderView4Android11Surface() {

    }

    public void detachRenderView4Android11Surface() {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnStop();
        }
    }

    @WithTryCatchRuntime
    public String getCurrentVideoId() {
        if (viewPager != null &&
                contentAdapter != null) {
            int currentPosition = viewPager.getCurrentItem();
            // The bounds check guards against an index left over after the adapter's item list
            // shrank. Missing pager, adapter or video item all yield an empty string.
            if (currentPosition >= 0 && currentPosition < contentAdapter.getItemCount()) {
                RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(currentPosition);
                if (feedItem != null && feedItem.getVideoItem() != null) {
                    return feedItem.getVideoItem().getVideoId();
                }
            }
        }
        return "";
    }

    @WithTryCatchRuntime
    public int getCurrentTaskStartTime() {
        if (viewPager != null &&
                contentAdapter != null) {
            int currentPosition = viewPager.getCurrentItem();
            if (currentPosition >= 0 && currentPosition < contentAdapter.getItemCount()) {
                RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(currentPosition);
                if (feedItem != null && feedItem.getVideoItem() != null && feedItem.getVideoItem().mVideoTask != null) {
                    // Returns the preview start of the current item's video task, or 0 when there
                    // is no pager, adapter, item, video item or task.
                    return feedItem.getVideoItem().mVideoTask.previewState.previewStart;
                }
            }
        }
        return 0;
    }

    public abstract void onPageIndexChanged(int position);

    public abstract void onUserInfoChange();

    public final void initRewardTimer() {
        rewardTaskTimer = new NetworkObserver(getContext());
        rewardTaskTimer.setListener(this::onRewardTimerTick);
        rewardTaskTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending network calls are cancelled before taskStarter is dropped, so no callback
        // arrives through it after destroy.
        if (taskExecutor != null) {
            taskExecutor.cancelAll();
        }
        taskStarter = null;
        ScreenUtil.allowScreenOff(getActivity());
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnDestroy();
        }
        if (rewardTaskTimer != null) {
            rewardTaskTimer.dispose();
        }
        // Removes the observer with the same key and the same final callback instance that
        // onInitializeUI registered.
        getPlaylistData().removeObserver("current_selected_play_status", playStatusCallback);
        SessionManager.getInstance().removeListener(userInfoCallback);
    }

    @SuppressWarnings("unused")
    public RalnotixPlayRecordHelper getPlayRecordHelper() {
        // Created lazily on first use and then reused.
        if (playRecordHelper == null) {
            playRecordHelper = new RalnotixPlayRecordHelper();
        }
        return playRecordHelper;
    }

    public HttpClient getTaskStarter() {
        return taskStarter;
    }

    private void onRewardTimerTick(int count) {
        onPageIndexChanged(count);
    }

    public void changePlayStatus(FeedItemHolder holder) {

    }

    private void onPlayStatusChanged(FeedItemHolder holder) {
        // Status changes are ignored until a subclass has set playerManager.
        if (playerManager == null) {
            return;
        }
        if (holder != null) {
            Logger2.debug("testwxy", "status:" + holder.position + ",isBuffering：" + holder.pinned + ",isFromAD:" + holder.favorite);
            changePlayStatus(holder);
            String uniqueKey = "";
            // The mission key is the first non-empty id among video id, music id and media video
            // id, or an empty string when all are empty.
            if (holder.video != null && !TextUtils.isEmpty(holder.video.getVideoId())) {
                uniqueKey = holder.video.getVideoId();
            } else if (holder.music != null && !TextUtils.isEmpty(holder.music.musicId)) {
                uniqueKey = holder.music.musicId;
            } else if (holder.media != null && !TextUtils.isEmpty(holder.media.videoId)) {
                uniqueKey = holder.media.videoId;
            }
            // The holder's position value selects the mission action: 0 stops, 3 or pinned pauses,
            // and 2 starts. The pause test runs before the start test, so position 2 with pinned
            // true pauses. Example: position 2, pinned false, video id "v1" gives
            // startMission(getPageName(), "v1", 0).
            if (holder.position == 0) {
                RalnotixCreditWidgetHolder.getInstance().stopMission(getPageName(), uniqueKey, 0);
            } else if (holder.position == 3 || holder.pinned) {
                RalnotixCreditWidgetHolder.getInstance().pauseMission();
            } else if (holder.position == 2) {
                RalnotixCreditWidgetHolder.getInstance().startMission(getPageName(), uniqueKey, 0);
            }
        }
    }

    private void onUserInfoUpdated(@Nullable UserInfo userInfo) {
        // The refresh message goes out only while logged in, but the beacon below is sent for any
        // non-null user info, including after logout.
        if (SessionManager.isLoggedIn()) {
            sendMessage(MAX_RETRY_COUNT);
        }
        if (userInfo != null) {
            RalnotixBeaconTower.getRalnotixBeacon().send(
                    BeaconBuilder.create(RalnotixMessage.class, "ACTION_USER_INFO_CHANGED").withData(userInfo).build());
        }
    }

    @Override
    public void onChanged(RalnotixMessage message) {
        if (message != null) {
            switch (message.mAction) {
                // While an incentive ad renders, the credit widget is hidden, the activity
                // switches to splash full-screen, and both half-screen panels are closed. The
                // close case below re-attaches the widget and restores the main full-screen mode.
                case "ralnotix_incentive_ad_render":
                    RalnotixCreditWidgetHolder.getInstance().hide();
                    if (getActivity() != null) {
                        EntryBarUIDecider.splashFullScreen(getActivity());
                    }
                    hideHalfFragment(halfFragment);
                    hideHalfFragment(clipChooseFragment);
                    break;
                case "ACTION_VIP_EXPOSURE_EVENT":
                    reportPayCv();
                    break;
                case "ralnotix_incentive_ad_close":
                    RalnotixCreditWidgetHolder.getInstance().onAttached();
                    if (getActivity() != null) {
                        EntryBarUIDecider.mainFullScreen(getActivity());
                    }
                    break;
                case "ACTION_VIP_PAY_OR_LOGIN":
                    // Payloads are type-checked before the cast, and a message with the wrong
                    // payload type is ignored.
                    if (message.mObjectValue instanceof Action) {
                        vipJump((Action) message.mObjectValue);
                    }
                    break;
                case "ACTION_AD_CLICK":
                    if (message.mObjectValue instanceof AdWidgetHolder) {
                        AdWidgetHolder holder = (AdWidgetHolder) message.mObjectValue;
                        jumpByUrl(holder.clickUrl, holder.uuid, holder.awayAppType, holder.adWidgetInfo);
                    }
                    break;
                case "ACTION_SHOW_COMMENT_FLOAT":
                    // Expects exactly two values, the video id and the clip id, and casts both to
                    // String.
                    if (message.mObjectValues.length == 2) {
                        showCommentFloat((String) message.mObjectValues[0], (String) message.mObjectValues[1]);
                    }
                    break;
                case "ACTION_CREDIT_WIDGET":
                    RalnotixCreditWidgetHolder.getInstance().showCardBubbleTipAnima();
                    break;
                default:
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    public void jumpByUrl(String url, String adUUID, int awayAppType, AdWidgetInfoImp adWidgetInfo) {
        // Nothing happens for an empty URL, a missing activity or a destroyed fragment.
        if (!TextUtils.isEmpty(url) && getActivity() != null && !isDestroyed()) {
            final String adUrl = url;
            // The branches are tried in order: app scheme, custom scheme, APK link, and finally
            // the web page activity. A custom-scheme URL with no resolvable handler falls through
            // silently.
            if (StringUtils2.isAppScheme(url)) {
                SchemeOpener.openInternalUrl(getActivity(), url);
            } else if (StringUtils2.isCustomScheme(url)) {
                if (AppInstallUtils.resolveViewIntent(url) != null) {
                    // When awayAppType is 1 the external app opens directly; any other value first
                    // asks the user through the leave dialog.
                    if (awayAppType == 1) {
                        AppInstallUtils.openUrl(getActivity(), url);
                    } else {

                        try {
                            ExceptionDialog leaveMgtvDialog = new ExceptionDialog(getActivity());
                            leaveMgtvDialog.setTitleText(getActivity().getString(R.string.confim_leave_mgtv)).
                                    setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                                    .setDialogCanceledOnTouchOutside(true)
                                    .setListener(new LeaveMgtvDialogListener(this, leaveMgtvDialog, adUrl, leaveMgtvDialog));
                            leaveMgtvDialog.showSafely();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            } else if (StringUtils2.isApkUrl(url)) {
                showDownloadDialog(url, adUUID);
            } else {
                // Any other URL opens in the web activity, marked as an ad and carrying the ad
                // UUID and away-app type.
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url", url)
                        .withString("adUUID", adUUID)
                        .withInt("away_app_type", awayAppType)
                        .withBoolean("isad", true)
                        .build().navigateFrom(getActivity());
            }
        }
    }

    @WithTryCatchRuntime
    private void showCommentFloat(String videoId, String clipId) {
        // Sets the same playlist flag that the clip chooser uses to start the layer animation, and
        // keeps the ids for the page to use.
        getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", true);
        pendingVideoId = videoId;
        pendingClipId = clipId;
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String uuid) {
        // A dialog that is still showing is dismissed before the field is replaced. Only one
        // download dialog is tracked, and DownloadDialogListener always dismisses the latest one.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        downloadDialog = new ExceptionDialog(getActivity());
        downloadDialog.setTitleText(AppContext.getContext().getString(R.string.confirm_download))
                .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                .setDialogCanceledOnTouchOutside(true)
                .setListener(new DownloadDialogListener(this, downloadDialog, uuid, url));
        downloadDialog.showSafely();

    }

    @WithTryCatchRuntime
    public void notifyCreditMissionPause(int position) {
        // Pauses only when the position differs from the selected index, which reads as 0 when
        // unset. Example: selected index 3 and position 5 pause; position 3 leaves the mission
        // running.
        if (getPlaylistData().getIntOrZero("current_selected_index") != position) {
            RalnotixCreditWidgetHolder.getInstance().pauseMission();
        }
    }

    @WithTryCatchRuntime
    private void reportPayClick(Action action) {
        // Tag 10010 is the login path in vipJump and is not reported. Only actions with user_click
        // equal to 1 are reported.
        if (action != null && action.getTag() != 10010 && action.getUser_click() == 1) {
            BaseEventLob lob = new BaseEventLob();
            lob.appendLobParams("vid", action.getVideoId());
            lob.appendLobParams("plid", action.getClipId());
            lob.appendLobParams("tag", String.valueOf(action.getTag()));
            sendClickEvent("", lob);
        }
    }

    public final void sendClickEvent(String event, BaseEventLob lob) {
        // The event is sent under the fixed "ralnotix" category with the lob map flattened into a
        // query-style string.
        EventClickData data = new EventClickData("ralnotix", event, eventLobToStr(lob.toMap()));
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    @NonNull
    @WithTryCatchRuntime
    private String eventLobToStr(@NonNull Map<String, String> baseEventLob) {
        StringBuilder lob = new StringBuilder();
        Map<String, String> map = baseEventLob;
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // An ampersand is added before every entry except the first, so {vid=a, tag=2}
                // becomes "vid=a&tag=2" in the map's iteration order. An empty map gives an empty
                // string.
                if (!TextUtils.isEmpty(lob)) {
                    lob.append("&");
                }
                lob.append(entry.getKey());
                lob.append("=");
                lob.append(entry.getValue());
            }
        }
        return lob.toString();
    }

    @WithTryCatchRuntime
    private void reportPayCv() {
        RalnotixLob lob = new RalnotixLob();
        HashMap<String, String> map = new HashMap<>();
        map.put("vid", getCurrentVideoId());
        // The clip id comes from the playlist value video_clip_layer_id, which is empty when
        // unset.
        map.put("plid", getPlaylistData().getStringOrEmpty("video_clip_layer_id"));
        lob.putMap(map);
        ReportManager.getInstance().reportCv("c_cornucopiapayguidepop", "v_ralnotix", lob);
    }

    @WithTryCatchRuntime
    public void vipJump(Action action) {
        // vipJump needs both the activity and an action, and teen mode stops it with a toast
        // before any report or navigation.
        if (mActivity == null || action == null) {
            return;
        }
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showBottomToast(mActivity.getString(R.string.teen_mode_unavailable));
            return;
        }
        //把videoId和clipId补上
        action.setVideoId(getCurrentVideoId());
        action.setClipId(getPlaylistData().getStringOrEmpty("video_clip_layer_id"));

        reportPayClick(action);
        // An action with its own URL opens that page without extra parameters. Without a URL, tag
        // 10010 goes to login and every other tag goes to gotoPay, which adds the pay parameters.
        if (!TextUtils.isEmpty(action.getUrl())) {
            showHalfVipFragment(action, null, false, false);
        } else {
            if (action.getTag() == 10010) {//跳登录界面
                LoginEntry.showLoginDefault();
            } else {
                gotoPay(action);
            }
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(Action action) {
        if (mContext == null || action == null) {
            return;
        }
        // This repeats the teen-mode check so that gotoPay is guarded on its own.
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showBottomToast(mContext.getResources().getString(R.string.teen_mode_unavailable));
            return;
        }
        showHalfVipFragment(action, null, false, true);
    }

    @SuppressWarnings("all")
    @WithTryCatchRuntime
    public void showHalfVipFragment(Action action, @Nullable AdWidgetInfoImp infoImp, boolean isAd, boolean addParams) {
        // No VIP panel opens while the clip chooser is attached.
        if (clipChooseFragment != null && clipChooseFragment.isAdded()) {
            return;
        }
        String url = "https://pay.example/vip/pay/index.html";
        // The action's URL replaces the built-in default when it is non-empty.
        if (action != null && !TextUtils.isEmpty(action.getUrl())) {
            url = action.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            if (action != null && addParams) {
                RequestParamsBuilder builder = new RequestParamsBuilder();
                builder.putString("clocation", action.getClocation());
                builder.putInt("ftype", 39);
                builder.putInt("pagename", 39);
                builder.putString("clipid", action.getClipId());
                builder.putString("vid", action.getVideoId());
                builder.putString("videoId", action.getVideoId());
                // Tag 10002 selects the single-purchase type; every other tag selects the VIP
                // type.
                if (action.getTag() != 10002) {
                    builder.putString("iapType", "VIPFirst");
                } else {
                    builder.putString("iapType", "SingleFirst");
                }
                builder.putString("scene", getTitle());
                url = UrlUtils.setParams(url, builder.buildCommonParams().getParamsMap());
                //tby拓展的url参数
                if (!TextUtils.isEmpty(action.getTag_ext())) {
                    // The extension string is appended as-is after an ampersand.
                    url = url + "&" + action.getTag_ext();
                }
            }
        }

        // Two discount-hiding flags are always appended with an ampersand, on top of any
        // parameters added above.
        String mErrorUrl = url + "&hide_exclusive_discount=1&hide_lottery_discount=1";
        // Without ad info the page gets the YES away-app type and an empty UUID. The type is
        // passed as its enum ordinal.
        AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
        XWebViewFragment webViewFragment = new XWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isad", true);
        bundle.putString("adUUID", infoImp == null ? "" : infoImp.getUuid());
        bundle.putString("url", mErrorUrl);
        // This second isad entry replaces the true written above, so the final flag is the isAd
        // argument.
        bundle.putBoolean("isad", isAd);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_primary_bg", true);
        bundle.putInt("away_app_type", awayAppType.ordinal());
        bundle.putBoolean("half_webfragment", true);
        webViewFragment.setArguments(bundle);
        webViewFragment.setH5Callback(new HalfWebCloseListener(this, webViewFragment));
        // The page is placed into the float layout, while the outer container receives the
        // tap-outside close. halfShown is set afterwards so that closing the panel triggers
        // reportPVCauseVip.
        showHalfFragment(R.id.fl_container_frame, R.id.fl_container_float, webViewFragment);
        halfShown = true;
    }

    @WithTryCatchRuntime
    public void showHalfWebView(String url) {
        new RalnotixHalfWebDialog(requireContext(), url).show(getChildFragmentManager(),"RalnotixHalfWebDialog");
    }

    @WithTryCatchRuntime
    public void showVideoClipFragment(@IdRes int container, @IdRes int float_container, RalnotixFeedItem.FeedItem item, boolean isRalnotixMain, VideoClipDataManager manager) {
        // No chooser opens while another half-screen container is visible.
        if (halfFragmentContainer != null && halfFragmentContainer.isShown()) {
            return;
        }
        // 播放分层动画
        getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("cornu_2_choose_from", item);
        bundle.putBoolean("cornu_is_ralnotix_main", isRalnotixMain);

        // The chooser shows itself through the child fragment manager and is kept in
        // clipChooseFragment, so hideHalfFragment and showHalfVipFragment can check it.
        clipChooseFragment = VideoClipChooseFragment.newInstance(bundle);
        clipChooseFragment.show(getChildFragmentManager(), VideoClipChooseFragment.class.getSimpleName());
        clipChooseFragment.setListener(new VideoClipChooseFragment.ChooseListener() {
            @Override
            @WithTryCatchRuntime
            public void onItemClick(RalnotixFeedItem.FeedItem.BottomLayer layer, VideoClipChooseFragment.ClickParams params) {
                // With playback active, a layer click opens the clip activity; otherwise the
                // chosen items are loaded into this page's own pager.
                if (isPlaybackActive()) {
                    if (layer == null) {
                        return;
                    }
                    boolean isCurrentPlay = TextUtils.equals(layer.locationId, params.locationId);
                    int startTime = 0;
                    // The start offset is computed only for the layer already playing, and every
                    // other layer starts at 0. The player's offset is added to the task preview
                    // start when the video has a point, or to the video's start time otherwise.
                    // Example: offset 5000, point present and preview start 12000 give 17000.
                    if (getPlayerManager() != null && isCurrentPlay) { // 当前正在播放的分层
                        startTime = getPlayerManager().getStartPosMs(0, layer.locationId);
                        int accurateTime = item.getVideoItem().startTime;
                        // 如果是实时打点
                        int taskStartTime = getCurrentTaskStartTime();
                        if(item.getVideoItem().getPoint() != null){
                            startTime = taskStartTime + startTime;
                        }else{
                            startTime = accurateTime + startTime;
                        }
                    }
                    new Router.RouterBuilder()
                            .withPath("/ralnotix/VideoClipActivity")
                            .withInt("layerType", layer.layerType)
                            .withString("layerId", layer.layerId)
                            .withString("locationId", layer.locationId)
                            .withInt("startTime", startTime)
                            .withString("pointId", layer.pointId)
                            .withInt("pointType", layer.pointType)
                            .withString("scene", layer.scene)
                            .build()
                            .navigateFrom(getActivity());
                } else {
                    // 在当前播放页中播放
                    if (viewPager != null && contentAdapter != null && refreshLayout != null) {
                        boolean isCurrentPlay = TextUtils.equals(layer.locationId, params.locationId);
                        // Picking the layer already shown in this page does nothing.
                        if (isCurrentPlay) { // 当前正在播放的分层
                            return;
                        }

                        if (getActivity() != null) {
                            if (manager != null) {
                                // Paging state is copied from the chooser so that later load-more
                                // requests continue from the chooser's list.
                                manager.currentPage = params.totalCount;
                                manager.nextPage = params.pageSize;
                                manager.hasMore = params.hasMore;
                            }
                            ArrayList<RalnotixFeedItem.FeedItem> items = new ArrayList<>(params.feedItems);
                            // A new adapter replaces the old one instead of updating it, and the
                            // pager jumps to the chosen index without animation.
                            contentAdapter = new RalnotixContentAdapter(getActivity(), items, RalnotixBaseFragment.this);
                            viewPager.setAdapter(contentAdapter);
                            viewPager.setCurrentItem(params.index, false);
                            if (manager != null) {
                                // Load-more is switched off when the chooser reported no more
                                // data, and is otherwise enabled according to hasMorePages.
                                if (!manager.hasMore) {
                                    refreshLayout.setNoMoreData(true);
                                }
                                refreshLayout.setEnableLoadMore(manager.hasMorePages());
                            }
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                hideHalfFragment(clipChooseFragment);
            }

            @Override
            public void onDismiss() {
                // Clears the animation flag that was set when the chooser opened.
                getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", false);
            }
        });
        // The chooser does not count as a VIP panel, so this stops a later hide from calling
        // reportPVCauseVip.
        halfShown = false;
    }

    public void showHalfFragment(int container, int frameLayout, Fragment fragment) {
        // An already added fragment is ignored. rootView must be set before this call, because the
        // container is looked up in it.
        if (fragment != null && !fragment.isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            fragmentTransaction.replace(frameLayout, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            halfFragment = fragment;
            halfFragmentContainer = rootView.findViewById(container);
            halfFragmentContainer.setVisibility(View.VISIBLE);
            // A tap on the container outside the panel goes through onHalfContainerClick, which by
            // default hides this fragment.
            halfFragmentContainer.setOnClickListener(v -> onHalfContainerClick(fragment, v));
        }
    }

    @WithTryCatchRuntime
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Activity results are forwarded only when the open half-screen panel is a web fragment.
        if (halfFragment instanceof XWebViewFragment) {
            ((XWebViewFragment) halfFragment).onActivityResult(requestCode, resultCode, data);
            LogController.logInfo("00", TAG, "onActivityResult resultCode:" + resultCode);
        }
    }

    /**
     * Holds the two allowed values, 1 and 2, for ints annotated with Mode. The annotation is kept
     * only in source for lint checks.
     */
    public static final class FragmentMode {
        @IntDef({MODE_1, MODE_2})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }

        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
    }

    /**
     * Package-private so that DownloadDialogListener can dismiss the most recent download dialog.
     */
    ExceptionDialog getDownloadDialog() {
        return downloadDialog;
    }
}
