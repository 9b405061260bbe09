/*
 * Builds and drives the message overlay shown over a feed video: uploader name and avatar, title
 * or episode intro, praise/share and subtitle controls, and a bottom operation strip. attach
 * inflates the layout, looks up the views, creates the HTTP client and helpers and registers a
 * session listener; bindData then fills those views for each feed item, so attach has to run
 * first. Player messages arriving in onChanged start subtitle loading or show and hide the root.
 * Appointment and collection clicks from the inner listener class go through RalnotixVideoOperator
 * with the shared client; their results show dialogs or toasts and report events, and a
 * subscription asked for while logged out waits in pendingItem until the session reports a user.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixSubtitleHelper;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixMultifunctionalView;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixVideoInfoView;
import com.rallerel.oversea.ralnotix.pop.appointment.RalnotixAppointmentStatusDialog;
import com.rallerel.oversea.ralnotix.utils.RalnotixSchemeUtil;
import com.rallerel.oversea.ralnotix.utils.RalnotixVideoOperator;
import com.rallerel.oversea.ralnotix.utils.StringSetHolder;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import app.core.AppContext;
import app.http.trace.HttpClient;
import player.message.RalnotixMessage;
import player.message.VideoAdMessage;
import scheme.dispatch.SchemeOpener;
import sessionapi.OnSessionChangedListener;
import app.brightness.ViewHelper;
import app.util7.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Feed layer for one video card; view fields are filled in attach and item state in bindData, so
 * they stay null until attach has run.
 */
public class VideoMessageLayer extends BaseFeedLayer2 {

    public static final String TAG = VideoMessageLayer.class.getSimpleName();
    public View rootView;
    public LinearLayout videoShareLayout;
    public LinearLayout videoPraiseLayout;
    public LinearLayout videoSubtitleLayout;
    public FrameLayout praiseAnimLayout;
    public TextView videoIntroView;
    public TextView uploadNameView;
    public SkinableSimpleDraweeView userAvatarView;
    public LinearLayout episodeLayout;

    /**
     * One client shared by subscribe, unsubscribe, collect and uncollect requests; created in
     * attach, cancelled and cleared in onDestroy, after which those calls are passed null.
     */
    public HttpClient operatorClient;
    /** 未登录时待预约的视频，登录后继续预约 */
    public RalnotixFeedItem.FeedItem.VideoItem pendingItem;

    public TextView episodeIntroView;
    public View episodeIntroLayout;
    public ImageView episodeExpandView;
    public ConstraintLayout rightContent;
    /**
     * Reset to false on every bind.
     */
    public boolean clipPending;
    public Context context;
    public RalnotixFeedItem.FeedItem feedItem;
    public RalnotixPraiseShareHelper praiseShareHelper;
    public RalnotixSubtitleHelper subtitleHelper;
    public RalnotixMultifunctionalView multiFunctionView;
    public View.OnTouchListener seekBarListener;
    public UserInfoChangeListener userInfoListener;

    /**
     * Per-item Store from trackFor in bindData; the only key read here is
     * "video_seek_bar_listener", cast to a touch listener and handed to the multifunction view.
     */
    public Store extraData;

    // 为true时隐藏根布局
    public final Observer2<Boolean> hideObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean hidden) {
            if (rootView != null) {
                // A null value counts as not hidden, so the root is shown; nothing happens before
                // attach has set rootView.
                rootView.setVisibility(hidden != null && hidden ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Kept in a field so onDestroy can remove the same instance; the listener holds only a weak
     * reference back to this layer.
     */
    private void registerUserInfoListener() {
        userInfoListener = new UserInfoChangeListener(this);
        SessionManager.getInstance().addListener(userInfoListener);
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem data) {
        super.bindData(itemPosition, data);
        feedItem = data;
        clipPending = false;
        // The subtitle helper below calls beaconFor(data) again instead of reading this field.
        beaconSubscription = beaconFor(data);
        extraData = trackFor(data);
        if (extraData != null) {
            // Only refreshed when a Store exists; if trackFor returns null, the listener from the
            // previously bound item stays and is passed to multiFunctionView below.
            seekBarListener = (View.OnTouchListener) extraData.get("video_seek_bar_listener");
        }
        // An item without a video hides the whole root and skips all other binding, so the helpers
        // are not attached to it.
        if (data.getVideoItem() != null) {
            rootView.setVisibility(View.VISIBLE);
            // 视频相关
            RalnotixFeedItem.FeedItem.VideoItem videoItem = data.getVideoItem();

            if (videoItem.getUploader() != null) {
                uploadNameView.setVisibility(View.VISIBLE);
                String uploadName = videoItem.getUploader().getNickName();
                // An empty nickname hides the name view, though the click listener is still set; a
                // nickname "abc" is shown as "@abc".
                if (!TextUtils.isEmpty(uploadName)) {
                    uploadNameView.setText(String.format("@%s", uploadName));
                } else {
                    uploadNameView.setVisibility(View.GONE);
                }
                uploadNameView.setOnClickListener(v -> onUploaderClicked(videoItem, v));
            } else {
                uploadNameView.setVisibility(View.GONE);
            }

            // On the active playback page the episode block is hidden and the title shows in at
            // most two lines; the other case is handled by renderClipEpisodeInfo, which returns at
            // once for the main page.
            if (fragment != null && fragment.isPlaybackActive()) {
                episodeLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(videoItem.getVideoTitle())) {
                    videoIntroView.setVisibility(View.GONE);
                } else {
                    videoIntroView.setMaxLines(2);
                    videoIntroView.setVisibility(View.VISIBLE);
                    videoIntroView.setText(videoItem.getVideoTitle());
                }
            }

            // The same playback test is repeated in three places; with a null fragment each one
            // counts as not main, which leads to the episode layout.
            renderClipEpisodeInfo(fragment != null && fragment.isPlaybackActive(), videoItem);

            praiseShareHelper.attach(data);
            subtitleHelper.attach(data, beaconFor(data));
            multiFunctionView.setSeekBarTouchListener(seekBarListener);
            // Set again on every bind, so a click acts on the data captured for the item bound
            // here.
            multiFunctionView.setIEventClickListener(bottomLayer -> onMultifunctionClicked(data, bottomLayer));
            boolean isMain = fragment != null && fragment.isPlaybackActive();
            multiFunctionView.bindData(data.getBottomLayer(), isMain);
            // Reads feedItem, so it has to come after feedItem is assigned above.
            refreshUploaderAvatar();
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void renderClipEpisodeInfo(boolean isMainPage, @NonNull RalnotixFeedItem.FeedItem.VideoItem item) {
        // Non-main pages swap the title for the episode block.
        if (isMainPage) {
            return;
        }

        videoIntroView.setVisibility(View.GONE);
        episodeLayout.setVisibility(View.VISIBLE);
        // The intro is shown only when awards is non-empty, yet the text placed in it is the video
        // title.
        if (TextUtils.isEmpty(item.awards)) {
            episodeIntroLayout.setVisibility(View.GONE);
        } else {
            final String title = item.getVideoTitle();
            episodeIntroLayout.setVisibility(View.VISIBLE);
            episodeIntroView.setText(title);
            // The expand arrow depends on line layout, which is not known until the view has been
            // measured.
            scheduleEpisodeExpandCheck();
        }
    }

    /**
     * The avatar shows the uploader photo only when the bound video has an uploader; a null
     * feedItem or video hides it too.
     */
    public final void refreshUploaderAvatar() {
        if (feedItem != null && showUP(feedItem.getVideoItem())) {
            RalnotixFeedItem.FeedItem.VideoItem.Uploader upuser = feedItem.getVideoItem().getUploader();
            userAvatarView.setVisibility(View.VISIBLE);
            userAvatarView.setImageURI(upuser.getPhoto());
        } else {
            userAvatarView.setVisibility(View.GONE);
        }
    }

    public final void onUploaderClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem, View v) {
        jumpToPerson(videoItem);
    }

    public final void onMultifunctionClicked(RalnotixFeedItem.FeedItem data, RalnotixFeedItem.FeedItem.BottomLayer bottomLayer) {
        doMultifunctionViewJump(data);
    }

    public final void scheduleEpisodeExpandCheck() {
        // Posting defers the check until the TextView has laid out its text; before that getLayout
        // returns null, which updateEpisodeExpandVisibility treats as nothing to do.
        episodeIntroView.post(this::updateEpisodeExpandVisibility);
    }

    public final void toggleEpisodeIntro(View view) {
        // Exactly two lines means collapsed, so it opens to five lines with the down arrow; any
        // other count, such as 4 or 5, collapses back to two with the up arrow.
        if (episodeIntroView.getLineCount() == 2) {
            episodeExpandView.setImageResource(R.drawable.jbp_episode_intro_expand_down);
            episodeIntroView.setMaxLines(5);
        } else {
            episodeExpandView.setImageResource(R.drawable.jbp_episode_intro_expand_up);
            episodeIntroView.setMaxLines(2);
        }
    }

    public final void updateEpisodeExpandVisibility() {
        Layout layout = episodeIntroView.getLayout();
        if (layout == null) {
            return;
        }

        // Truncation is judged on the last visible line: an ellipsized line means text is hidden,
        // so the arrow is shown with the up icon and a toggle listener.
        int ellipsisCount = layout.getEllipsisCount(episodeIntroView.getLineCount() - 1);
        if (ellipsisCount > 0) {
            episodeExpandView.setVisibility(View.VISIBLE);
            episodeExpandView.setImageResource(R.drawable.jbp_episode_intro_expand_up);
            episodeExpandView.setOnClickListener(this::toggleEpisodeIntro);
        } else if (episodeIntroView.getLineCount() == 1) {
            episodeExpandView.setVisibility(View.GONE);
        } else {
            episodeExpandView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 预约结果回调
     *
     * @param result true 预约成功 false 预约失败
     */
    public final void onAppointResult(boolean result) {
        // On success the status dialog is shown unless shouldShowReminderHint is true, when a
        // toast and a status 5 report replace it; failure reports status 6 and toasts. The dialog
        // casts context to Activity. Both reports pass the AppointSuccess type value, which
        // separates appointment from collection reports.
        if (result) {
            //预约成功弹框展示
            if (!RalnotixAppointmentStatusDialog.shouldShowReminderHint()) {
                RalnotixAppointmentStatusDialog dialog = new RalnotixAppointmentStatusDialog((Activity) context, new RalnotixAppointmentStatusDialog.AppointmentInfo(RalnotixAppointmentStatusDialog.Type.AppointSuccess, feedItem));
                dialog.show();
            } else {
                reportAppointHint(5, RalnotixAppointmentStatusDialog.Type.AppointSuccess.getValue());
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.subscribe_order_success));
            }

        } else {
            reportAppointHint(6, RalnotixAppointmentStatusDialog.Type.AppointSuccess.getValue());
            ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.subscribe_order_failure));
        }
    }

    /**
     * c_cornucopiaappohintpop 预约提示上报
     *
     * @param status   5-预约成功 6-预约失败 7-取消成功 8-取消失败
     * @param hintType 弹窗类型
     */
    public final void reportAppointHint(int status, int hintType) {
        // Nothing is reported before an item has been bound; status and type go as decimal
        // strings, so status 7 becomes "status"="7".
        if (feedItem != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("status", String.valueOf(status));
            map.put("hinttype", String.valueOf(hintType));
            RalnotixReporter.reportCvLobEventWithMap("c_cornucopiaappohintpop", "ch_ralnotix", feedItem, map);
        }
    }

    public final void setRootVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String observerType() {
        return "type_video_message";
    }

    @Override
    public void onChanged(VideoAdMessage message) {
        if (message == null) {
            return;
        }
        // The first rendered frame starts the subtitle list request, so subtitles are fetched once
        // playback begins; actions other than the two below are ignored.
        switch (message.mAction) {
            case "MSG_PLAYER_RENDER_FIRST_FRAME":
                if (subtitleHelper != null) {
                    subtitleHelper.requestSubtitleList();
                }
                break;
            case "message_layer_visible_event":
                // Driven by the message's boolean value, which can hide the root until
                // onLayerSelected or the next bind shows it again.
                setRootVisible(message.mBooleanValue);
                break;
        }
    }

    /**
     * 跳转个人主页
     */
    @WithTryCatchRuntime
    private void jumpToPerson(final RalnotixFeedItem.FeedItem.VideoItem videoItem) {
        // Off the active playback page, with the playlist feature "jbp", an uploader click
        // finishes the current Activity instead of opening a profile.
        String feature = fragment.getPlaylistData().getStringOrEmpty("video_clip_feature");
        if (fragment != null && !fragment.isPlaybackActive() &&
                TextUtils.equals(feature, "jbp")) {
            // 个人主页容错
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            // Otherwise the uploader's jump URL is opened through the internal scheme opener; with
            // no uploader, an empty URL or a non-Activity context nothing happens.
            if (videoItem == null || videoItem.getUploader() == null) {
                return;
            }
            String icon = videoItem.getUploader().getJumpUrl();
            if (context instanceof Activity && !TextUtils.isEmpty(icon)) {
                SchemeOpener.openInternalUrl((Activity) context, icon);
            }
        }
    }

    /**
     * 底部运营层点击跳转
     *
     * @param data 底部视频信息
     */
    @WithTryCatchRuntime
    private void doMultifunctionViewJump(RalnotixFeedItem.FeedItem data) {
        // Type 4 layers with a URL open it directly; any other non-null layer posts the whole
        // FeedItem as ACTION_BOTTOM_LAYER_CLICK for another receiver to handle.
        RalnotixFeedItem.FeedItem.BottomLayer bottomLayer = data == null ? null : data.getBottomLayer();
        if (bottomLayer != null && bottomLayer.layerType == 4 && !TextUtils.isEmpty(bottomLayer.surfaceJumpUrl)) {
            // URLs starting with "http" (which includes "https") open in a half-screen web view
            // through a state message; anything else goes through the internal scheme opener.
            if (bottomLayer.surfaceJumpUrl.startsWith("https") || bottomLayer.surfaceJumpUrl.startsWith("http")) {
                //H5入口
                fragment.getStateObservable().post(
                        BeaconBuilder.create(RalnotixMessage.class, "ACTION_SHOW_HALF_WEBVIEW")
                                .withData(bottomLayer.surfaceJumpUrl)
                                .build()
                );
            } else {
                SchemeOpener.openInternalUrl((Activity) context, bottomLayer.surfaceJumpUrl);
            }
        } else if (bottomLayer != null) {
            fragment.getStateObservable().post(
                    BeaconBuilder.create(RalnotixMessage.class, "ACTION_BOTTOM_LAYER_CLICK")
                            .withData(data) /*通过消息传递FeedItem*/
                            .build()
            );
        }

        if(bottomLayer != null){
            // Reported for every non-null layer whichever branch ran; type 4 with id "a1" sends
            // event "27" with "layertype=4&layerid=a1".
            String layType = "layertype=" + bottomLayer.layerType + "&layerid=" + bottomLayer.layerId;
            RalnotixReporter.reportFeedEventWith("27", data, layType);
        }
    }

    /**
     * 上报底部运营位曝光
     *
     * @param isMain      是否主页面
     * @param bottomLayer 底部运营层参数
     */
    @WithTryCatchRuntime
    private void reportMultifunctionCV(final boolean isMain, @NonNull final RalnotixFeedItem.FeedItem.BottomLayer bottomLayer) {
        // Main-page exposures go through RalnotixReporter, others through VideoClipReporter. The
        // page name comes from isChannelPage.
        HashMap<String, String> reportData = new HashMap<>();
        // The int layer type becomes text by concatenation, so 4 is sent as "4".
        reportData.put("layertype", bottomLayer.layerType+"");
        reportData.put("layerid", bottomLayer.layerId);
        if (isMain) {
            RalnotixReporter.reportCvLobEventWithMap("c_collenterpop", getReportPageName(), feedItem, reportData);
        } else {
            VideoClipReporter.reportCvLobWithMap("c_collenterpop", getReportPageName(), feedItem, reportData);
        }
    }

    private String getReportPageName() {
        // Taken from the fragment's channel page; used by the exposure and state-change reports.
        return fragment.getChannelPage();
    }

    /**
     * 是否显示uploader
     *
     * @param videoItem 视频数据
     * @return 是否显示
     */
    @WithTryCatchRuntime
    private boolean showUP(final RalnotixFeedItem.FeedItem.VideoItem videoItem) {
        // Only the presence of an uploader decides; the photo URL is not checked before the avatar
        // loads it.
        return videoItem != null && videoItem.getUploader() != null;
    }

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        // Selecting the layer shows the root again even if a visibility message or hideObserver
        // had hidden it.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        // Only the praise/share helper is reset when the layer is unselected; other views keep
        // their state.
        if (praiseShareHelper != null) {
            praiseShareHelper.reset();
        }
    }

    @WithTryCatchRuntime
    public void updateShareTrigger() {
        if (praiseShareHelper != null) {
            praiseShareHelper.setShareData();
        }
    }

    @WithTryCatchRuntime
    public void videoPraise(float x, float y) {
        if (praiseShareHelper != null) {
            praiseShareHelper.doubleClickPraise(x, y);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the process-wide StringSetHolder instance, not just state owned by this layer.
        StringSetHolder.getInstance().clear();
        // The client is cancelled and then dropped; operator calls made after this are passed a
        // null client.
        if (operatorClient != null) {
            operatorClient.cancel(null);
            operatorClient = null;
        }
        if (praiseShareHelper != null) {
            praiseShareHelper.release();
        }
        if (subtitleHelper != null) {
            subtitleHelper.release();
        }
        // Removes the instance registered in attach; its weak reference already keeps the session
        // manager from retaining this layer.
        if (userInfoListener != null) {
            SessionManager.getInstance().removeListener(userInfoListener);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Bottom-layer exposure is reported on each attach to the window, so an item scrolled away
        // and back is reported again.
        if (feedItem != null && feedItem.getBottomLayer() != null) {
            boolean isMain = fragment != null && fragment.isPlaybackActive();
            reportMultifunctionCV(isMain, feedItem.getBottomLayer());
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onScreenOrientationChange(int orientationType) {

    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        super.onStart();
        if (praiseShareHelper != null) {
            praiseShareHelper.onStart();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        if (praiseShareHelper != null) {
            praiseShareHelper.onResume();
        }
    }

    @Override
    public void detach() {
    }

    @Override
    public void attach(ViewGroup parent) {
        // This context is reused by dialogs, scheme openers and helpers, and several of those
        // callers cast it to Activity.
        context = parent.getContext();
        // Inflated without attaching, then added to the parent through ViewHelper.addViewSafely.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.ralnotix_feed_video_message_layout, parent, false);
        rootView = root.findViewById(R.id.root_view);
        multiFunctionView = root.findViewById(R.id.multi_function_view);
        videoShareLayout = root.findViewById(R.id.video_share);
        videoPraiseLayout = root.findViewById(R.id.video_praise);
        videoSubtitleLayout = root.findViewById(R.id.video_subtitle);
        praiseAnimLayout = root.findViewById(R.id.flPraiseAnim);
        videoIntroView = root.findViewById(R.id.video_intro);
        uploadNameView = root.findViewById(R.id.upload_name);
        userAvatarView = root.findViewById(R.id.ralnotix_user_avatar);
        episodeLayout = root.findViewById(R.id.episode_ll);
        episodeIntroView = root.findViewById(R.id.episode_intro);
        episodeIntroLayout = root.findViewById(R.id.episode_intro_layout);
        episodeExpandView = root.findViewById(R.id.episode_intro_expand);
        rightContent = root.findViewById(R.id.right_content);
        ViewHelper.addViewSafely(parent, root);
        operatorClient = new HttpClient(AppContext.getContext());

        // Helpers are created after the view lookups because they take those layouts; the subtitle
        // helper receives fragment as it stands at attach time.
        praiseShareHelper = new RalnotixPraiseShareHelper(context, videoPraiseLayout, videoShareLayout, praiseAnimLayout,true);
        subtitleHelper = new RalnotixSubtitleHelper(context, videoSubtitleLayout,fragment);

        // Registered once the views and the client exist, since a login callback may start a
        // subscription at once.
        registerUserInfoListener();
    }

    /**
     * Static with a weak reference, so the session manager's listener does not keep a destroyed
     * layer alive; a cleared reference turns callbacks into no-ops.
     */
    public static class UserInfoChangeListener implements OnSessionChangedListener {
        public final WeakReference<VideoMessageLayer> layerRef;

        public UserInfoChangeListener(VideoMessageLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onUserInfoChanged(@Nullable @org.jetbrains.annotations.Nullable UserInfo userInfo) {
            VideoMessageLayer layer = layerRef.get();
            if (layer == null) {
                return;
            }
            // Any non-null user counts as logged in; a null user does nothing.
            if (userInfo != null) {
                // 是登录状态
                layer.subscribePendingClip();
            }

        }
    }

    public final void subscribePendingClip() {
        // The pending item is cleared after the call, so a second login callback does not
        // subscribe it again.
        if (pendingItem != null) {
            subscribeClip(pendingItem);
            pendingItem = null;
        }
    }

    public final void subscribeClip(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
        // A missing clip or clip id skips the request with no toast or report.
        String clipId = videoItem.getClip() == null ? null : videoItem.getClip().getClipId();
        if (clipId != null) {
            RalnotixVideoOperator.subscribe(operatorClient, clipId, result -> onAppointResult(result));
        }
    }

    /**
     * Inner class using the layer's feedItem, fragment and context: reports use the item bound
     * last, while clip ids come from the videoItem argument.
     */
    public class VideoInfoViewClickListenerImpl implements RalnotixVideoInfoView.VideoInfoClickListener {

        @Override
        @WithTryCatchRuntime
        public void onWatchVideoClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
            if (feedItem == null) {
                return;
            }
            RalnotixReporter.reportFeedEventWith("28",feedItem,generateReportParam(5));

            // Start position for this video id from the player manager, or 0 without fragment or
            // manager; RalnotixSchemeUtil.replace puts it into the appointment jump URL.
            int current = fragment != null && fragment.getPlayerManager() != null ? fragment.getPlayerManager().getStartPosMs(0, videoItem.getVideoId()) : 0;
            String clickUrl = feedItem.getVideoItem() != null && feedItem.getVideoItem().getAppointment() != null ?
                    RalnotixSchemeUtil.replace(feedItem.getVideoItem().getAppointment().getJumpUrl(), current) : null;
            // "&showVideoEpisodes=1" is appended only to a non-empty URL; with no appointment or
            // an empty result nothing opens.
            if (!TextUtils.isEmpty(clickUrl)) {
                clickUrl = clickUrl + "&showVideoEpisodes=1";
                SchemeOpener.openInternalUrl((Activity) context, clickUrl);
            }
        }

        @Override
        public void onAppointClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
            // The click is reported with status 1 before the login check, so it counts even when
            // it leads to the login screen.
            RalnotixReporter.reportFeedEventWith("47",feedItem,generateReportParam(1));
            if (SessionManager.isLoggedIn()) {
                subscribeClip(videoItem);
            } else {
                // Only the latest pending item is kept; UserInfoChangeListener subscribes it once
                // a user appears.
                pendingItem = videoItem;
                LoginEntry.showLoginDefault();
            }
        }

        @Override
        public void onAppointedClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
            // The cancel click is reported only when a clip id exists. onAppointClicked reports its click
            // unconditionally.
            String clipId = videoItem.getClip() == null ? null : videoItem.getClip().getClipId();
            if (clipId != null) {
                RalnotixReporter.reportFeedEventWith("47",feedItem,generateReportParam(0));
                RalnotixVideoOperator.unSubScribe(operatorClient, clipId, subscribeResult -> onUnSubscribeResult(videoItem,subscribeResult));
            }
        }

        public final void onUnSubscribeResult(RalnotixFeedItem.FeedItem.VideoItem videoItem,boolean result){
            // Success toasts and reports status 7; failure reports status 8 and also sends a tip
            // error carrying the failure text and the video id.
            if(result){
                //预约取消成功弹框展示
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.subscribe_order_canceled));
                reportAppointHint(7, RalnotixAppointmentStatusDialog.Type.AppointSuccess.getValue());
            }else{
                //预约取消失败弹框展示
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.subscribe_order_cancel_failed));
                reportAppointHint(8, RalnotixAppointmentStatusDialog.Type.AppointSuccess.getValue());
                String message = AppContext.getContext().getString(R.string.subscribe_order_cancel_failed);
                /**
                 * itemId（videoId、clipId、appointmentId）
                 */
                final String itemId = videoItem.getVideoId();
                UeecReporterUtil.reportTipError(0, message, UeecReporterUtil.getTipLob("602208", message, "", itemId));
            }
        }

        @Override
        public void onCollectedClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
            // Clicking an already collected video removes the collection; event 48 with status 0
            // is reported only when a clip id exists.
            String clipId = videoItem.getClip() == null ? null : videoItem.getClip().getClipId();
            if (clipId != null) {
                RalnotixReporter.reportFeedEventWith("48",feedItem,generateReportParam(0));
                RalnotixVideoOperator.unCollect(operatorClient, clipId, collectResult -> onUnCollectResult(collectResult));
            }

        }

        public final void onUnCollectResult(boolean unCollectResult) {
            // Status 7 or 8 with the CollectSuccess type, as for unsubscribe results but without a
            // tip error.
            if (unCollectResult) {
                //收藏取消成功弹框展示
                reportAppointHint(7, RalnotixAppointmentStatusDialog.Type.CollectSuccess.getValue());
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.collect_cancel_success_toast));
            } else {
                reportAppointHint(8, RalnotixAppointmentStatusDialog.Type.CollectSuccess.getValue());
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.collect_cancel_failed_toast));
            }
        }

        @Override
        public void onCollectClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem) {
            String clipId = videoItem.getClip() == null ? null : videoItem.getClip().getClipId();
            if (clipId != null) {
                RalnotixReporter.reportFeedEventWith("48",feedItem,generateReportParam(1));
                RalnotixVideoOperator.collect(operatorClient, clipId, collectResult -> onCollectResult(collectResult));
            }
        }

        public final void onCollectResult(boolean collectResult ){
            // Same dialog-or-toast choice as onAppointResult, using the CollectSuccess type and
            // collection strings.
            if (collectResult) {
                //收藏成功
                if (!RalnotixAppointmentStatusDialog.shouldShowReminderHint()) {
                    RalnotixAppointmentStatusDialog dialog = new RalnotixAppointmentStatusDialog((Activity) context, new RalnotixAppointmentStatusDialog.AppointmentInfo(RalnotixAppointmentStatusDialog.Type.CollectSuccess, feedItem));
                    dialog.show();
                } else {
                    reportAppointHint(5, RalnotixAppointmentStatusDialog.Type.CollectSuccess.getValue());
                    ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.collect_order_success));
                }
            } else {
                //收藏失败
                reportAppointHint(6, RalnotixAppointmentStatusDialog.Type.CollectSuccess.getValue());
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.collect_failed_toast));
            }
        }

        @Override
        public void onStateChanged(int type) {
            // Reported as a c_seemovieenterpop exposure only on the active playback page; with no
            // fragment or on other pages nothing is sent.
            if (fragment != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("status", String.valueOf(type));
                if (fragment.isPlaybackActive()) {
                    RalnotixReporter.reportCvLobEventWithMap("c_seemovieenterpop", getReportPageName(), feedItem, map);
                }
            }
        }

        /**
         * Builds the event parameter, e.g. type 5 gives "fcv=c_seemovieenterpop&status=5"; callers
         * here pass 5 for watch, 1 for appoint or collect and 0 for cancel.
         */
        public final String generateReportParam( int type){
            String enterType = "fcv=c_seemovieenterpop&status="+type;
            return enterType;
        }
    }

}
