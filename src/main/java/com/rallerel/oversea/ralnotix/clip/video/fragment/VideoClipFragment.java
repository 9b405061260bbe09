/*
 * Hosts a vertical ViewPager2 of clip videos. A VideoClipDataManager loads pages of feed items,
 * and DataCallback hands them to the content adapter. Selecting a page through
 * VideoClipPageChangeCallback calls refreshSelectPosition, which starts a new SuperVideoTask for
 * that item and asks for more pages near either end. State is shared with players and other views
 * through one store, returned by both getFeedStore and getPlaylistData, which holds keys such as
 * current_selected_index and current_selected_data. Player and layer events arrive as messages
 * from the beacon observed in onCreate and are dispatched by action in onChanged, while settings
 * or subtitle panels show one at a time in fullContainer.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.RalnotixBaseFragment;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.clip.video.data.ClipDataListener;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixVideoRequestParams;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.player.IntStateChecker;
import com.rallerel.oversea.ralnotix.feed.player.SmoothPlayerListener;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.rallerel.oversea.ralnotix.feed.view.SubtitleSettingView;
import com.rallerel.oversea.ralnotix.feed.view.VideoSettingView;
import com.rallerel.oversea.ralnotix.init.ShareTriggerEvent;
import com.rallerel.oversea.ralnotix.init.RalnotixInitManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCallback;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.widget.refresh.MGRefreshFooter;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import player.message.RalnotixMessage;
import videoclip.ClipInfo2;
import videoclip.MoonboxHolder;
import eventbus.EventBus;
import logging.Logger;
import app.model2.VideoSourcesItem;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.CollectionUtils;
import app.device.NetworkUtil;
import app.util7.PrefsKeys;
import app.device.ScreenUtils;
import app.device.ToastUtil;

/**
 * 剧集&剪辑视频切换
 */
public class VideoClipFragment extends RalnotixBaseFragment {
    /**
     * How many pages from the end refreshSelectPosition starts asking for more: with 10 items,
     * selecting index 7, 8 or 9 (each at least 10 - 3) requests the next page.
     */
    public static final int PRELOAD_THRESHOLD = 3;

    public static final String LAYER_TYPE_KEY = "layerType";
    public static final String LAYER_ID_KEY = "layerId";
    public static final String LOCATION_ID_KEY = "locationId";
    public static final String START_TIME_KEY = "startTime";
    public static final String POINT_ID_KEY = "pointId";
    public static final String POINT_TYPE_KEY = "pointType";
    public static final String AUTO_OPEN_WINDOW_KEY = "autoOpenWindow";

    // 上报
    public static final String FEATURE_KEY = "feature";
    public static final String SCENE_KEY = "scene";

    // VC 跳转
    public static final String VC_JUMP_KEY = "key_vc_jump";
    // 弹幕
    public static final String VC_BARRAGE_KEY = "key_vc_barrage";

    /**
     * Set once checkLocationId has moved the pager to the entry item. Until then, bindFirstData
     * and checkLocationId act on each loaded batch. ACTION_ON_NEW_INTENT clears it so a new entry
     * is located again.
     */
    public boolean locationResolved;
    // 剪辑层级类型
    public int layerType;
    // 剪辑层级id
    public String layerId;
    // 点击位置对应的videoId
    public String locationId;
    /**
     * Start position from the entry. Together with pointId and pointType, refreshSelectPosition
     * uses it only for the first playback of the item whose video id equals locationId.
     */
    public int startTime;
    public String pointId;
    public int pointType;

    public String scene;
    /**
     * Set after that one-time start point is applied, so later selections of the same item play
     * from the item's own point.
     */
    public boolean pointApplied = false;

    public View containerView;
    public FrameLayout fullContainer;
    public View settingView;
    public ImageView settingIcon;

    public VideoClipDataManager dataManager;
    public DataCallback dataCallback;
    public boolean barrageEnabled;
    public boolean jumpEnabled;

    /**
     * pageStopped is true between onStop and onResume. While it is true, or while the VIP half
     * page shows, doVipAuthProcess sets pendingVipProcess instead of refreshing, and onResume or
     * onHalfFragmentHidden replays the refresh later.
     */
    public boolean pageStopped = false;
    public boolean pendingVipProcess = false;

    /**
     * Background looper handed to every SuperVideoTask built in refreshSelectPosition. It is
     * created in onCreate and quit in onDestroy after its queue is cleared.
     */
    public Handler dispatchHandler = null;
    public HandlerThread dispatchThread = null;

    /**
     * Kept in fields so the very object registered in onInitializeUI is the one removed in
     * onDestroy; a fresh method reference would be a different object and would not match.
     */
    public final Observer2<Boolean> vipStatusObserver = this::onVipStatusChanged;
    public final Observer<ShareTriggerEvent> initObserver = this::onInitEvent;

    public static VideoClipFragment newInstance(Bundle args) {
        VideoClipFragment fragment = new VideoClipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this fragment to the clip beacon for its lifetime; every message it sends
        // arrives in onChanged.
        getStateObservable().observe(this, this);
        initDolphin();

        // A pool of one player. The checker treats a position as the playing one only when it
        // equals current_selected_index in the store, which VideoClipPageChangeCallback writes on
        // each selection; a missing key reads as 0.
        playerManager = SuperPlayerManager.createWithPoolSize(1);
        playerManager.setEnabled(true);
        playerManager.setAutoRestart(false);
        playerManager.setVideoType(ReportParams.VideoType.TREASURE_VOD);
        playerManager.setPlayingChecker(new IntStateChecker() {
            @Override
            public boolean isTargetState(int position) {
                return position == getPlaylistData().getIntOrZero("current_selected_index");
            }
        });

        // The thread is started before its looper is taken, because HandlerThread.getLooper
        // returns null for a thread that was never started.
        dispatchThread = new HandlerThread("dispatchThread");
        dispatchThread.start();
        dispatchHandler = new Handler(dispatchThread.getLooper());
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registers the cached DataCallback so onDestroy can remove the same instance.
        dataManager = new VideoClipDataManager();
        dataManager.addDataListener(getDataCallback());

        // Binds items the manager already holds, or otherwise requests them; the request's result
        // comes back through DataCallback.
        loadFeedData();
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.layout_cornu_video_clip_fragment;
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        // Fills the layer, location, start point and scene fields from the shared store.
        processBundle(getArguments());

        ScreenUtils.setImmersiveStatusBar(getHostActivity(), true);
        // Publishes the task starter, a front flag and a playback speed reset to 1.0 into the
        // store; showSettingView reads the speed back from there.
        MoonboxHolder.getMoonbox().put("cornu_task_starter", getTaskStarter());
        MoonboxHolder.getMoonbox().put("cornu_is_front", Boolean.TRUE);
        MoonboxHolder.getMoonbox().put("video_clip_speed", 1.0F);

        initTopNavigation(rootView);

        containerView = rootView.findViewById(R.id.flContainer_video_clip);
        refreshLayout = rootView.findViewById(R.id.srl_pager_video_clip);
        fullContainer = rootView.findViewById(R.id.view_container);
        settingIcon = rootView.findViewById(R.id.iv_ralnotix_nav_right);
        // Pull-down starts disabled, and DataCallback.onSuccess turns it back on only while
        // dataManager reports earlier pages. With auto load-more and overscroll drag off, the
        // footer loads only on an explicit pull.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        RefreshFooter footer = refreshLayout.getRefreshFooter();
        if (footer instanceof MGRefreshFooter) {
            ((MGRefreshFooter) footer).enableNoMoreData();
        }
        // A footer pull loads the following page (last argument true). The header pull below asks
        // for earlier pages (false), the same call refreshSelectPosition makes at index 0.
        refreshLayout.setOnLoadMoreListener(this::onRefreshData);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (dataManager.hasMorePages()) {
                    dataManager.requestData(getTaskStarter(), layerType,
                            layerId, locationId, pointType, pointId, false);
                } else {
                    ToastUtil.show(R.string.jbp_no_more_data);
                }
            }
        });
        refreshLayout.setFooterColors(mContext.getResources().getColor(R.color.color_000000),
                mContext.getResources().getColor(R.color.color_666666));
        refreshLayout.setFooterText(mContext.getString(R.string.jbp_no_more_data));

        // 初始化viewpager
        initViewPager(rootView);

        // 空数据/网络异常布局
        initEmptyView(rootView);

        ImageView backBtn = rootView.findViewById(R.id.iv_video_clip_back);
        backBtn.setOnClickListener(this::onBackClick);

        settingIcon.setOnClickListener(this::onSettingClick);

        // Both toggles default to on and are mirrored into the store, where showSettingView reads
        // them back when the panel opens.
        barrageEnabled = PrefsKeys.getBoolean(VC_BARRAGE_KEY, true);
        MoonboxHolder.getMoonbox().put("cornu_barrage_status", barrageEnabled);

        jumpEnabled = PrefsKeys.getBoolean(VC_JUMP_KEY, true);

        MoonboxHolder.getMoonbox().put("cornu_vc_jump", jumpEnabled);

        // A VIP status of true hides the settings icon and any open settings panel.
        MoonboxHolder.getMoonbox().observe("cornu_vip_status", vipStatusObserver);

        // Share-trigger init events rebind the current item's share trigger.
        EventBus.get(ShareTriggerEvent.class).observe(this, initObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the stop flag first, so a replayed doVipAuthProcess does not defer itself again.
        pageStopped = false;
        Logger.i("00", TAG, "onResume isDoVipProcess:" + pendingVipProcess);
        if (pendingVipProcess) doVipAuthProcess();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageStopped = true;
    }

    @Override
    public void onUserInfoChange() {
        Logger.i("00", TAG, "onUserInfoChange");
        // User info changes rerun the VIP refresh of the current item, which is deferred while the
        // page is stopped.
        doVipAuthProcess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every pooled player, then unregisters the observers and the data listener added
        // at setup.
        if (playerManager != null) {
            playerManager.releaseAll();
        }
        MoonboxHolder.getMoonbox().removeObserver("cornu_vip_status", vipStatusObserver);

        if (initObserver != null) {
            EventBus.get(ShareTriggerEvent.class).removeObserver(initObserver);
        }

        if (dataManager != null) {
            dataManager.removeDataListener(getDataCallback());
        }

        if (dispatchHandler != null) {
            // Queued callbacks are removed before the looper is quit, so no pending dispatch work
            // runs after destruction.
            dispatchHandler.removeCallbacksAndMessages(null);
        }

        if (dispatchThread != null) {
            dispatchThread.quit();
        }
    }

    /**
     * 页面切换到前台/后台回调
     *
     * @param isVisibleToUser 是否为前台页
     */
    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // The reported id is the selected item's video id when one exists, falling back to the
        // entry locationId before any item is selected.
        String cpid = locationId;
        RalnotixFeedItem.FeedItem selectedItem =
                (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        if (selectedItem != null && selectedItem.getVideoItem() != null) {
            cpid = selectedItem.getVideoItem().getVideoId();
        }
        if (isVisibleToUser) {
            // Becoming visible starts the stay timer and reports a PV carrying the scene. Becoming
            // hidden reports the stay time under the same page name.
            VideoClipReporter.startStayTimer();
            BasePvLob pvLob = new VideoClipVisiblePvLob(this);
            pvLob.cpid = cpid;
            ReportManager.getInstance().reportPv("v_ralnotix", pvLob);
        } else {
            VideoClipReporter.reportStayTime(cpid, "v_ralnotix");
        }
    }

    /**
     * 返回显示的fragment标识
     */
    @Override
    public String getSubtitle() {
        return VideoClipFragment.class.getSimpleName();
    }

    /**
     * 页面PV上报的页面名
     */
    @Override
    public String getPageName() {
        return "v_ralnotix";
    }

    @Override
    public String getVideoId3() {
        return "75";
    }

    /**
     * The clip page's report page id, the "75" it gives as getVideoId3 (the main feed's is "74",
     * the music clip page's "103"); the video layers read it here.
     */
    @Override
    public String getPageId() {
        return getVideoId3();
    }

    /**
     * 返回当前fragment是否是全屏状态
     */
    @Override
    public boolean isPlaybackActive() {
        return false;
    }

    @Override
    public void onChanged(RalnotixMessage halfSubtitleEvent) {
        super.onChanged(halfSubtitleEvent);
        // Messages come from the clip beacon, and each case below checks its payload type, so a
        // message with the wrong object type is dropped.
        if (halfSubtitleEvent == null) {
            return;
        }

        String eventType = halfSubtitleEvent.mAction;
        switch (eventType) {
            // 半屏webView
            case "ACTION_SHOW_HALF_WEBVIEW":
                Object obj = halfSubtitleEvent.mObjectValue;
                if (obj instanceof String) {
                    showHalfWebView((String) obj);
                }
                break;
            case "ACTION_AD_SHOW_HALF_WEBVIEW":
                Object obj2 = halfSubtitleEvent.mObjectValue;
                // The ad half page opens only when the host is VideoClipActivity.
                if (obj2 instanceof ClipInfo2 && mActivity instanceof VideoClipActivity) {
                    ((VideoClipActivity) mActivity).showAdHalfWebFragment((ClipInfo2) obj2);
                }
                break;
            case "ACTION_SHOW_HALF_SUBTITLE":
                Object obj3 = halfSubtitleEvent.mObjectValue;
                if (obj3 instanceof SubtitleSettingView) {
                    showHalfSubtitleSettingView((SubtitleSettingView) obj3);
                }
                break;
            case "ACTION_HIDE_HALF_SUBTITLE":
                hideHalfSubtitleSettingView();
                break;
            case "ACTION_PLAY_ERROR_OR_VIP":
                // 关闭半屏页
                hideHalfFragment(halfFragment);
                break;
            case "ACTION_VIDEO_COMPLETION":
                // 播放下一集
                int index = viewPager.getCurrentItem() + 1;
                // Example with 5 items: on index 3, the next index 4 is below 5, so the pager
                // advances and the callback gets TRUE. On index 4, 5 is not below 5 and the
                // callback gets FALSE.
                if (index < contentAdapter.getItemCount()) {
                    viewPager.setCurrentItem(index);
                    contentAdapter.notifyItemChanged(index);
                    BeaconCallback mCallback = halfSubtitleEvent.mCallback;
                    if (mCallback != null)
                        mCallback.onResult(Boolean.TRUE);
                } else {
                    BeaconCallback mCallback = halfSubtitleEvent.mCallback;
                    if (mCallback != null)
                        mCallback.onResult(Boolean.FALSE);
                }
                break;
            case "ralnotix_incentive_ad_complete":
                doVipAuthProcess();
                break;
            case "ACTION_DEF_CHANGE":
                // 切换清晰度结果
                int resultCode = halfSubtitleEvent.mIntValue;
                // Result code 1 shows the switching toast, 2 the success toast and 3 the failure
                // toast; 1 and 2 put mStringValue into the text. A toast shows only when
                // mStringValue is non-empty, and other codes show nothing.
                if (resultCode == 1) {
                    // 切换通知
                    if (!TextUtils.isEmpty(halfSubtitleEvent.mStringValue)) {
                        String str = AppContext.getContext().getString(R.string.jbp_switch_definition, halfSubtitleEvent.mStringValue);
                        VideoClipToastUtil.showToast(getHostActivity(), VideoClipToastUtil.getToastStr(str));
                    }
                } else if (resultCode == 2) {
                    // 切换成功通知
                    if (!TextUtils.isEmpty(halfSubtitleEvent.mStringValue)) {
                        String str = AppContext.getContext().getResources().getString(R.string.jbp_switch_definition_success, halfSubtitleEvent.mStringValue);
                        VideoClipToastUtil.showToast(getHostActivity(), VideoClipToastUtil.getToastStr(str));
                    }
                } else if (resultCode == 3) {
                    // 切换失败通知
                    if (!TextUtils.isEmpty(halfSubtitleEvent.mStringValue)) {
                        String str = AppContext.getContext().getString(R.string.jbp_switch_definition_fail);
                        VideoClipToastUtil.showToast(getHostActivity(), str);
                    }
                }
                break;
            case "SAVE_PLAY_RECORD":
                getPlayRecordHelper().savePlayRecord(halfSubtitleEvent, false);
                break;
            case "SCREEN_DOUBLE_CLICK_EVENT":
                float[] gesturePoint = halfSubtitleEvent.mFloatValues;
                // Needs exactly two values, x then y; anything else ignores the double click.
                if (gesturePoint != null && gesturePoint.length == 2) {
                    doubleClick(gesturePoint[0], gesturePoint[1]);
                }
                break;
            case "ACTION_ON_NEW_INTENT":
                // For a new intent, the entry fields are reread and both once-only flags are
                // cleared, so the new location and start point apply again. The data manager is
                // then reset or created, the pager emptied, and loading starts from scratch.
                processBundle(getArguments());

                locationResolved = false;
                pointApplied = false;
                if (dataManager == null) {
                    dataManager = new VideoClipDataManager();
                    dataManager.addDataListener(getDataCallback());
                } else {
                    dataManager.resetState();
                }
                contentAdapter.getItems().clear();
                contentAdapter.notifyDataSetChanged();
                loadFeedData();
                break;
            case "ACTION_BOTTOM_LAYER_CLICK":
                Object data = halfSubtitleEvent.mObjectValue;
                // A bottom-layer click reports the item, then opens the bottom-layer fragment for
                // it, sharing this dataManager.
                if (data instanceof RalnotixFeedItem.FeedItem) {
                    RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) data;
                    VideoClipReporter.reportCvLob("c_xuanjifuceng", "v_ralnotix", feedItem);
                    showVideoClipFragment(R.id.fl_container_frame,
                            R.id.fl_container_float, feedItem, isPlaybackActive(), dataManager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only events whose type equals the share-trigger name pass; null and other types are ignored.
     */
    public final void onInitEvent(ShareTriggerEvent reqEvent) {
        if (reqEvent == null || !TextUtils.equals(reqEvent.type, ShareTriggerEvent.SHARE_TRIGGER_NAME)) {
            return;
        }
        updateShareTrigger();
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Only a non-null true hides the settings icon; false or null leaves it as it is.
     */
    public final void onVipStatusChanged(Boolean vipStatus) {
        if (vipStatus != null && vipStatus) {
            changeSettingStatus(false);
        }
    }

    /**
     * Footer load-more requests the next page (true) while isHasMore; otherwise it only shows the
     * no-more-data toast.
     */
    private void onRefreshData(RefreshLayout refreshLayout) {
        if (dataManager.isHasMore()) {
            dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, true);
        } else {
            ToastUtil.show(R.string.jbp_no_more_data);
        }
    }

    /**
     * Public entry that reruns the VIP refresh, subject to the same deferral rules.
     */
    public void retryVipAuth() {
        doVipAuthProcess();
    }

    /**
     * Receives the data manager's results and updates the empty view, the adapter and the refresh
     * layout to match.
     */
    public class DataCallback implements ClipDataListener {

        @Override
        public void onSuccess(List<RalnotixFeedItem.FeedItem> feedItems, boolean canLoadAll, boolean canLoadAfter) {
            // bindFirstData runs before the adapter sees the list, so the firstData mark is in
            // place when items bind. checkLocationId runs after, so the target position already
            // exists.
            if (!CollectionUtils.isEmpty(feedItems)) {
                if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }

                bindFirstData(feedItems);

                if (contentAdapter != null) {
                    contentAdapter.setVideoItems(feedItems, canLoadAll);
                }
                checkLocationId(feedItems);
            } else {
                // An empty batch shows the empty view only when nothing is displayed yet; items
                // already shown stay.
                if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                // A false canLoadAfter puts the footer into its no-more-data state. Pull-down
                // stays enabled only while earlier pages remain.
                if (canLoadAfter) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.setEnableRefresh(dataManager.hasMorePages());
            }
        }

        @Override
        public void onFailed(boolean handlerIsNull) {
            // Failure mirrors the empty case: the empty view shows only when no items are listed,
            // and both refresh indicators stop.
            if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Creates one callback lazily, so adding and removing the listener always use the same
     * instance.
     */
    public final DataCallback getDataCallback() {
        if (dataCallback == null) {
            dataCallback = new DataCallback();
        }
        return dataCallback;
    }

    /**
     * Missing store keys give layer type 1, empty strings for the ids and scene, and 0 for start
     * time and point type.
     */
    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        // 剪辑层级类型
        layerType = getPlaylistData().getInt("video_clip_layer_type", 1);
        // 剪辑层级id
        layerId = getPlaylistData().getStringOrEmpty("video_clip_layer_id");

        locationId = getPlaylistData().getStringOrEmpty("video_clip_location_id");

        startTime = getPlaylistData().getIntOrZero("video_start_time");

        pointId = getPlaylistData().getStringOrEmpty("video_point_id");
        pointType = getPlaylistData().getIntOrZero("video_point_type");

        scene = getPlaylistData().getStringOrEmpty("video_clip_scene");
    }

    /**
     * Cached items are bound at once with canLoadAll true, going through the same first-item and
     * jump steps as DataCallback; if the adapter doesn't exist yet, only those steps run. With no
     * cached items, a request is made instead.
     */
    public final void loadFeedData() {
        List<RalnotixFeedItem.FeedItem> feedItems = dataManager.getFeedItems();
        boolean walk = CollectionUtils.isEmpty(feedItems);
        if (walk) {
            dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, true);
        } else {
            bindFirstData(feedItems);
            if (contentAdapter != null) {
                contentAdapter.setVideoItems(feedItems, true);
            }

            checkLocationId(feedItems);
        }
    }

    @WithTryCatchRuntime
    private void initDolphin() {
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        String uuid = SessionManager.getInstance().getUserInfoCopy().uuid;
    }

    /**
     * Before the location is resolved, prefers the manager's current location id when it is
     * non-empty, then finds that id's index in the batch. It sets firstData on that video, which
     * refreshSelectPosition later passes on through setFirstData. An index not below the batch
     * size marks nothing.
     */
    @WithTryCatchRuntime
    private void bindFirstData(List<RalnotixFeedItem.FeedItem> feedItems) {
        if (!locationResolved) {
            RalnotixFeedItem ralnotixFeedItem = dataManager.getCurrentFeedItem();
            if (ralnotixFeedItem != null) {
                if (!TextUtils.isEmpty(ralnotixFeedItem.getLocationId())) {
                    locationId = ralnotixFeedItem.getLocationId();
                }
            }
            int selectedIndex = dataManager.getCurrentVideoIndexByLocationId(feedItems, locationId);
            if (!CollectionUtils.isEmpty(feedItems) && feedItems.size() > selectedIndex) {
                RalnotixFeedItem.FeedItem selectedItem = feedItems.get(selectedIndex);
                if (selectedItem.getVideoItem() != null) {
                    // 标记为首条数据
                    selectedItem.getVideoItem().firstData = true;
                }
            }
        }
    }

    /**
     * Runs once per load. It jumps the pager to locationId's index, posting the jump so it runs
     * after the adapter has the items, and sets locationResolved right away. If auto_open_window
     * is true in the store and the index is in range, the bottom-layer fragment also opens for
     * that item.
     */
    @WithTryCatchRuntime
    private void checkLocationId(List<RalnotixFeedItem.FeedItem> feedItems) {
        if (!locationResolved) {
            int selectedIndex = dataManager.getCurrentVideoIndexByLocationId(feedItems, locationId);
            viewPager.post(() -> setCurrentPosition(selectedIndex));
            locationResolved = true;
            if (!CollectionUtils.isEmpty(feedItems) && feedItems.size() > selectedIndex
                    && getPlaylistData().getBoolean("auto_open_window", false)) {
                // 自动弹出选集浮层
                RalnotixFeedItem.FeedItem selectedItem = feedItems.get(selectedIndex);
                VideoClipReporter.reportCvLob("c_xuanjifuceng", "v_ralnotix", selectedItem);
                showVideoClipFragment(R.id.fl_container_frame,
                        R.id.fl_container_float, selectedItem, isPlaybackActive(), dataManager);
            }
        }
    }

    /**
     * Jumps without smooth scrolling, so pages in between are not selected on the way.
     */
    public final void setCurrentPosition(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * 上报PV
     */
    @Override
    public void reportPVCauseVip() {
        // Reports the VIP PV with the selected video id, or locationId when none is selected, plus
        // the scene when it is set.
        String cpid = getReportVideoId();
        BasePvLob pvLob = new VideoClipVipPvLob(this);
        pvLob.cpid = cpid;
        ReportManager.getInstance().reportPv("v_ralnotix", pvLob);
    }

    @WithTryCatchRuntime
    private String getReportVideoId() {
        String cpid = locationId;
        // 优先上报当前选中视频的id
        RalnotixFeedItem.FeedItem selectedItem =
                (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        return selectedItem != null && selectedItem.getVideoItem() != null
                ? selectedItem.getVideoItem().getVideoId() : cpid;
    }

    /**
     * Feed exposure is reported once per item through its hasReportFeedShow flag, while the click
     * event is sent on every call.
     */
    public final void reportCurrentFeedShow() {
        RalnotixFeedItem.FeedItem selectedItem =
                (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        // 首次曝光
        if (selectedItem != null && !selectedItem.hasReportFeedShow) {
            selectedItem.hasReportFeedShow = true;
            VideoClipReporter.reportFeedShow(getHostActivity(), selectedItem);
        }
        VideoClipReporter.sendClickEvent("33", selectedItem, "");
    }

    @Override
    public void setRefreshing(boolean playing) {

    }

    @Override
    public boolean isRefreshing() {
        return true;
    }

    @Override
    public void onPageIndexChanged(int position) {

    }


    //=======================================================
    //                    播放器相关
    //=======================================================

    @Override
    public ViewGroup getContainerView() {
        // Null until onInitializeUI has found containerView.
        return containerView != null ? (ViewGroup) containerView.findViewById(R.id.adFullContainer) : null;
    }

    @Override
    public void attachRenderView4Android11Surface() {
        super.attachRenderView4Android11Surface();
        // Only the current page's player view of type 0 or 2 is touched, as getActivePlayerView
        // filters; otherwise nothing happens.
        SuperPlayerView playerView = getActivePlayerView();
        if (playerView != null && playerView.videoView != null) {
            playerView.videoView.setPlayerViewLifeCycleStatus(true);
        }
    }

    @Override
    public void detachRenderView4Android11Surface() {
        super.detachRenderView4Android11Surface();
        SuperPlayerView playerView = getActivePlayerView();
        if (playerView != null && playerView.videoView != null) {
            playerView.videoView.setPlayerViewLifeCycleStatus(false);
        }
    }

    /**
     * 当前播放的view
     */
    private SuperPlayerView getActivePlayerView() {
        SuperPlayerView superPlayerView = null;
        // Looks up the pooled view for the pager's current item. It returns the view only when its
        // player type is 0 or 2, and null for any other type or when the manager or pager is
        // missing.
        if (playerManager != null && viewPager != null) {
            superPlayerView = playerManager.obtainPlayerView(this.viewPager.getCurrentItem());
        }
        if (superPlayerView != null && (superPlayerView.getPlayerType() == 0
                || superPlayerView.getPlayerType() == 2)) {
            return superPlayerView;
        }
        return null;
    }

    /******************************** 播放相关回调 ********************************/

    @Override
    public Store getFeedStore() {
        // Feed store and playlist data return the same store, so keys written through either one
        // are read by both.
        return MoonboxHolder.getMoonbox();
    }

    @Override
    public Store getPlaylistData() {
        return MoonboxHolder.getMoonbox();
    }

    @Override
    public SuperPlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public String getTitle() {
        return scene;
    }

    @Override
    public BeaconSender<RalnotixMessage> getStateObservable() {
        return VideoClipBeaconTower.getBeacon();
    }

    /******************************** 业务相关 ********************************/

    @WithTryCatchRuntime
    private void initEmptyView(View contentView) {
        // Taps on the empty view's content reach onEmptyClick through VideoClipEmptyClickListener.
        emptyLayout = contentView.findViewById(R.id.view_video_clip_empty);
        emptyLayout.setContentOnClickListener(new VideoClipEmptyClickListener(this));
    }

    public final void onBackClick(View view) {
        // The selected item may be null before any page is selected; the host activity is then
        // finished.
        VideoClipReporter.reportBackClick((RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data"));
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    public final void onSettingClick(View view) {
        VideoClipReporter.reportSettingClick((RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data"));
        showSettingView();
    }

    private void onEmptyClick() {
        // Without network the tap does nothing. With network it reloads only when the pager is
        // empty, then calls startDolphin on the init manager.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (contentAdapter != null && CollectionUtils.isEmpty(contentAdapter.getItems())) {
            loadFeedData();
        }
        RalnotixInitManager.getInstance().startDolphin();
    }

    @WithTryCatchRuntime
    private void showSettingView() {
        // An open panel is closed first, so a subtitle panel clears its animation flag before the
        // settings panel replaces it.
        if (settingView != null) {
            hideShowingView();
        }
        if (settingIcon != null) {
            settingIcon.setImageResource(R.drawable.icon_ralnotix_setting_open);
        }
        // The toggles are read from the store, which VideoClipSettingListener updates, so the
        // panel shows the latest values. The speed shows as -1.0 when none is stored.
        barrageEnabled = MoonboxHolder.getMoonbox().getBoolean("cornu_barrage_status", true);
        jumpEnabled = MoonboxHolder.getMoonbox().getBoolean("cornu_vc_jump", true);
        VideoSettingView videoSettingView = new VideoSettingView(getContext());
        RalnotixFeedItem.FeedItem currentItem =
                (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        videoSettingView.bindData(currentItem, MoonboxHolder.getMoonbox().getOr("video_clip_speed", -1.0F),
                barrageEnabled, jumpEnabled);
        videoSettingView.setClickSetting(new VideoClipSettingListener(this));
        settingView = videoSettingView;
        addFullView(fullContainer, videoSettingView);
        VideoClipReporter.reportCvLob("c_cornucopiaplaysetpop", "v_ralnotix", currentItem);
        boolean isVip = false;

        // A second report goes out when any video source of the current router info needs payment;
        // the loop stops at the first such source.
        if (currentItem != null && currentItem.getVideoItem() != null && currentItem.getVideoItem().mVideoTask != null) {
            if (currentItem.getVideoItem().mVideoTask.getCurrentRouterInfo() != null) {
                List<VideoSourcesItem> list = currentItem.getVideoItem().mVideoTask.getCurrentRouterInfo().getVideoSources();
                if (!CollectionUtils.isEmpty(list)) {
                    for (VideoSourcesItem item : list) {
                        if (item.isNeedPay()) {
                            isVip = true;
                            break;
                        }
                    }
                }
            }
        }
        if (isVip) {
            VideoClipReporter.reportCvLob("c_cornucopiaswitchdefpop", "v_ralnotix", currentItem);
        }
    }

    @WithTryCatchRuntime
    private void showHalfSubtitleSettingView(SubtitleSettingView subtitleSettingView) {
        // Records the panel as settingView, so back and hideShowingView can close it and clear the
        // animation flag set here.
        getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", Boolean.TRUE);
        addFullView(fullContainer, subtitleSettingView);
        settingView = subtitleSettingView;
    }

    @WithTryCatchRuntime
    private void hideHalfSubtitleSettingView() {
        getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE);
        hideShowingView();
    }

    /**
     * 切换设置按钮的显示状态
     *
     * @param visible 是否显示设置按钮
     */
    @WithTryCatchRuntime
    public void changeSettingStatus(boolean visible) {
        if (settingIcon != null) {
            settingIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Hiding the icon also closes an open settings panel, but a subtitle panel stays open.
        if (!visible && settingView instanceof VideoSettingView) {
            hideShowingView();
        }
    }

    @WithTryCatchRuntime
    public void removeView(ViewGroup parent, View view) {
        // Removes the view only when it is a direct child of parent; otherwise nothing happens.
        if (isViewAttach(parent, view)) {
            parent.removeView(view);
        }
    }

    @WithTryCatchRuntime
    public void addFullView(ViewGroup parent, View view) {
        // Adds only a view with no parent, clearing the container first so it holds one panel at a
        // time, sized MATCH_PARENT in both directions.
        if (parent != null && view != null && view.getParent() == null) {
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            parent.addView(view, lp);
        }
    }

    @WithTryCatchRuntime
    public boolean isViewAttach(ViewGroup parent, View view) {
        if (view != null && parent != null) {
            int index = parent.indexOfChild(view);
            if (index != -1) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private void hideShowingView() {
        // A subtitle panel clears the animation flag it set when shown. Any panel is removed and
        // forgotten, and the icon returns to its closed image even when no panel was open.
        if (settingView != null) {
            if (settingView instanceof SubtitleSettingView) {
                getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE);
            }
            removeView(fullContainer, settingView);
            settingView = null;
        }
        if (settingIcon != null) {
            settingIcon.setImageResource(R.drawable.icon_ralnotix_setting);
        }
    }

    @WithTryCatchRuntime
    public boolean onKeyDown(int keyCode) {
        // Back closes an open panel and consumes the key. Otherwise it returns false, so the host
        // handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && settingView != null) {
            hideShowingView();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void updateShareTrigger() {
        // The index defaults to -1, so nothing happens until a page has been selected. In range,
        // only the current item rebinds, with a share-trigger payload.
        int currentIndex = (Integer) MoonboxHolder.getMoonbox().getOr("current_selected_index", -1);
        if (contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems()) && currentIndex >= 0 && currentIndex < contentAdapter.getItems().size()) {
            RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) contentAdapter.getItems().get(currentIndex);
            if (feedItem != null) {
                contentAdapter.notifyItemChanged(currentIndex, "pay_load_update_current_share_trigger");
            }
        }
    }

    @WithTryCatchRuntime
    public void foldDeviceChangeNotify() {
        if (contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems())) {
            // The index defaults to 0 here. The current item rebinds with the fold payload, and
            // the list scrolls back to it.
            int currentIndex = getPlaylistData().getIntOrZero("current_selected_index");
            contentAdapter.notifyItemChanged(currentIndex, "pay_load_fold_device_change");
            if (contentAdapter.getRecyclerView() != null) {
                contentAdapter.getRecyclerView().scrollToPosition(currentIndex);
            }
        }
    }

    /**
     * 媒体播放状态回调
     */
    @Override
    @WithTryCatchRuntime
    public void changePlayStatus(FeedItemHolder playStatusEntity) {
        super.changePlayStatus(playStatusEntity);
        if (playStatusEntity != null) {
            // Favorite updates leave the settings icon alone. Position 4 hides the icon and panel,
            // and position 2 shows the icon and lets VideoClipActivity handle the VIP play status.
            if (playStatusEntity.favorite) {
                return;
            }
            if (playStatusEntity.position == 4) {
                changeSettingStatus(false);
            } else if (playStatusEntity.position == 2) {
                changeSettingStatus(true);
                if (mActivity instanceof VideoClipActivity) {
                    ((VideoClipActivity) mActivity).handleVipPlayStatus();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void doVipAuthProcess() {
        // Does nothing before the pager and adapter exist, and logs the deferral inputs before
        // deciding.
        if (viewPager == null || contentAdapter == null) return;
        Logger.i("00", TAG, "doVipAuthProcess mPageStop:" + pageStopped + ",isShowVipHalfWeb:" + isVipHalfWebShowing());
        // 页面停止或会员半屏页展示中时，待恢复后再处理
        if (pageStopped || isVipHalfWebShowing()) {
            pendingVipProcess = true;
        } else {
            pendingVipProcess = false;
            int currentIndex = viewPager.getCurrentItem();
            if (isPositionValid(currentIndex)) {
                RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) contentAdapter.getItems().get(currentIndex);
                // Only an item whose video task already exists is restarted, through
                // refreshSelectPosition, which builds a fresh task with new auth state.
                if (feedItem.getVideoItem() != null && feedItem.getVideoItem().mVideoTask != null) {
                    refreshSelectPosition(currentIndex);
                    Logger.i("00", TAG, "refreshSelectPosition:" + currentIndex);
                }
            }
        }
    }

    /**
     * A half page went away: a VIP refresh it held back (doVipAuthProcess defers while the VIP
     * half page shows) runs now, as onResume replays one.
     */
    public void onHalfFragmentHidden() {
        if (pendingVipProcess) doVipAuthProcess();
    }

    public final boolean isVipHalfWebShowing() {
        // True only while halfFragment is a web view fragment that reports itself shown.
        return halfFragment instanceof XWebViewFragment && ((XWebViewFragment) halfFragment).isShow();
    }

    @WithTryCatchRuntime
    private boolean isPositionValid(int position) {
        // True when the adapter has items and position is below their count.
        return contentAdapter != null
                && !CollectionUtils.isEmpty(contentAdapter.getItems())
                && position < contentAdapter.getItems().size();
    }

    @WithTryCatchRuntime
    public void refreshSelectPosition(int index) {
        // Makes the item at index current. It stores the item, starts a new video task, marks it
        // selected in the adapter, then requests more data when index is near either end.
        RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(index);
        if (null != feedItem) {
            // Stored first, so the page callback's exposure report and the settings panel read
            // this item from now on.
            MoonboxHolder.getMoonbox().put("current_selected_data", feedItem);
            if (feedItem.getVideoItem() != null) {
                HttpClient taskStarter = getTaskStarter();
                // When the host gives no task starter, a client on the shared network executor is
                // built for this task.
                if (taskStarter == null) {
                    CollectCallExecutor policy = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
                    taskStarter = new HttpClient(getContext(), policy, null);
                }
                SmoothPlayerListener playerListener = null;
                // The old task's player listener is carried over, so its listener keeps receiving
                // events from the replacement task.
                if (feedItem.getVideoItem().mVideoTask != null) {
                    playerListener = feedItem.getVideoItem().mVideoTask.playerListener;
                }
                // A new task on every call, bound to dispatchHandler's background looper.
                feedItem.getVideoItem().mVideoTask = new SuperVideoTask(taskStarter, dispatchHandler);
                if (playerListener != null) {
                    feedItem.getVideoItem().mVideoTask.playerListener = playerListener;
                }
                // Request params carry the video id, the item's own point and the firstData mark
                // from bindFirstData. A layer id is added only when the bottom layer's type is 5.
                RalnotixVideoRequestParams params = new RalnotixVideoRequestParams();
                params.setVideoId(feedItem.getVideoItem().getVideoId());
                params.setSource(37);
                params.setPoint(feedItem.getVideoItem().getPoint());
                params.setPlayType(2);
                params.setFirstData(feedItem.getVideoItem().firstData);
                if (null != feedItem.getBottomLayer()) {
                    if (feedItem.getBottomLayer().layerType == 5) {
                        params.setLayerId(feedItem.getBottomLayer().layerId);
                    }
                }
                // Only the first playback of the entry video uses the passed point and start time.
                // The point is also saved on the item, and pointApplied stops it from being
                // applied again.
                if (!pointApplied && feedItem.getVideoItem().getVideoId().equals(locationId)) {
                    // 首次进入时使用传入的起播点位
                    RalnotixFeedItem.FeedItem.VideoItem.Point point = new RalnotixFeedItem.FeedItem.VideoItem.Point();
                    point.setPointId(pointId);
                    point.setPointType(pointType + "");
                    feedItem.getVideoItem().setPoint(point);
                    params.setPoint(point);
                    params.setStartTime(startTime);
                    pointApplied = true;
                }
                feedItem.getVideoItem().mVideoTask.startTask(params);
            }
            contentAdapter.setSelectedPosition(index);
        }
        // Example with 10 items: index 7 to 9 requests the next page if isHasMore, and index 0
        // requests earlier pages if hasMorePages. With 3 or fewer items, index 0 already meets the
        // first test, so the earlier-page request is not reached.
        if (index >= contentAdapter.getItems().size() - PRELOAD_THRESHOLD) {
            if (dataManager.isHasMore()) {
                dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, true);
            }
        } else if (index == 0) {
            if (dataManager.hasMorePages()) {
                // 拉取最前面的数据
                dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, false);
            }
        }
    }

    @WithTryCatchRuntime
    private void doubleClick(float x, float y) {
        // Same range check as updateShareTrigger. The point travels as a payload, so the current
        // item handles the double click at x, y.
        int currentIndex = (Integer) MoonboxHolder.getMoonbox().getOr("current_selected_index", -1);
        if (contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems()) && currentIndex >= 0 && currentIndex < contentAdapter.getItems().size()) {
            RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(currentIndex);
            if (feedItem != null) {
                contentAdapter.notifyItemChanged(currentIndex, new RalnotixPraiseShareHelper.Point(x, y));
            }
        }
    }

    public final void initTopNavigation(View rootView) {
        // Pushes the top navigation down by the status bar height, since the status bar was made
        // immersive.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        View view = rootView.findViewById(R.id.ll_container_top_navigation);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
    }

    public final void initViewPager(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager_video_clip);
        // Pages scroll vertically. The adapter starts with an empty list that setVideoItems fills
        // later, and no adapter is set without a host activity.
        viewPager.registerOnPageChangeCallback(new VideoClipPageChangeCallback(this));
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        if (getHostActivity() != null) {
            List<RalnotixFeedItem.FeedItem> itemList = new ArrayList<>();
            contentAdapter = new RalnotixContentAdapter(getHostActivity(), itemList, this);
            viewPager.setAdapter(contentAdapter);
        }
    }

    /**
     * Static bridges that let the package's listener and callback classes reach this fragment's
     * members.
     */
    public static void notifyCreditPause(VideoClipFragment fragment, int position) {
        fragment.notifyCreditMissionPause(position);
    }

    public static boolean checkPositionValid(VideoClipFragment fragment, int position) {
        return fragment.isPositionValid(position);
    }

    public static RalnotixContentAdapter getAdapterForBind(VideoClipFragment fragment) {
        return fragment.contentAdapter;
    }

    public static void reportCurrentFeedShowOf(VideoClipFragment fragment) {
        fragment.reportCurrentFeedShow();
    }

    public static void dismissShowingView(VideoClipFragment fragment) {
        fragment.hideShowingView();
    }

    public static String getScene(VideoClipFragment fragment) {
        return fragment.scene;
    }

    public static View getSettingView(VideoClipFragment fragment) {
        return fragment.settingView;
    }

    public static void setBarrageEnabled(VideoClipFragment fragment, boolean enabled) {
        fragment.barrageEnabled = enabled;
    }

    public static void setJumpEnabled(VideoClipFragment fragment, boolean enabled) {
        fragment.jumpEnabled = enabled;
    }

    public static void triggerEmptyClick(VideoClipFragment fragment) {
        fragment.onEmptyClick();
    }
}
