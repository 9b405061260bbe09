/*
 * Runs a full-screen music clip page: a vertical ViewPager2 lists feed items that
 * VideoClipDataManager fetches page by page in either direction, and playback of the selected page
 * goes through the CornPlayMusicManager singleton. The fragment and the playback side stay in step
 * through a shared moonbox Store, whose keys "current_selected_index",
 * "current_selected_play_status" and "current_selected_data" drive paging, credit missions and
 * replay. Beacon messages handle sharing, restarts and selection from a bottom control, and VIP
 * authorization either shows a tip dialog or opens a web pay page. The lifecycle order matters:
 * onCreate builds the HTTP client and a player manager, onInitializeUI reads arguments and builds
 * the views and observers, onInitializeData wires or restores the data manager and requests the
 * first page, and onDestroy cancels requests and unregisters everything.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.RalnotixApiUrls;
import com.rallerel.oversea.ralnotix.RalnotixBeaconTower;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicDataEntity;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.music.fragment.MusicVipTipDialog;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.clip.video.data.ClipDataListener;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.player.AuthInfoChecker;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.ui.CommonEmptyLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.refresh.MGRefreshFooter;

import app.core.AppContext;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixVideoReportCallback;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.music3.ComponentActionListener;
import app.vip.report.VipPlayReporter;
import channel.AppSession;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import player.message.RalnotixMessage;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import route.Router;
import provider.ShareProvider;
import videoclip.MoonboxHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receives data results through onSuccess/onFailed as a ClipDataListener, hands the shared Store
 * and player manager to the adapter as a FeedPlaybackHost, gets beacon messages in
 * onChanged(RalnotixMessage) and learns of started playback through onPlay.
 */
public class MusicClipFragment extends RootFragment implements ClipDataListener, FeedPlaybackHost,
        BeaconListener2<RalnotixMessage>, CornPlayMusicManager.PlayCallBack {

    /**
     * Pages are vertical, and each selected page index is the playback position passed to
     * CornPlayMusicManager.play.
     */
    public ViewPager2 viewPager;
    public RalnotixContentAdapter contentAdapter;
    /**
     * Built in onCreate with a pool of one. On restore, onInitializeData replaces it with the
     * instance the singleton already holds.
     */
    public SuperPlayerManager playerManager;

    /**
     * 从保存状态恢复时为true，此时首个选中位置不重新触发播放
     */
    public boolean restored;

    /**
     * Holds the flContainer sub-view found in onInitializeUI, not the root view, so
     * getContainerView searches only inside that container.
     */
    public View contentView;
    public MGRefreshLayout refreshLayout;
    public CommonEmptyLayout emptyLayout;
    public MusicVipTipDialog vipTipDialog;
    /**
     * 用户信息变更
     */
    public static final int MSG_USER_INFO_CHANGED = 1;

    /**
     * Runs requests on the shared network executor, and onDestroy cancels every call still
     * pending.
     */
    public CollectCallExecutor executor;

    /**
     * Set to null in onDestroy, so getTaskStarter returns null after destruction and onMessage
     * checks for that.
     */
    public HttpClient taskStarter;

    public String scene; //场景，用于getTitle
    /**
     * processBundle fills this and the next fields from the shared Store, and they are passed
     * unchanged to every dataManager.requestData call.
     */
    public int layerType;

    public String layerId;

    public String locationId;

    public String pointId;

    public int pointType;

    public int startTime;

    public VideoClipDataManager dataManager;

    /**
     * Latched to true once the pager has been scrolled to the entry for locationId, so later pages
     * never move the selection back.
     */
    public boolean musicIndexScrolled;

    /**
     * vip鉴权回调
     */
    public final Observer2<MusicSourceBean.AuthInfo> authObserver = new Observer2<MusicSourceBean.AuthInfo>() {
        @Override
        public void onChanged(@Nullable @org.jetbrains.annotations.Nullable MusicSourceBean.AuthInfo authInfo) {

        }
    };

    /** 当前播放元素下标 */
    public final Observer2<Integer> indexObserver = new Observer2<Integer>() {
        @Override
        @WithTryCatchRuntime
        public void onChanged(@Nullable Integer integer) {
            // Moves the pager only when the stored index differs from the current page and is
            // below the item count. For example, a stored 5 with the pager on 3 and 10 items jumps
            // straight to 5 with no animation.
            if (integer != null && integer != viewPager.getCurrentItem()) {
                if (contentAdapter != null && integer < contentAdapter.getItemCount()) {
                    try {
                        // Logging sits in its own try because the item or its music item may be
                        // null, and a failure here must not skip the page change below.
                        Log.v("xxxxxxx", "选中index=" + integer + "--数据id=" + contentAdapter.getItems().get(integer).getMusicItem().musicId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewPager.setCurrentItem(integer, false);
                    contentAdapter.notifyItemChanged(integer);
                }
            }
        }
    };

    public final Observer2<FeedItemHolder> playStatusObserver = new Observer2<FeedItemHolder>() {
        @Override
        @WithTryCatchRuntime
        public void onChanged(@Nullable FeedItemHolder playStatusEntity) {
            // The entity's position field carries the play status. 0 stops the credit mission, 2
            // starts it when pinned is false, and 3 or pinned true pauses it. Any other status
            // with pinned false leaves the mission alone. For example, status 2 with pinned true
            // lands in the pause branch.
            if (playStatusEntity != null) {
                Logger2.debug("testwxy", "status:" + playStatusEntity.position + ",isBuffering：" + playStatusEntity.pinned + ",isFromAD:" + playStatusEntity.favorite);
                String musicId = "";
                if (playStatusEntity.music != null && !TextUtils.isEmpty(playStatusEntity.music.musicId)) {
                    musicId = playStatusEntity.music.musicId;
                }
                int status = playStatusEntity.position;
                if (status == 0) { //释放
                    RalnotixCreditWidgetHolder.getInstance().stopMission(getPageName(), musicId, 0);
                } else if (status != 3 && !playStatusEntity.pinned) {
                    if (status == 2) { //播放中
                        RalnotixCreditWidgetHolder.getInstance().startMission(getPageName(), musicId, 0);
                    }
                } else {
                    RalnotixCreditWidgetHolder.getInstance().pauseMission();
                }
            }
        }
    };

    public AuthInfoChecker vipAuthListener = new AuthInfoChecker() {
        @Override
        public boolean isAuthorized(final MusicSourceBean.AuthInfo authInfo) {
            // Returns false while the host activity is finishing or destroyed or the fragment is
            // detached. Otherwise it returns true even when no pay_info exists and so no dialog is
            // shown.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || !isAdded()
                    || isDestroyed()) {
                return false;
            }
            // Closes any earlier dialog first, so at most one VIP tip dialog is added under the
            // tag.
            dismissVipTipDialog();
            if (authInfo != null && authInfo.pay_info != null) {
                vipTipDialog = new MusicVipTipDialog();
                vipTipDialog.setPayInfo(authInfo.pay_info);
                vipTipDialog.setCallback(actionListener);
                // Allows state loss so that adding the dialog after the activity saved its state
                // does not throw.
                getChildFragmentManager().beginTransaction().add(vipTipDialog, "MusicVipTipDialog").commitAllowingStateLoss();
            }
            return true;
        }
    };

    public ComponentActionListener actionListener = new ComponentActionListener() {
        @Override
        public void onActionClick(final MusicSourceBean.AuthInfo.PayInfo.Info.Component.Action action, View view, boolean isExperience) {
            if (getActivity() == null || getActivity().isFinishing() || isDestroyed()) {
                return;
            }
            dismissVipTipDialog();
            // In teen mode the toast is shown and no pay or login page is opened.
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.teen_mode_unavailable));
                return;
            }
            // Without an action the generic VIP pay page opens, with no half-screen cashier, no
            // tag_ext and no single-pay flag.
            if (action == null) {
                gotoPay("VIPFirst", -1, null, isExperience);
                return;
            }
            // 1秒内重复点击忽略
            long curTime = System.currentTimeMillis();
            // The view tag stores the time of the last accepted click in milliseconds. A click at
            // 1000 followed by one at 1500 drops the second, and rejected clicks do not update the
            // tag.
            if (view != null) {
                if (view.getTag() instanceof Long && (curTime - (Long) view.getTag()) < 1000) {
                    return;
                }
                view.setTag(curTime);
            }
            // An action that has a URL always opens it in the web activity with request code 201,
            // and the tag switch below is skipped.
            if (!TextUtils.isEmpty(action.url)) {
                String path = action.url;
                Map<String, String> params = new HashMap<>();
                if (!params.isEmpty()) {
                    path = UrlUtils.setParams(path, params);
                }
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url", path)
                        .build()
                        .navigateForResult(getActivity(), 201);
                return;
            }
            // Tag 10010 opens the login page. Every other tag, 10001 included, goes to the pay
            // page with the action, and 10001 also sets a report location first.
            switch (action.tag) {
                case 10010:
                    //进入登录页
                    new Router.RouterBuilder()
                            .withPath("/mglogin/ImgoLoginActivity")
                            .build()
                            .navigateFrom(getActivity());
                    break;
                case 10001:
                    VipPlayReporter.setClocation("20319");
                    gotoPay("VIPFirst", -1, action, isExperience);
                    break;
                default:
                    gotoPay("VIPFirst", -1, action, isExperience);
                    break;
            }
        }

        @Override
        public void onMessage(String msg) {
            // Sends the message string as a request with empty params and no callback. After
            // onDestroy the client is null and nothing is sent.
            if (getTaskStarter() != null) {
                getTaskStarter().request(msg, new HttpParams(), null);
            }
        }
    };

    public final SessionManager.LoginStateListener sessionListener = new SessionManager.LoginStateListener() {
        @Override
        public void onLoginChanged(@Nullable UserInfo userInfo) {
            // Only a logged-in state queues MSG_USER_INFO_CHANGED, which onHandleMessage turns
            // into a replay of the current page. The beacon post below runs whenever userInfo is
            // non-null, logged in or not.
            if (SessionManager.isLoggedIn()) {
                sendMessage(MSG_USER_INFO_CHANGED);
            }
            if (userInfo != null) {
                RalnotixBeaconTower.getRalnotixBeacon().post(BeaconBuilder.create(RalnotixMessage.class, "ACTION_USER_INFO_CHANGED")
                        .withData(userInfo)
                        .build());
            }
        }
    };

    @WithTryCatchRuntime
    public static MusicClipFragment newInstance(Bundle bundleData) {
        MusicClipFragment fragment = new MusicClipFragment();
        fragment.setArguments(bundleData);
        return fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTTP client depends on this executor, so the two are created together here and torn
        // down together in onDestroy.
        executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        taskStarter = new HttpClient(getActivity(), executor, null);
        initDolphin();
        // Subscribes this fragment, with its own lifecycle, to the video clip beacon, whose
        // messages arrive in onChanged.
        getStateObservable().observe(this, this);
        // Cleared here and set again only by the restore branch of onInitializeData.
        restored = false;
        // The player manager starts disabled with its display flag off. CornPlayMusicManager
        // receives it in onInitializeData and drives playback through it.
        playerManager = SuperPlayerManager.createWithPoolSize(1);
        playerManager.setEnabled(false);
        playerManager.setDisplayFlag(false);
        playerManager.setVideoType(ReportParams.VideoType.TREASURE_VOD);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.layout_cornu_video_clip_fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        //参数处理
        processBundle();
        //点位播放需要常亮
        ScreenUtil.keepScreenOn(getActivity());
        RalnotixCreditWidgetHolder.getInstance().enterPage(this);
        // Publishes the HTTP client and a foreground flag in the shared Store so other components
        // reading those keys can use them.
        getFeedStore().put("cornu_task_starter", getTaskStarter());
        getFeedStore().put("cornu_is_front", true);
        //初始化顶导
        initTopNavigation(contentView);
        // Assigns the field from a lookup on the parameter of the same name, so later uses of the
        // field refer to this container and not the root.
        this.contentView = contentView.findViewById(R.id.flContainer_video_clip);
        refreshLayout = contentView.findViewById(R.id.srl_pager_video_clip);
        contentView.findViewById(R.id.iv_ralnotix_nav_right).setVisibility(View.GONE);
        // Pull-down and auto load-more start off. setRefreshStatus later turns pull-down on only
        // when earlier pages exist.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableAutoLoadMore(false);
        RefreshFooter footer = refreshLayout.getRefreshFooter();
        if (footer instanceof MGRefreshFooter) {
            ((MGRefreshFooter) footer).enableNoMoreData();
        }
        //设置refresh footer事件
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefreshPrevious);
        //设置footer字体颜色
        refreshLayout.setFooterColors(ContextCompat.getColor(AppContext.getContext(), R.color.color_000000),
                ContextCompat.getColor(AppContext.getContext(), R.color.color_666666));
        refreshLayout.setFooterText(mContext.getString(R.string.jbp_no_more_data));
        //视频列表初始化
        initViewPager(contentView);
        //空页面初始化
        initEmptyView(contentView);
        contentView.findViewById(R.id.iv_video_clip_back)
                .setOnClickListener(new BackClickListener());
        // Hands the start time and location id read by processBundle to the player manager, so it
        // needs processBundle to have run first.
        playerManager.cachePosition(2, locationId, startTime);
        // Both Store observers and the session listener are registered here and removed in
        // onDestroy.
        getFeedStore().observe("current_selected_play_status", playStatusObserver);
        getFeedStore().observe("current_selected_index", indexObserver);
        SessionManager.getInstance().addListener(sessionListener);
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only a VideoClipActivity host releases the music manager and finishes. Under any
            // other host the back button does nothing.
            if (getActivity() != null && (getActivity() instanceof VideoClipActivity)) {
                VideoClipActivity videoClipActivity = (VideoClipActivity) getActivity();
                CornPlayMusicManager.getInstance().release(videoClipActivity);
                getActivity().finish();
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // A null saved state means a fresh start: a new data manager is published in the Store
        // under "music_data_manager" and handed to the singleton along with the player manager and
        // auth listener, and the playback service is started.
        if (savedInstanceState == null) {
            dataManager = new VideoClipDataManager();
            dataManager.addDataListener(this);
            MoonboxHolder.getMoonbox().put("music_data_manager", dataManager);
            CornPlayMusicManager.getInstance().setPlayerManager(playerManager);
            CornPlayMusicManager.getInstance().setDataManager(dataManager, mActivity != null ? mActivity.toString() : "");
            CornPlayMusicManager.getInstance().setAuthListener(vipAuthListener);
            CornPlayMusicManager.startPlaybackService(getActivity());
        } else {
            // On restore the first page selection must not restart playback. The singleton's data
            // manager and player manager are reused and only created again when it has none.
            restored = true;
            dataManager = CornPlayMusicManager.getInstance().getDataManager();
            if (dataManager == null) {
                dataManager = new VideoClipDataManager();
                MoonboxHolder.getMoonbox().put("music_data_manager", dataManager);
                CornPlayMusicManager.getInstance().setDataManager(dataManager, mActivity != null ? mActivity.toString() : "");
            }

            dataManager.addDataListener(this);
            CornPlayMusicManager.getInstance().setAuthListener(vipAuthListener);
            // Replaces the player manager built in onCreate with the one the singleton still
            // holds, so playback continues on the existing player.
            playerManager = CornPlayMusicManager.getInstance().getPlayerManager();
            if (playerManager == null) {
                playerManager = SuperPlayerManager.createWithPoolSize(1);
                playerManager.setEnabled(false);
                playerManager.setDisplayFlag(false);
                playerManager.setVideoType(ReportParams.VideoType.TREASURE_VOD);
                CornPlayMusicManager.getInstance().setPlayerManager(playerManager);
                CornPlayMusicManager.startPlaybackService(getActivity());
            }
        }
        // Both paths end here, so a restored manager that still has items shows them without a
        // network request.
        firstRequestListData();
    }

    public boolean isOrientationEnable() {
        return false;
    }

    /**
     * 适配顶部状态栏高度
     */
    @WithTryCatchRuntime
    private void initTopNavigation(View root) {
        // Pushes the top navigation below the status bar by setting its top margin to the status
        // bar height.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        //调整上移的高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.findViewById(R.id.ll_container_top_navigation).getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
    }

    /**
     * 视图分页容器初始化
     *
     * @param viewGroup
     */
    @WithTryCatchRuntime
    private void initViewPager(View viewGroup) {
        // 创建视图分页容器
        viewPager = viewGroup.findViewById(R.id.view_pager_video_clip);
        // Each selection first pauses the credit mission if the index changed. Playback is then
        // asked for only when the page holds an item different from "current_selected_data". When
        // it is the same item, only the restored flag is cleared.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @WithTryCatchRuntime
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                long startTime = System.currentTimeMillis();
                notifyCreditMissionPause(position);
                if (isPositionValid(position)) {
                    RalnotixFeedItem.FeedItem currentFeedItem = contentAdapter.getItems().get(position);
                    if (currentFeedItem != null) {
                        Logger2.debug("xxxxxxll", "1111 position = " + position);
                        if (currentFeedItem != MoonboxHolder.getMoonbox().get("current_selected_data")) {
                            Logger2.debug("xxxxxxll", "2222 position = " + position);
                            refreshSelectPosition(position);
                        } else {
                            restored = false;
                        }
                    }
                }
                long endTime = System.currentTimeMillis();
                Logger2.debug("testwxy", "onPageSelected position:" + position + ",costTIme:" + (endTime - startTime));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Vertical orientation gives swipe-up and swipe-down paging, which matches the load-more
        // and load-previous handlers.
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        if (getActivity() != null) {
            // The adapter exists only when an activity is attached, which is why other methods
            // check contentAdapter for null.
            contentAdapter = new RalnotixContentAdapter(getActivity(), new ArrayList<>(), this);
            viewPager.setAdapter(contentAdapter);
        }
    }

    /**
     * 调整当前选中位置
     *
     * @param position
     */
    @WithTryCatchRuntime
    private void refreshSelectPosition(int position) {
        // Skips playback for the first selection after a restore and then clears the flag. For
        // example, with restored true, selecting page 4 plays nothing, and a later selection of
        // page 5 calls play(5).
        if (!restored) {
            CornPlayMusicManager.getInstance().play(position, this);
        }
        restored = false;
        dismissVipTipDialog();
    }

    /**
     * 检查视频元素选中位置是否有效
     *
     * @param position 视频元素当前选中位置
     * @return boolean 位置是否有效
     */
    @WithTryCatchRuntime
    private boolean isPositionValid(int position) {
        // A position is valid when the adapter has items and the position is below their count.
        // With 3 items, position 3 is invalid.
        return contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems()) &&
                position < contentAdapter.getItems().size();
    }

    /**
     * 当页面变化事件时，暂停积分任务
     *
     * @param position
     */
    @WithTryCatchRuntime
    public void notifyCreditMissionPause(int position) {
        // A missing stored index reads as 0, so selecting page 0 before any index is stored does
        // not pause the mission.
        if (getPlaylistData().getIntOrZero("current_selected_index") != position) {
            RalnotixCreditWidgetHolder.getInstance().pauseMission();
        }
    }

    /**
     * 首次进入页面需要初始化请求
     */
    @WithTryCatchRuntime
    private void firstRequestListData() {
        // Without cached items it requests the next page. With cached items it shows them, syncs
        // the header and footer state from the manager and scrolls to the entry for locationId.
        if (dataManager == null) {
            return;
        }

        List<RalnotixFeedItem.FeedItem> feedItems = dataManager.getFeedItems();
        if (CollectionUtils.isEmpty(feedItems)) { //本地缓存dataManager视频列表信息不存在时
            dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, true);
        } else { //本地缓存dataManager存在
            if (contentAdapter != null) {
                contentAdapter.setVideoItems(feedItems, true);
            }
            setRefreshStatus(dataManager.isHasMore(), dataManager.hasMorePages());
            //定位locationId
            checkLocationId(feedItems);
        }
    }

    private void onEmptyViewClick(View view) {
        onEmptyClick();
    }

    @WithTryCatchRuntime
    private void initEmptyView(View contentView) {
        emptyLayout = contentView.findViewById(R.id.view_video_clip_empty);
        emptyLayout.setContentOnClickListener(this::onEmptyViewClick);
    }

    @WithTryCatchRuntime
    private void onEmptyClick() {
        // Retries only with a network connection and only while the list is still empty, so a tap
        // on a filled list does nothing.
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (contentAdapter != null && CollectionUtils.isEmpty(contentAdapter.getItems())) {
            firstRequestListData();
        }
    }

    /**
     * 首次拿到列表时定位到locationId对应的位置
     */
    @WithTryCatchRuntime
    private void checkLocationId(List<RalnotixFeedItem.FeedItem> feedItemList) {
        // The target index comes from matching locationId against the given list. The scroll is
        // posted so it runs after the pager lays out the new items, and the flag is set when the
        // scroll is scheduled so later pages skip this.
        if (!musicIndexScrolled) {
            if (dataManager != null && viewPager != null) {
                final int scrollPosition = dataManager.getCurrentMusicIndex(feedItemList, locationId);
                viewPager.post(() -> scrollToItem(scrollPosition));
                musicIndexScrolled = true;
            }
        }
    }

    private void scrollToItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * 加载下一页
     *
     * @param refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The true flag requests the following page. When the manager reports no more pages, only
        // a toast is shown.
        if (dataManager.isHasMore()) {
            dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, true);
        } else {
            ToastUtils.showBottomResourceToast(R.string.jbp_no_more_data);
        }
    }

    /**
     * 加载上一页
     *
     * @param refreshLayout
     */
    private void onRefreshPrevious(RefreshLayout refreshLayout) {
        // The false flag requests the preceding page, guarded by hasMorePages the same way
        // load-more is guarded by isHasMore.
        if (dataManager.hasMorePages()) {
            dataManager.requestData(getTaskStarter(), layerType, layerId, locationId, pointType, pointId, false);
        } else {
            ToastUtils.showBottomResourceToast(R.string.jbp_no_more_data);
        }
    }

    /**
     * 数据请求成功后，刷新contentAdaptor
     *
     * @param items
     * @param isLoadNext 分页加载方向
     * @param hasNext    分页是否有下一页
     */
    @WithTryCatchRuntime
    @Override
    public void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean isLoadNext, boolean hasNext) {
        // A non-empty page hides the empty view and goes to the adapter with its direction. An
        // empty page shows the empty view only if nothing has been loaded before.
        if (!CollectionUtils.isEmpty(items)) {
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (contentAdapter != null) {
                contentAdapter.setVideoItems(items, isLoadNext);
            }
            checkLocationId(items);
        } else {
            if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        if (dataManager != null) {
            // The footer follows hasNext from this response, while pull-down follows the manager's
            // record of earlier pages.
            setRefreshStatus(hasNext, dataManager.hasMorePages());
        }
    }

    /**
     * 数据请求失败
     *
     * @param isLoadNext
     */
    @WithTryCatchRuntime
    @Override
    public void onFailed(boolean isLoadNext) {
        // A failure keeps whatever is already listed and shows the empty view only when nothing
        // is. Both animations are finished so neither spinner keeps running.
        if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 设置刷新加载状态
     *
     * @param hasNext
     * @param hasPre
     */
    @WithTryCatchRuntime
    private void setRefreshStatus(boolean hasNext, boolean hasPre) {
        // Always ends the pull-down animation. The footer either finishes normally or switches to
        // its no-more-data state, and pull-down is enabled only when earlier pages exist. For
        // example, hasNext false and hasPre true shows the no-more footer and allows pulling down.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (hasNext) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            refreshLayout.setEnableRefresh(hasPre);
        }
    }

    /**
     * 读取页面参数
     */
    @WithTryCatchRuntime
    private void processBundle() {
        // Values come from the shared Store, not the fragment arguments. layerType defaults to 1,
        // the other ints to 0 and the strings to empty.
        layerType = getPlaylistData().getInt("video_clip_layer_type", 1);
        layerId = getPlaylistData().getStringOrEmpty("video_clip_layer_id");
        locationId = getPlaylistData().getStringOrEmpty("video_clip_location_id");
        startTime = getPlaylistData().getIntOrZero("video_start_time");
        pointId = getPlaylistData().getStringOrEmpty("video_point_id");
        pointType = getPlaylistData().getIntOrZero("video_point_type");
        scene = getPlaylistData().getStringOrEmpty("video_clip_scene");
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(RalnotixMessage ralnotixMessage) {
        // Share messages act only when their payload is a feed ShareInfo. The restart message
        // replays the stored index, defaulting to 0, with the extra flag true. The bottom-change
        // message selects mIntValue when it is below the item count.
        if (ralnotixMessage == null) {
            return;
        }
        switch (ralnotixMessage.mAction) {
            //分享
            case "ACTION_AUDIO_SHARE":
                Object object = ralnotixMessage.mObjectValue;
                if (object instanceof RalnotixFeedItem.FeedItem.ShareInfo) {
                    startShare((RalnotixFeedItem.FeedItem.ShareInfo) object);
                }
                break;
            case "ACTION_RESTART_PLAY_MUSIC":
                int selectIndex = MoonboxHolder.getMoonbox().getInt("current_selected_index", 0);
                CornPlayMusicManager.getInstance().play(selectIndex, this, true);
                break;
            case "ACTION_CHANGE_MUSIC_FROM_BOTTOM":
                int location = ralnotixMessage.mIntValue;
                if (viewPager != null) {
                    if (contentAdapter != null && contentAdapter.getItemCount() > location) {
                        // Changing the page here triggers onPageSelected, which decides whether
                        // playback must switch.
                        viewPager.setCurrentItem(location, false);
                        contentAdapter.notifyItemChanged(location);
                    }
                }
                break;
        }
    }

    @WithTryCatchRuntime
    private void startShare(RalnotixFeedItem.FeedItem.ShareInfo info) {
        if (info == null) {
            return;
        }
        // The share dialog is filled from the feed item's image, title, URL and description and
        // opened through the share provider found by its ARouter path.
        ShareInfo shareInfo = new ShareInfo(info.image, info.title, info.url, info.desc);
        shareInfo.setTypeList(new int[]{1, 0, 8, 2, 3});
        ((ShareProvider) ARouter.getInstance().build("/share/provider").navigation())
                .goShare(getActivity(), shareInfo, 8, null);
    }

    @Override
    public boolean isPlaybackActive() {
        // Always reports no active playback to callers of the host interface.
        return false;
    }

    @Override
    public Store getFeedStore() {
        // getFeedStore and getPlaylistData return the same Store, so a key written through one is
        // read through the other.
        return MoonboxHolder.getMoonbox();
    }

    @Override
    public String getVideoId3() {
        return "song_ralnotixPlayer";
    }

    @Override
    public SuperPlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public Store getPlaylistData() {
        return MoonboxHolder.getMoonbox();
    }

    /**
     * 获取当前位置的播放器视图，仅返回类型为0或2的
     */
    private SuperPlayerView getCurrentPlayerView() {
        // Looks up the player view for the current pager item and returns it only when its player
        // type is 0 or 2. Otherwise it returns null.
        if (playerManager != null && viewPager != null) {
            SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
            if (playerView != null && (playerView.getPlayerType() == 0 || playerView.getPlayerType() == 2)) {
                return playerView;
            }
        }
        return null;
    }

    public void attachRenderView4Android11Surface() {
        //1.获取当前的playerView
        SuperPlayerView playerView = getCurrentPlayerView();
        //获取mgtvsuperVideo
        if (playerView != null && playerView.videoView != null) {
            // Marks the current video view's lifecycle as active. When there is no matching player
            // view this and the detach call below do nothing.
            playerView.videoView.setPlayerViewLifeCycleStatus(true);
        }
    }

    @Override
    public ViewGroup getContainerView() {
        // Returns null before onInitializeUI has set contentView.
        return contentView != null ? (ViewGroup) contentView.findViewById(R.id.adFullContainer) : null;
    }

    public void detachRenderView4Android11Surface() {
        //1.获取当前的playerView
        SuperPlayerView playerView = getCurrentPlayerView();
        //获取mgtvsuperVideo
        if (playerView != null && playerView.videoView != null) {
            playerView.videoView.setPlayerViewLifeCycleStatus(false);
        }
    }

    /**
     * 折叠屏切换上屏下屏通知当前页面
     */
    @WithTryCatchRuntime
    public void foldDeviceChangeNotify() {
        // Rebinds the stored current index with a fold-change payload so the adapter can update
        // that item in place, then scrolls the recycler view back to it. An empty list is skipped.
        if (contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems())) {
            int pos = getPlaylistData().getIntOrZero("current_selected_index");
            contentAdapter.notifyItemChanged(pos, "pay_load_fold_device_change");
            if (contentAdapter.getRecyclerView() != null) {
                contentAdapter.getRecyclerView().scrollToPosition(pos);
            }
        }

    }

    @Override
    public String getTitle() {
        // Returns the scene read by processBundle, which is empty when it was not supplied.
        return scene;
    }

    @Override
    public String getSubtitle() {
        return MusicClipFragment.class.getSimpleName();
    }

    public String getPageName() {
        return "page_other";
    }

    @Override
    public String getPageId() {
        return "103";
    }

    @WithTryCatchRuntime
    private void initDolphin() {
        // Reads the user's uuid only when a user is logged in.
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        String uuid = SessionManager.getInstance().getUserInfoCopy().uuid;
    }

    @Override
    public BeaconSender<RalnotixMessage> getStateObservable() {
        return VideoClipBeaconTower.getBeacon();
    }

    public void onActivityFinish() {
        // The credit holder is destroyed for this page here, not in onDestroy.
        RalnotixCreditWidgetHolder.getInstance().destroy(this);
    }

    @Override
    public void onDestroy() {
        // Cancels pending calls, drops the HTTP client, clears the singleton's auth listener so it
        // no longer calls back into this fragment, and removes the observers and listener added in
        // onInitializeUI. Playback itself is released only by the back button.
        super.onDestroy();
        if (executor != null) {
            executor.cancelAll();
        }
        taskStarter = null;
        CornPlayMusicManager.getInstance().setAuthListener(null);
        getFeedStore().removeObserver("current_selected_play_status", playStatusObserver);
        getFeedStore().removeObserver("current_selected_index", indexObserver);
        SessionManager.getInstance().removeListener(sessionListener);
    }

    public HttpClient getTaskStarter() {
        return taskStarter;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // MSG_USER_INFO_CHANGED, posted by the session listener after login, replays the current
        // page so authorization is checked again.
        switch (msg.what) {
            case MSG_USER_INFO_CHANGED:
                onUserInfoChange();
                break;
        }
    }

    @WithTryCatchRuntime
    private void onUserInfoChange() {
        doVipAuthProcess();
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        RalnotixFeedItem.FeedItem currentFeedItem = (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get
                ("current_selected_data");
        String musicId = "";
        String albumId = "";
        if (currentFeedItem != null && currentFeedItem.getMusicItem() != null) {
            musicId = currentFeedItem.getMusicItem().musicId;
            if (currentFeedItem.getMusicItem().album != null) {
                albumId = currentFeedItem.getMusicItem().album.albumId;
            }
        }
        // Attaches the credit widget to the content container with the new visibility, so the
        // widget follows this page's visibility.
        RalnotixCreditWidgetHolder.getInstance().attachTo(new RalnotixVideoReportCallback(), contentView, isVisibleToUser);

    }

    @Override
    public void onPlay(RalnotixFeedItem.FeedItem item, int position) {
        if (item != null) {
            try {
                Log.v("xxxxxxx", "startPlayCallBack 选中index=" + position + "--数据id=" + item.getMusicItem().musicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks the played position as selected in the adapter. A null item leaves the
            // selection unchanged.
            contentAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public String observerType() {
        return null;
    }

    @WithTryCatchRuntime
    private void gotoPay(String iapType, int definition, MusicSourceBean.AuthInfo.PayInfo.Info.Component.Action action,
                         boolean justlook) {
        // The same host and teen-mode guards as the action listener apply, so callers that enter
        // here directly are checked as well.
        if (getActivity() == null || getActivity().isFinishing() || isDestroyed()) {
            return;
        }
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.teen_mode_unavailable));
            return;
        }
        RequestParamsBuilder reqParams = new RequestParamsBuilder();
        reqParams.putString("iapType", iapType);
        reqParams.putString("sourceFrom", "player");
        reqParams.putString("sourceType", "VOD");
        // The last play id is sent as the scene parameter only when it is non-empty.
        if (!TextUtils.isEmpty(AppSession.getInstance().lastPlayId)) {
            reqParams.putString("scene", AppSession.getInstance().lastPlayId);
        }
        reqParams.putString("ftype", "36");

        String url = "https://club.example/vip/pay/index.html";
        // A half-display action uses the cashier URL in place of the default pay page. Common
        // request params are merged into whichever URL is chosen.
        if (action != null && action.isHalfDisp()) {
            url = RalnotixApiUrls.CASHIER_URL;
        }
        url = UrlUtils.setParams(url, reqParams.buildCommonParams().getParamsMap());

        //统计拼接参数
        VipPlayReporter vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        String cpid;
        // SingleFirst and SingleOnly map to "buy", VIPOnly to "exchange" and anything else to
        // "vip". Callers here always pass "VIPFirst", so the result is "vip".
        if (TextUtils.equals(iapType, "SingleFirst") ||
                TextUtils.equals(iapType, "SingleOnly")) {
            cpid = "buy";
        } else if (TextUtils.equals(iapType, "VIPOnly")) {
            cpid = "exchange";
        } else {
            cpid = "vip";
        }
        vipPlayReporter.setPlayType("0");
        VipPlayReporter.setClocation("23601");
        url = vipPlayReporter.buildPlayUrlFull(url, false,
                DeviceInfo.getDeviceId(),
                DeviceInfo.getAppVersion(),
                "36", "", "", "", "", "", "", "",
                cpid, "0", "0", "", "");
        // tag_ext is appended as raw query text after an ampersand, which relies on the URL
        // already having its query part from the params set above.
        if (action != null && !TextUtils.isEmpty(action.tag_ext)) {
            url += "&" + action.tag_ext;
        }
        // The same random id is reported in the VIP impression event and sent as vipdc, so the
        // report and the pay page carry one shared id.
        String cxid = UUID.randomUUID().toString();
        String memberType = "1";
        ClickEventReporter2.getInstance(AppContext.getContext()).reportVideoImpressionVip(memberType, "vod_2", cxid);
        url += "&" + "vloc=vod_2";
        url += "&" + "vipdc=" + cxid;
        MusicDataEntity.MusicListBean musicListBean =
                (MusicDataEntity.MusicListBean)
                        MusicManager.getInstance().getMoonBox().get("KEY_MUSIC_PLAY_INFO");
        // Adds the album and music ids of the play info stored under "KEY_MUSIC_PLAY_INFO" when
        // that entry exists.
        if (musicListBean != null) {
            url += "&album_id=" + musicListBean.albumId;
            url += "&music_id=" + musicListBean.musicId;
        }
        // Opens the pay URL with request code 201. The singlepay flag is true only for an action
        // whose tag is 10002.
        new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                .withString("url", url)
                .withBoolean("singlepay", action != null && action.tag == 10002)
                .build().navigateForResult(getActivity(), 201);
    }

    /**
     * 重新播放当前选中位置
     */
    @WithTryCatchRuntime
    private void doVipAuthProcess() {
        if (viewPager != null && contentAdapter != null) {
            // Replays the current pager item with the extra flag true, but only when that position
            // still has an item.
            int position = viewPager.getCurrentItem();
            if (isPositionValid(position)) {
                CornPlayMusicManager.getInstance().play(position, this, true);
            }
        }
    }

    @WithTryCatchRuntime
    private void dismissVipTipDialog() {
        // Dismisses only a dialog that is currently added, and allows state loss so this works
        // after the activity has saved its state.
        if (vipTipDialog != null && vipTipDialog.isAdded()) {
            vipTipDialog.dismissAllowingStateLoss();
        }
    }

}
