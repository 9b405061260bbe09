/*
 * Shows an overlay inside a feed video cell that holds at most one child at a time: a play-retry
 * view or a VIP paywall view. attach inflates the overlay and its container, bindData subscribes
 * three observers to the item's store for play status, layout and VIP visibility, and release
 * clears the container and unsubscribes them. Play status 4 shows the retry view and any other
 * status hides it, while the VIP flag shows or hides the paywall. Callbacks from both views become
 * messages posted to the item's beacon emitter or the fragment's state observable, and tagged VIP
 * actions start an incentive ad. currentView records the shown child, so lifecycle calls and ad
 * messages reach only the VIP view.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.ad.RalnotixIncentiveAdIml;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.entity.SizeTriple;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixPlayRetryView;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixVipView;
import app.model2.Action;
import app.model2.PayInfo;
import app.model2.VideoAuthRespData;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import player.message.RalnotixMessage;
import player.message.VideoAdMessage;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.util.List;

/**
 * 视频层页面层，负载播放失败重试的展示
 */
public class VideoRemindLayer
        extends BaseFeedLayer2 {

    /**
     * Tag used for the debug and info logs of this layer.
     */
    public static final String LOG_TAG = "jbp_remindLayer";

    /**
     * Child of rootView that holds the retry or VIP view; found once in attach.
     */
    public FrameLayout container;
    public ViewGroup rootView;
    /**
     * The child now shown in container, a RalnotixPlayRetryView, a RalnotixVipView or null; every
     * show, hide and release path updates it, and the instanceof checks below depend on it being
     * current.
     */
    public FrameLayout currentView;
    /**
     * Store for the bound item, replaced in each bindData; it delivers the three observed events
     * and the tick value read in sendIncentiveAdEvent.
     */
    public Store moonBoxData;
    /**
     * Emitter for the bound item; retry requests are posted to it and it is handed to the
     * incentive ad.
     */
    public BeaconSender<VideoAdMessage> beaconEmitter;
    public RalnotixFeedItem.FeedItem feedItem;

    //广告Impl
    public RalnotixIncentiveAdIml incentiveAd;
    /**
     * Pixel size of 1dp, set in attach; added to the VIP container height and subtracted from its
     * bottom margin.
     */
    public int bottomOffset = 0;
    /**
     * Latest non-null layout triple from the store, read by getLayoutParamsForContainer.
     */
    public SizeTriple layoutInfo;
    /**
     * Listeners live in final fields so the same instances given to observe in bindData can be
     * passed to removeObserver in release.
     */
    public final RalnotixPlayRetryView.RetryListener retryListener = this::notifyVideoRetry;
    public final Observer2<Integer> tickObserver = this::onPlayStatusChanged;
    public final Observer2<Boolean> vipShowObserver = this::onVipVisibilityChanged;
    /**
     * Receives callbacks from the VIP view and turns them into URL reports, exposure counts,
     * incentive ads or pay-or-login messages.
     */
    public final RalnotixVipView.VipAuthListener vipAuthListener = new RalnotixVipView.VipAuthListener() {
        @Override
        public void onAuthList(List<String> reportUrls) {
            reportUrl(reportUrls);
        }

        @Override
        public void onViewReset() {
            sendVipExposureEvent();
        }

        @Override
        public void onVipAction(Action action) {
            // Null actions are ignored; a tagged action starts a rewarded ad with the current auth
            // data, and any other action gets a fixed location code before it is sent as
            // pay-or-login.
            if (action != null) {
                if (action.isTag()) {
                    sendIncentiveAdEvent(feedItem.getVideoItem().mVideoTask.getCurrentRouterInfo());
                } else {
                    action.setClocation("23901");
                    sendVipPayOrLoginEvent(action);
                }
            }
        }

        @Override
        public void onDismiss() {
            // Closing the VIP view sends a new action tagged 10010 through the same pay-or-login
            // path.
            Action action = new Action();
            action.setTag(10010);
            sendVipPayOrLoginEvent(action);
        }

        @Override
        public PayInfo getPayInfo() {
            // Each link from item to video item, task, auth data and auth info is checked, and
            // null is returned as soon as one is missing.
            if (feedItem != null &&
                    feedItem.getVideoItem() != null &&
                    feedItem.getVideoItem().mVideoTask != null) {
                VideoAuthRespData authData = feedItem.getVideoItem().mVideoTask.getCurrentRouterInfo();
                if (authData != null && authData.getAuthInfo() != null) {
                    return authData.getAuthInfo().getPayInfoRef();
                }
            }
            return null;
        }
    };

    public final Observer2<SizeTriple> layoutParamsObserver = new Observer2<SizeTriple>() {
        @Override
        public void onChanged(@Nullable SizeTriple sizeTriple) {
            // Null updates are dropped, so the last known layout stays in use.
            if (sizeTriple == null) {
                return;
            }
            layoutInfo = sizeTriple;
            // Resizes the container only while the VIP view is the current child.
            updateVipViewLocation();
        }
    };

    @Override
    public void attach(ViewGroup rootView) {
        // Inflated without a parent, so the next lines find the container and add the overlay with
        // full-size params.
        this.rootView = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(AppResources.LayoutRes2.ralnotix_feed_remind_layer, null, false);
        this.container = this.rootView.findViewById(AppResources.IdRes2.remind_container);
        rootView.addView(this.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 1dp in pixels for this screen's density.
        bottomOffset = ScreenUtil.toPixelsFromDp(rootView.getContext(), 1f);
    }

    /**
     * onDestroy also calls release.
     */
    @Override
    public void detach() {
        //送release 放在 onViewRecycled 中了
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem item) {
        super.bindData(position, item);
        // bindData does not unregister from the previous store; that is done only in release.
        this.moonBoxData = trackFor(item);
        this.beaconEmitter = beaconFor(item);
        this.feedItem = item;
        // With no store for the item, no events arrive and the overlay stays empty.
        if (moonBoxData != null) {
            moonBoxData.observe("video_status_event", tickObserver);
            moonBoxData.observe("video_layout_params_event", layoutParamsObserver);
            moonBoxData.observe("video_show_vip_view", vipShowObserver);
        }
    }

    @Override
    public String observerType() {
        return "type_video_remind";
    }

    @Override
    public void onDestroy() {
        // release does not touch incentiveAd, so the ad is finished here, not on recycle.
        super.onDestroy();
        release();
        if (incentiveAd != null) {
            incentiveAd.finishAd();
        }
    }

    @Override
    public void onPause() {
        // Pause and resume reach the VIP view and the ad; a retry view gets neither.
        if (currentView instanceof RalnotixVipView) {
            ((RalnotixVipView) currentView).onPause();
        }
        if (incentiveAd != null) {
            incentiveAd.pauseAd();
        }
    }

    @Override
    public void onResume() {
        if (currentView instanceof RalnotixVipView) {
            ((RalnotixVipView) currentView).onResume();
        }
        if (incentiveAd != null) {
            incentiveAd.resumeAd();
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {
        // Only a VIP view is told that the cell left the window.
        if (currentView instanceof RalnotixVipView) {
            ((RalnotixVipView) currentView).onViewDetachedFromWindow();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clears the child and unsubscribes before the cell is rebound to another item.
        release();
    }

    @Override
    public void onChanged(VideoAdMessage ralnotixMessage) {
        if (ralnotixMessage == null) {
            return;
        }
        Logger2.debug(LOG_TAG, "VideoRemindLayer ralnotixMessage:" + ralnotixMessage.mAction);
        switch (ralnotixMessage.mAction) {
            case "ralnotix_incentive_ad_faile":
                if (currentView instanceof RalnotixVipView) {
                    ((RalnotixVipView) currentView).awardToast();
                }
                break;
            case "ralnotix_incentive_ad_time_out":
                if (currentView instanceof RalnotixVipView) {
                    ((RalnotixVipView) currentView).awardFail();
                }
                break;
            case "restart_incentive_ad_tick":
                if (currentView instanceof RalnotixVipView) {
                    ((RalnotixVipView) currentView).startIncentiveTick();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the player to retry by posting video_retry_play; nothing is sent when no emitter is
     * bound.
     */
    private void notifyVideoRetry() {
        if (beaconEmitter != null) {
            VideoAdMessage videoAdMessage = BeaconBuilder.create(VideoAdMessage.class, "video_retry_play").build();
            beaconEmitter.post(videoAdMessage);
        }
    }

    private void onPlayStatusChanged(Integer status) {
        // Logged before the null check, so null statuses also appear in the log.
        SuperPlayerManager.logInfo(LOG_TAG, 3, "play status: " + status, "");
        if (status == null) {
            return;
        }
        // Runs for every non-null status, so the one-time toast can appear on any status change.
        showMobileDataToast();
        // For example status 4 with no network calls showRetryView(true) and also notifies the
        // fragment; status 3 removes a retry view but leaves a VIP view in place.
        if (status == 4) {// 4：播放出错
            showRetryView(!NetworkUtils.isNetworkConnected());
            RalnotixMessage ralnotixMessage = BeaconBuilder.create(RalnotixMessage.class, "ACTION_PLAY_ERROR_OR_VIP").build();
            fragment.getStateObservable().post(ralnotixMessage);
        } else {
            hideRetryView();
        }
    }

    private void onVipVisibilityChanged(Boolean isShowVipView) {
        if (isShowVipView == null) {
            return;
        }
        // Null values are dropped above, so only an explicit true or false changes the view.
        if (isShowVipView) {
            showVipView();
        } else {
            hideVipView();
        }
    }

    private void showMobileDataToast() {
        // The flag lives in the shared RalnotixMoonBox store, not on this item. Once set, the
        // toast is not shown again for other items.
        Boolean mobileToast = RalnotixMoonBox.getMoonBox().getOr("show_mobile_toast", false);
        // getOr gives false when the key is absent, so the first status on mobile data shows the
        // toast and sets the flag.
        if (!mobileToast && NetworkUtils.isMobileAvailable()) {
            RalnotixMoonBox.getMoonBox().put("show_mobile_toast", true);
            ToastUtils.showCenterResourceToast(AppResources.StringRes2.audio_paly_mobile_tip);
        }
    }

    @WithTryCatchRuntime
    private void showRetryView(boolean isNoNet) {
        if (rootView == null) {
            return;
        }
        // An attached retry view only has its tip refreshed; any other child, such as the VIP
        // view, is removed and replaced.
        if (currentView instanceof RalnotixPlayRetryView && ViewUtils.isViewAttach(container, currentView)) {
            ((RalnotixPlayRetryView) currentView).showRetryTip(isNoNet, getTaskUrl());
            return;
        } else {
            ViewUtils.removeViewIfPresent(container, currentView);
        }
        if (container != null) {
            // false resets the container to full height with no bottom margin.
            container.setLayoutParams(getLayoutParamsForContainer(false));
        }
        RalnotixPlayRetryView retryView = new RalnotixPlayRetryView(rootView.getContext());
        retryView.setIRetryListener(retryListener);
        // attachPortraitView empties the container before adding, so only the new view remains.
        attachPortraitView(retryView);
        retryView.showRetryTip(isNoNet, getTaskUrl());
        //维护currentView
        currentView = retryView;
    }

    @WithTryCatchRuntime
    private void showVipView() {
        if (rootView == null) {
            return;
        }
        // Posted on every call, even when the VIP view is already showing.
        RalnotixMessage ralnotixMessage = BeaconBuilder.create(RalnotixMessage.class, "ACTION_PLAY_ERROR_OR_VIP").build();
        fragment.getStateObservable().post(ralnotixMessage);
        if (currentView instanceof RalnotixVipView) {
            ((RalnotixVipView) currentView).showVipView();
            return;
        } else {
            ViewUtils.removeViewIfPresent(container, currentView);
        }
        if (container != null) {
            // true sizes the container from layoutInfo when one is known.
            container.setLayoutParams(getLayoutParamsForContainer(true));
        }
        RalnotixVipView vipView = new RalnotixVipView(rootView.getContext());
        vipView.setFeedInfo(feedItem);
        vipView.setIVipAuthListener(vipAuthListener);
        attachPortraitView(vipView);
        vipView.showVipView();
        //维护currentView
        currentView = vipView;
    }

    /**
     * Reapplies VIP sizing after a layout change; does nothing when no VIP view is showing.
     */
    @WithTryCatchRuntime
    private void updateVipViewLocation() {
        if (layoutInfo != null && currentView instanceof RalnotixVipView) {
            if (container != null) {
                container.setLayoutParams(getLayoutParamsForContainer(true));
            }
        }
    }

    @WithTryCatchRuntime
    private void hideRetryView() {
        // Acts only on a retry view, so a VIP view survives a non-error status.
        if (currentView instanceof RalnotixPlayRetryView) {
            ((RalnotixPlayRetryView) currentView).hideRetry();
            container.removeAllViews();
            currentView = null;
        }
    }

    private void hideVipView() {
        // Acts only on a VIP view, so a retry view survives a false VIP flag.
        if (currentView instanceof RalnotixVipView) {
            ((RalnotixVipView) currentView).hide();
            container.removeAllViews();
            currentView = null;
        }
    }

    @WithTryCatchRuntime
    public ViewGroup.LayoutParams getLayoutParamsForContainer(boolean isShowVipChildView) {
        if (container == null) {
            return null;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
        }
        if (!isShowVipChildView) {
            return params;
        }
        if (layoutInfo == null) {
            return params;
        }
        // A height of -1, the value of MATCH_PARENT, leaves the full-height params.
        if (layoutInfo.height == -1) {
            return params;
        }
        // Worked example: layoutInfo height 600, width 120 and bottomOffset 3 give height 603 and
        // bottomMargin 117, so the container reaches 3px lower than the triple alone would place
        // it.
        params.height = layoutInfo.height + bottomOffset;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = layoutInfo.width - bottomOffset;
        }
        return params;
    }

    @WithTryCatchRuntime
    private void attachPortraitView(View view) {
        if (view == null || container == null) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    @WithTryCatchRuntime
    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        currentView = null;
        if (moonBoxData != null) {
            moonBoxData.removeObserver("video_status_event", tickObserver);
            moonBoxData.removeObserver("video_layout_params_event", layoutParamsObserver);
            moonBoxData.removeObserver("video_show_vip_view", vipShowObserver);
        }
    }

    @WithTryCatchRuntime
    private void sendIncentiveAdEvent(VideoAuthRespData playerSourceEntity) {
        if (playerSourceEntity == null) {
            return;
        }
        if (fragment == null || fragment.getStateObservable() == null) {
            return;
        }
        if (moonBoxData == null) {
            return;
        }
        int tickValue = 0;
        // The left field of the stored frame bounds is used as the tick value; it stays 0 when the
        // store has no entry.
        FrameBounds ralnotixMessage = (FrameBounds) moonBoxData.get("video_tick_event");
        if (ralnotixMessage != null) {
            tickValue = ralnotixMessage.left;
        }
        if (incentiveAd == null) {
            if (fragment != null && fragment.getStateObservable() != null) {
                incentiveAd = new RalnotixIncentiveAdIml(rootView.getContext(), fragment.getContainerView(), beaconEmitter, fragment.getStateObservable());
            }
        }
        if (incentiveAd != null) {
            // Passes the auth data, its duration and the tick value to the ad.
            incentiveAd.loadAd(playerSourceEntity, playerSourceEntity.getInfoDuration(), tickValue);
        }
    }

    @WithTryCatchRuntime
    private void sendVipExposureEvent() {
        if (fragment == null || fragment.getStateObservable() == null) {
            return;
        }
        //Vip 曝光计数
        RalnotixMessage vipExposureEvent = BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIP_EXPOSURE_EVENT").build();
        fragment.getStateObservable().post(vipExposureEvent);
    }

    @WithTryCatchRuntime
    private void sendVipPayOrLoginEvent(Action action) {
        if (action == null) {
            return;
        }
        if (fragment == null || fragment.getStateObservable() == null) {
            return;
        }
        RalnotixMessage vipPayEvent = BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIP_PAY_OR_LOGIN")
                .objectValue(action).build();
        fragment.getStateObservable().post(vipPayEvent);
    }

    @WithTryCatchRuntime
    private void reportUrl(List<String> reportUrls) {
        HttpClient httpClient = null;
        if (fragment != null) {
            httpClient = (HttpClient) fragment.getPlaylistData().get("cornu_task_starter");
        }
        if (httpClient == null) {
            httpClient = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        }
        if (!CollectionUtils.isEmpty(reportUrls)) {
            for (String reportUrl : reportUrls) {
                if (!TextUtils.isEmpty(reportUrl)) {
                    httpClient.request(reportUrl, new ImgoHttpParams(), null);
                }
            }
        }
    }

    /**
     * Play URL of the bound item's task, or null when any link is missing; the retry view receives
     * it with each tip.
     */
    public final String getTaskUrl() {
        return (feedItem != null && feedItem.getVideoItem() != null && feedItem.getVideoItem().mVideoTask != null) ? feedItem.getVideoItem().mVideoTask.getPlayUrl() : null;
    }


}
