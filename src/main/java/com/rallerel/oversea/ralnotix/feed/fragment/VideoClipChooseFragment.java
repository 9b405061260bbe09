/*
 * Bottom-sheet dialog that lists the clips of one collection layer, lets the user page through
 * them, switch clip tabs, open a clip and toggle collection state. Arguments supply a feed item
 * whose bottom layer drives every request, and a VideoClipChooseDataManager holds the loaded pages
 * and calls back into VideoClipChooseDataStateListener, which updates the refresh footer, the
 * empty view and the adapter. A main-looper handler performs delayed scrolls once data is shown.
 * Scroll events schedule ExposureReportTask on a shared executor. Collection requests go through
 * CollectUtil, and their results return through collectCallback, which flips the
 * collected/collecting flags and the button UI. onInitializeUI must look up views before wiring
 * listeners, and firstRefresh runs last.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootDialogFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.data.ClipDataListener;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipChooseDataManager;
import com.rallerel.oversea.ralnotix.feed.adapter.ChooseItemAdapter;
import com.rallerel.oversea.ralnotix.feed.adapter.ClipChooseAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.CollectCheckNewEntity;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.utils.CollectUtil;
import com.rallerel.oversea.ralnotix.utils.LayoutManagerUtils;
import com.rallerel.oversea.playcommonbus.ui.CommonEmptyLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.widget.MGRefreshLayout;

import app.core.AppContext;
import player.message.RalnotixMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.listener.LoadRefreshListener;
import app.http.trace.HttpClient;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoClipChooseFragment extends RootDialogFragment implements BeaconListener2<RalnotixMessage> {

    /**
     * Message codes understood by handler; both are posted with SCROLL_DELAY_MS of delay.
     */
    public static final int MSG_SCROLL_TO_CURRENT = 1000;
    public static final int MSG_SCROLL_TO_PAGE = 1001;
    public static final int SCROLL_DELAY_MS = 300;

    /**
     * Either injected through setDataManager before the view is built or created in
     * onInitializeUI; the listener added in initListeners is removed in onDestroy.
     */
    public VideoClipChooseDataManager dataManager;
    
    public ConstraintLayout rootView;
    public TextView subtitleView;
    public ChooseListener listener;
    public MGRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Assigned only once the first non-empty list arrives, so scroll and exposure code must
     * tolerate null until then.
     */
    public RecyclerView.LayoutManager layoutManager;
    public TextView titleView;
    public FrameLayout closeLayout;
    public TextView collectTextView;
    public ImageView collectIconView;
    public FrameLayout clipLayout;
    public LinearLayout clipStateLayout;
    public View shadowView;
    public ChooseItemAdapter itemAdapter;
    /**
     * Stays true until data is first shown; onSuccess uses it to choose between scrolling to the
     * current clip and scrolling after a previous-page load.
     */
    public boolean isFirstLoad = true;
    /**
     * Starts true so that the first onScrolled callback reports exposure once; after that only
     * idle scroll states report.
     */
    public boolean exposureReported = true;
    public CommonEmptyLayout emptyLayout;
    public FrameLayout loadingLayout;
    public ClipChooseAdapter clipAdapter;
    public RecyclerView tabRecyclerView;
    public LinearLayoutManagerWrapper tabLayoutManager;
    public View tabDivider;
    /**
     * Copied from feedItem in processBundle; when null, list requests, collection and title setup
     * are all skipped.
     */
    public RalnotixFeedItem.FeedItem.BottomLayer bottomLayer;
    public ChooseListener unusedPlaceholder_removed;
    /**
     * Defaults to true when the argument is missing; selects the report type and the screen width
     * used for the top margin.
     */
    public boolean isChannel;
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * collected mirrors the server state shown on the button; collecting blocks repeated clicks
     * until a callback clears it.
     */
    public boolean collected = false;
    public boolean collecting;
    public Context context;

    // 消息处理 Handler
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both are required for any scroll; the layout manager exists only after
            // setLayoutManager has run.
            if (dataManager == null || layoutManager == null) return;

            switch (msg.what) {
                case MSG_SCROLL_TO_CURRENT: // 滚动到当前视频位置
                    if (itemAdapter != null && bottomLayer != null) {
                        // Scrolls one row above the current clip so the previous clip stays
                        // visible: index 5 lands on row 4, index 0 stays at 0.
                        int position = dataManager.getCurrentVideoIndex(dataManager.getItems(), bottomLayer.locationId);
                        LayoutManagerUtils.scrollToPositionWithOffset(layoutManager, position == 0 ? 0 : position - 1, 0);
                    }
                    break;

                case MSG_SCROLL_TO_PAGE: // 滚动到指定位置
                    // Positions the list at the index dataManager.getItemCount() returns, 35dp
                    // below the top, and is only posted after a previous-page load.
                    LayoutManagerUtils.scrollToPositionWithOffset(layoutManager, dataManager.getItemCount(), ScreenUtil.toPixelsFromDp(context, 35F));
                    break;
            }
        }
    };

    /**
     * Each result updates the flags, label and icon together; apart from onChangeFailed and
     * onTypeChanged every path clears collecting so the button works again.
     */
    public CollectUtil.Callback collectCallback = new CollectUtil.Callback() {
        @Override
        @WithTryCatchRuntime
        public void isCollect(CollectCheckNewEntity entity, boolean isLocalExist) {
            // Only isCollect == 1 counts as collected; a null entity, null data or any other value
            // shows the uncollected state.
            if (entity != null && entity.data != null && entity.data.isCollect == 1) {
                collected = true;
                collectTextView.setText(getCollectedText());
                collectIconView.setImageResource(R.drawable.jbp_choose_collect_select);
            } else {
                collected = false;
                collectTextView.setText(getCollectText());
                collectIconView.setImageResource(R.drawable.jbp_choose_collect_default);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void collectSuccess() {
            collecting = false;
            collected = true;
            collectTextView.setText(getCollectedText());
            collectIconView.setImageResource(R.drawable.jbp_choose_collect_select);
            // Needs context, which onCreate sets, so these callbacks rely on the fragment having
            // been created.
            ToastUtils.showLongBottomToast(context.getString(R.string.jbp_collected_toast));
        }

        @Override
        @WithTryCatchRuntime
        public void removeSuccess() {
            collecting = false;
            collected = false;
            collectTextView.setText(getCollectText());
            collectIconView.setImageResource(R.drawable.jbp_choose_collect_default);
            ToastUtils.showLongBottomToast(context.getString(R.string.toast_success_removeCollect));

        }

        @Override
        public void onChangeFailed() {
        }

        @Override
        @WithTryCatchRuntime
        public void collectFail() {
            collecting = false;
            ToastUtils.showLongBottomToast(context.getString(R.string.toast_collect_failure));
        }

        @Override
        public void onTypeChanged(int type) {
        }

        // Clears the click guard without a toast or any UI change.
        @Override
        public void onRemoveFailed() {
            collecting = false;
        }
    };

    /**
     * Shared HTTP client passed to every list, tab and collection request made by this dialog.
     */
    public HttpClient taskStarter = new HttpClient(null);

    private HttpClient getTaskStarter() {
        return taskStarter;
    }

    /**
     * Static accessors give ExposureReportTask the channel flag and the private report type.
     */
    public static boolean isChannelFragment(VideoClipChooseFragment fragment) {
        return fragment.isChannel;
    }

    public static String getReportTypeOf(VideoClipChooseFragment fragment) {
        return fragment.getReportType();
    }


    /**
     * 根据类型获取收藏文案
     */
    public final String getCollectText() {
        // Layer type 1 uses the clip wording; every other type, including a null layer, uses the
        // general wording.
        if (bottomLayer != null && bottomLayer.layerType == 1) {
            return context.getString(R.string.jbp_collect_clip);
        }
        return context.getString(R.string.jbp_collect);
    }

    /**
     * 根据类型获取已收藏文案
     */
    public final String getCollectedText() {
        if (bottomLayer != null && bottomLayer.layerType == 1) {
            return context.getString(R.string.jbp_collected_clip);
        }
        return context.getString(R.string.jbp_collected);
    }

    /**
     * 初始化监听器
     */
    public final void initListeners(View contentView) {
        // 关闭按钮点击
        closeLayout.setOnClickListener(this::onCloseClick);

        // 收藏按钮点击
        clipStateLayout.setOnClickListener(this::onCollectClick);

        // 数据监听
        dataStateListener = new VideoClipChooseDataStateListener();
        // The listener instance is kept in dataStateListener so that onDestroy can remove that
        // same object.
        dataManager.addListener(dataStateListener);
        // Page changes go to the empty static onIndexChanged.
        dataManager.setPageListener(VideoClipChooseFragment::onIndexChanged);
    }

    /**
     * 初始化刷新控件和列表适配器
     */
    public final void initRefreshAndAdapter(View contentView) {
        // Pull-up loads the next page automatically; pull-down loads the previous page; the footer
        // shows the no-more-data text once paging ends.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        refreshLayout.setFooterText(context.getString(R.string.jbp_no_more_data));

        refreshLayout.setOnRefreshLoadMoreListener(new LoadRefreshListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (dataManager == null) return;

                // With no further pages the footer is switched to its final state instead of
                // sending a request.
                if (dataManager.isHasMore()) {
                    requestListData(true);
                } else {
                    if (VideoClipChooseFragment.this.refreshLayout != null) {
                        VideoClipChooseFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (dataManager == null) return;

                // When no earlier page exists, pull-down is disabled for the rest of the dialog's
                // life, and the footer is also closed if no later page exists.
                if (dataManager.canLoadPrevious()) {
                    requestListData(false);
                } else {
                    if (VideoClipChooseFragment.this.refreshLayout != null) {
                        VideoClipChooseFragment.this.refreshLayout.finishRefresh();
                        VideoClipChooseFragment.this.refreshLayout.setEnableRefresh(false);
                        if (!dataManager.isHasMore()) {
                            VideoClipChooseFragment.this.refreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }
        });

        // 初始化 RecyclerView Adapter
        itemAdapter = new ChooseItemAdapter(
                new ArrayList<>(),
                getActivity(),
                bottomLayer != null && bottomLayer.locationId != null ? bottomLayer.locationId : ""
        );
        // The adapter starts empty with the current location id (or "" when absent) and receives
        // data through setData2 later.
        itemAdapter.setItemClickListener(this::onItemClicked);
        recyclerView.setAdapter(itemAdapter);

        // RecyclerView 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported each time scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports once on the first scroll callback, which covers the rows visible right
                // after data is first laid out.
                if(exposureReported){
                    exposureReported = false;
                    reportExposure();
                }
            }
        });
    }

    /**
     * 初始化空视图与加载页面
     */
    @WithTryCatchRuntime
    private void initEmptyViewAndLoading(View contentView) {
        // Retrying from the empty view runs the whole first-load path again.
        emptyLayout = contentView.findViewById(R.id.empty_choose);
        emptyLayout.setContentOnClickListener(this::onEmptyRetryClick);
        loadingLayout = contentView.findViewById(R.id.loading_choose);
    }

    /**
     * Tabs replace paging: each tab requests its own page number and size, and the response goes
     * through the same data listener as normal pages.
     */
    public final void onTabSelected(List<RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage> tabList, View view, int position) {
        try {
            clipAdapter.setCurrentIndex(position);
            // Centres the tapped tab: with a 1080px list width and a 200px tab, the offset is
            // (1080 - 200) / 2 = 440.
            tabLayoutManager.scrollToPositionWithOffset(position, (recyclerView.getWidth() - view.getMeasuredWidth()) / 2);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            dataManager.clipChooseRequestData(
                    getTaskStarter(),
                    bottomLayer.layerType,
                    bottomLayer.layerId,
                    bottomLayer.locationId,
                    tabList.get(position).pageNum,
                    tabList.get(position).pageSize);
            // 分集切换点击上报
            if(feedItem != null && feedItem.getVideoItem() != null){
                String videoId = feedItem.getVideoItem().getVideoId();
                RalnotixReporter.reportFeedEventWith("55",feedItem,"vid=" + (videoId == null ? "" : videoId));
            }
        } catch (Exception e) {
            // Hides the loading view again if anything in the request setup throws.
            loadingLayout.setVisibility(View.GONE);
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    /**
     * 初始化切换分集RecycleView
     */
    @WithTryCatchRuntime
    private void initClipChooseRecycleView(View contentView) {
        // Created before the null check so tabLayoutManager is never null, even when no bottom
        // layer exists.
        tabLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManagerWrapper.HORIZONTAL, false);
 
        if(this.bottomLayer == null){
            return;
        }
        List<RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage> tabList = this.bottomLayer.tabList;

        // 初始化分集列表
        tabRecyclerView = contentView.findViewById(R.id.rv_clip_choose);
        tabDivider = contentView.findViewById(R.id.rv_clip_choose_divider);
        tabRecyclerView.setLayoutManager(tabLayoutManager);

        // 有分集列表时关闭刷新控件的上下拉，否则开启
        if(tabList == null || tabList.isEmpty()){
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            tabRecyclerView.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        }else{
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
            tabRecyclerView.setVisibility(View.VISIBLE);
            tabDivider.setVisibility(View.VISIBLE);
        }
        // 初始化适配器
        clipAdapter = new ClipChooseAdapter(tabList, getActivity());
        // The lambda captures this tab list, so later taps index into the same list the adapter
        // shows.
        clipAdapter.setItemClickListener((itemView, position) -> onTabSelected(tabList, itemView, position));
        tabRecyclerView.setAdapter(clipAdapter);
        // 设置默认选中项
        if (tabList != null && tabList.size() > 0) {
            // Selects the first tab whose current flag is 1; if none matches, the adapter keeps
            // its own default.
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).current == 1) {
                    clipAdapter.setCurrentIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * 刷新列表数据请求方法
     */
    @WithTryCatchRuntime
    private void requestListData(boolean isLoadNext) {
        // Does nothing without a bottom layer; isLoadNext picks the next page (true) or the
        // previous page (false).
        if (bottomLayer != null) {
            dataManager.requestData(
                    getTaskStarter(),
                    bottomLayer.layerType,
                    bottomLayer.layerId,
                    bottomLayer.locationId,
                    bottomLayer.pointType,
                    bottomLayer.pointId,
                    isLoadNext
            );
        }
    }

    /**
     * 设置RecyclerView的LayoutManager
     */
    @WithTryCatchRuntime
    private void setLayoutManager(List<RalnotixFeedItem.FeedItem> feedItemList) {
        // 检查RecyclerView是否已经有LayoutManager
        if (recyclerView.getLayoutManager() == null) {
            // 根据列表数据创建LayoutManager
            layoutManager = LayoutManagerUtils.createLayoutManager(
                    getActivity(),
                    feedItemList
            );

            // 将创建的LayoutManager设置到RecyclerView上
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Reuses data already in the manager when it belongs to the same layer type and id; otherwise
     * it resets the manager and requests the next page.
     */
    @SuppressLint("NotifyDataSetChanged")
    @WithTryCatchRuntime
    private void firstRefresh(){
        if(loadingLayout!= null){
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if(bottomLayer != null && dataManager != null){
            // 判断弹层类型和id是否一致
            if(dataManager.isSameLayer(bottomLayer.layerType, bottomLayer.layerId)){
                // 数据集不为空直接填入 不需要请求服务器
                if(!dataManager.getItems().isEmpty()){
                    if(loadingLayout!= null){
                        loadingLayout.setVisibility(View.GONE);
                    }
                    // Cached data counts as the first load: the footer and pull-down state are
                    // restored from the manager, the list is filled and a scroll to the current
                    // clip is scheduled.
                    isFirstLoad = false;
                    emptyVisible(false, -1);
                    if(dataManager.isHasMore()){
                        refreshLayout.finishLoadMore();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if(!dataManager.canLoadPrevious() ){
                        refreshLayout.setEnableRefresh(false);
                    }
                    setLayoutManager(dataManager.getItems());
                    itemAdapter.setData2(dataManager.getItems());
                    showPendingList();
                }else{
                    // 数据为空 则请求数据
                    dataManager.resetState();
                    // The state is reset before the request so that paging starts fresh for this
                    // layer.
                    requestListData(true);
                }
            }else{
                //  不一致情况 无论数据集有多大都重新请求数据
                dataManager.resetState();
                requestListData(true);
            }
        }
    }

    /**
     * 空视图重试点击事件，触发重新请求数据
     */
    private void onEmptyRetryClick(View v) {
        // Sets isFirstLoad back to true so a successful retry scrolls to the current clip again.
        isFirstLoad = true;
        firstRefresh();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理关闭按钮点击事件
     */
    public final void onCloseClick(View view) {
        // The close event is reported only when a listener is set.
        if (listener != null) {
            listener.onClose();
            RalnotixReporter.reportFeedEventWith("29", feedItem, null);
        }

    }

    /**
     * 处理收藏/已收藏按钮点击事件
     */
    public final void onCollectClick(View view) {
        // The guard is set before the layer check; every request path clears it through
        // collectCallback.
        if (collecting) {
            return;
        }
        collecting = true;
        if (bottomLayer == null) {
            return;
        }
        // The status names the target state: an already collected item sends status=0 and is
        // removed.
        String statusStr = collected ? "status=0":"status=1";
        RalnotixReporter.reportFeedEventWith("30", feedItem, statusStr);

        // Four request paths: layer type 1 uses layerId with type 1, any other type uses
        // locationId with type 3, and logged-in and logged-out users call different CollectUtil
        // methods.
        if (SessionManager.isLoggedIn()) {
            if (bottomLayer.layerType == 1) {
                if (!collected) {
                    CollectUtil.addCollectWithLogin(getTaskStarter(), "", "", bottomLayer.layerId, 1, collectCallback);
                } else {
                    CollectUtil.removeCollectWithLogin(getTaskStarter(), "", "", bottomLayer.layerId, collectCallback);
                }
            } else {
                if(!collected){
                    CollectUtil.addCollectWithLogin(
                            getTaskStarter(),
                            bottomLayer.locationId,
                            "",
                            "",
                            3,
                            collectCallback
                    );
                } else {
                    CollectUtil.removeCollectWithLogin(getTaskStarter(), bottomLayer.locationId, "", "", collectCallback);
                }
            }
        } else {
            if (bottomLayer.layerType == 1) {
                if (!collected) {
                    CollectUtil.addCollectWithoutLogin(
                            getTaskStarter(),
                            "",
                            "",
                            bottomLayer.layerId,
                            1,
                            collectCallback
                    );
                } else {
                    CollectUtil.removeCollectWithoutLogin("", "", bottomLayer.layerId, 1, collectCallback);
                }
            } else {
                if (!collected) {
                    CollectUtil.addCollectWithoutLogin(
                            getTaskStarter(),
                            bottomLayer.locationId,
                            "",
                            "",
                            3,
                            collectCallback
                    );
                } else {
                    CollectUtil.removeCollectWithoutLogin(
                            bottomLayer.locationId,
                            "",
                            "",
                            3,
                            collectCallback
                    );
                }
            }
        }
    }

    /**
     * 处理列表项点击事件
     */
    public final void onItemClicked(View view, int position) {
        // The clip is handed to the listener before the dialog is asked to close, then the click
        // is reported.
        if (listener != null) {
            goToVideoClip(position);
            listener.onClose();
            if(feedItem != null && feedItem.getVideoItem() != null){
                String videoId = feedItem.getVideoItem().getVideoId();
                RalnotixReporter.reportFeedEventWith("31",feedItem,"vid=" + (videoId == null ? "" : videoId));
            }
        }
    }

    /**
     * 跳转到视频片段页面
     */
    @WithTryCatchRuntime
    private void goToVideoClip(int index) {
        if (bottomLayer == null) {
            return;
        }
        // The index comes from the adapter position, so it must be valid for the manager's current
        // items.
        RalnotixFeedItem.FeedItem item = dataManager.getItems().get(index);
        if (listener != null && item != null) {
            ClickParams params = new ClickParams();
            params.locationId = bottomLayer.locationId;
            params.feedItems = dataManager.getItems();
            params.index = index;
            // totalCount carries dataManager.currentPage and pageSize carries
            // dataManager.lastLoadedPage.
            params.totalCount = dataManager.currentPage;
            params.pageSize = dataManager.lastLoadedPage;
            params.hasMore = dataManager.hasMore;
            listener.onItemClick(item.getBottomLayer(), params);
        }
    }

    /**
     * 定位并滚动到当前视频
     */
    public final void showPendingList() {
        // The scroll runs SCROLL_DELAY_MS later on the main looper, after setData2 has returned.
        isFirstLoad = false;
        handler.sendEmptyMessageDelayed(MSG_SCROLL_TO_CURRENT, SCROLL_DELAY_MS);
    }

    /**
     * 设置点击事件监听器
     */
    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据管理器
     */
    public void setDataManager(VideoClipChooseDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 根据参数设置空视图及收藏项的可见性
     */
    public final void emptyVisible(boolean empty, int msgRes) {
        // Does nothing unless both views exist; INVISIBLE keeps the collect row's space so the
        // layout does not shift.
        if (emptyLayout != null && clipStateLayout != null) {
            if (empty) {
                emptyLayout.setText(msgRes);
                emptyLayout.setVisibility(View.VISIBLE);
                clipStateLayout.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                clipStateLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getReportType(){
        // The channel page reports as "ch_ralnotix", any other page as "v_ralnotix".
        return isChannel ?"ch_ralnotix": "v_ralnotix";
    }

    @WithTryCatchRuntime
    public void reportExposure() {
        // Example: first 3 and last 7 with 10 items schedules a task for rows 3 to 7; a first
        // index of -1 (nothing visible) or a last index past the list schedules nothing.
        if (recyclerView == null || itemAdapter == null) return;
        List<RalnotixFeedItem.FeedItem> feedItems = dataManager.getItems();
        if(CollectionUtils.isEmpty(feedItems) || layoutManager == null) return;
        int first = LayoutManagerUtils.findFirstVisiblePosition(layoutManager);
        int last = LayoutManagerUtils.findLastVisiblePosition(layoutManager);
        if (last >= first && first >= 0 && last < feedItems.size()) {
            // 放到线程池中处理
            ThreadManager.getCommonExecutorService().execute(new ExposureReportTask(this, first, last, feedItems));
        }
    }

    @WithTryCatchRuntime
    public static VideoClipChooseFragment newInstance(Bundle bundleData) {
        // Arguments are read later, in onInitializeUI through processBundle.
        VideoClipChooseFragment fragment = new VideoClipChooseFragment();
        fragment.setArguments(bundleData);
        return fragment;
    }

    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        if(data ==null){ return; }
        // Requires the "cornu_2_choose_from" entry, because its bottom layer is read right away.
        feedItem = (RalnotixFeedItem.FeedItem)data.getSerializable("cornu_2_choose_from");
        isChannel = data.getBoolean("cornu_is_ralnotix_main", true);
        bottomLayer = feedItem.getBottomLayer();
    }

    @Override
    public String observerType() {
        // Returns null for the observer type; onChanged ignores every message.
        return null;
    }

    @Override
    public void onChanged(RalnotixMessage message) {
    }

    /**
     * Implemented by the host: onClose after a close or item tap, onItemClick with the chosen
     * clip, onDismiss whenever the dialog is dismissed.
     */
    public interface ChooseListener {
        void onClose();
        void onItemClick(RalnotixFeedItem.FeedItem.BottomLayer bottomLayer, ClickParams clickParams);
        void onDismiss();
    }

    /**
     * Snapshot of the manager's paging state handed to the host with the clicked clip.
     */
    public static class ClickParams {
        public int index;
        public String locationId;
        public int pageSize;
        public int totalCount;
        public List<RalnotixFeedItem.FeedItem> feedItems;
        public boolean hasMore;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because the collect texts and toasts depend on it.
        context = requireContext();
        BeaconCore.getInstance().getChannelByClass(RalnotixMessage.class).observe(this, this);
        // A dialog recreated from saved state is dismissed, because its arguments and data manager
        // are rebuilt only on a fresh show.
        if (savedInstanceState != null) {
            this.dismiss();
        }
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MGTransparentAnimationDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog can be cancelled by back or by touching outside, and its window draws under a
        // transparent status bar.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            // 设置弹窗为全屏
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // 可编辑状态下,键盘弹出会挤压页面
                attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                window.setAttributes(attributes);
            }
        }
        // The view is built in full here, so every field set in onInitializeUI exists before
        // onViewCreated.
        View contentView = inflater.inflate(R.layout.layout_cornu_video_clip_choose_fragment, container, false);
        onInitializeUI(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending scroll messages are dropped so they cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (dataManager != null) {
            dataManager.removeListener(dataStateListener);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host hears about every dismissal, including back presses and outside taps.
        if (listener != null) listener.onDismiss();
    }

    public void onInitializeUI(View contentView) {
        // The order matters: arguments set bottomLayer before the manager and views are used,
        // views are looked up before listeners are wired, the tab list is set up before the
        // refresh layout is configured, and firstRefresh runs last once the empty and loading
        // views exist.
        processBundle(getArguments());
        if (null == dataManager) {
            dataManager = new VideoClipChooseDataManager();
        }
        ScreenUtil.keepScreenOn(getActivity());
        // Tapping the root content outside the sheet dismisses the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible()) {
                    dismiss();
                }
            }
        });

        // 16:9 画面高度加 44dp
        int minTopHalfHeihgt = CouponScrollUtils.getScreenWidth(isChannel) * 9 / 16 + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44F);

        // 根布局顶部外边距，最多 256dp
        int topMargin = Math.min(ScreenUtil.toPixelsFromDp(AppContext.getContext(),256F), minTopHalfHeihgt);
        // Example: width 1080px at density 3 gives 607 + 132 = 739px, below the 768px cap, so the
        // top margin is 739px.
        rootView = contentView.findViewById(R.id.con_root_view);
        if( rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
          ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
          layoutParams.topMargin = topMargin;
          rootView.setLayoutParams(layoutParams);
        }

        refreshLayout = contentView.findViewById(R.id.srl_choose);
        recyclerView = contentView.findViewById(R.id.rlv_choose);

        titleView = contentView.findViewById(R.id.tv_choose_name);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subtitleView = contentView.findViewById(R.id.tv_choose_intro);
        // Fake bold is added to the paint on top of the bold typeface.
        titleView.getPaint().setFakeBoldText(true);

        closeLayout = contentView.findViewById(R.id.fl_choose_close);

        clipLayout = contentView.findViewById(R.id.fl_choose_clip);
        shadowView = contentView.findViewById(R.id.bg_clip_shadow_bottom);

        clipStateLayout = contentView.findViewById(R.id.ll_choose_clip);
        collectIconView = contentView.findViewById(R.id.iv_choose_clip_state);
        collectTextView = contentView.findViewById(R.id.tv_choose_clip_state);

        initListeners(contentView);

        //初始化切换分集RecycleView
        initClipChooseRecycleView(contentView);

        // 初始化刷新控件和列表适配器
        initRefreshAndAdapter(contentView);

        // 初始化空视图与加载页面
        initEmptyViewAndLoading(contentView);

        //传入对应的视频和分集信息
        if(bottomLayer != null){
           titleView.setText(bottomLayer.surfaceTitle);
            if(TextUtils.isEmpty(bottomLayer.surfaceSubTitle)){
                subtitleView.setVisibility(View.GONE);
            }else{
                subtitleView.setText(bottomLayer.surfaceSubTitle);
                subtitleView.setVisibility(View.VISIBLE);
            }
            // 按类型查询收藏状态，类型 3 隐藏收藏按钮
            if(bottomLayer.layerType == 1){
                // 收藏状态接口:
                if (SessionManager.isLoggedIn()) {
                    // 登录情况下
                    CollectUtil.checkStatusWithLogin(getTaskStarter(), "", bottomLayer.layerId, "", collectCallback);
                } else {
                    // 未登录状态
                    CollectUtil.checkStatusWithoutLogin(getTaskStarter(), "", "", bottomLayer.layerId, 1, collectCallback);
                }
                // The status result arrives through collectCallback, which sets the button text
                // and icon.
                clipLayout.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
            }else if(bottomLayer.layerType == 3){
                 // 隐藏收藏按钮
                clipLayout.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            }else{
                // 收藏状态接口:
                if (SessionManager.isLoggedIn()) {
                    // 登录情况下
                    CollectUtil.checkStatusWithLogin(getTaskStarter(), bottomLayer.locationId,"", "", collectCallback);
                } else {
                    // 未登录状态
                    CollectUtil.checkStatusWithoutLogin(getTaskStarter(), bottomLayer.locationId,"", "",3, collectCallback);
                }
                // Any layer type other than 1 or 3 checks status by location id with type 3.
                clipLayout.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
            }
        }
        
        // 首次加载列表数据
        firstRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Receives every page and tab result from the data manager and translates it into footer,
     * empty view and list updates.
     */
    private class VideoClipChooseDataStateListener implements ClipDataListener{
        @Override
        @WithTryCatchRuntime
        public void onFailed(boolean isLoadNext) {
            // The loading view is hidden first, so it disappears even when the manager is gone.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (dataManager == null) return;
            // The empty view appears only when nothing at all is loaded; a failed extra page keeps
            // the existing list.
            if (dataManager.getItems().isEmpty()) {
                emptyVisible(true, R.string.empty_list_tips);
            }
            if (refreshLayout != null) {
                if(isLoadNext){
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishRefresh();
                    if(!dataManager.isHasMore()){
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @WithTryCatchRuntime
        @Override
        public void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean isLoadNext, boolean hasNext) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (dataManager == null) return;
            if (refreshLayout != null) {
                // Next-page results set the footer from hasNext; previous-page results use hasNext
                // to decide whether pull-down stays enabled.
                if (isLoadNext) {
                    if(hasNext){
                        refreshLayout.finishLoadMore();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // 首次加载 且没有previous 隐藏顶部刷新
                    if(isFirstLoad && !dataManager.canLoadPrevious()){
                        refreshLayout.setEnableRefresh(false);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    if(!hasNext){
                        refreshLayout.setEnableRefresh(false);
                    }
                    if(!dataManager.isHasMore()){
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }
            List<RalnotixFeedItem.FeedItem> itemList = dataManager.getItems();
            // An empty result still clears the adapter, then shows the no-data message.
            if (itemList.isEmpty()) {
                itemAdapter.setData2(dataManager.getItems());
                emptyVisible(true, R.string.empty_list_tips_no_data);
            } else {
                emptyVisible(false, -1);
                if (itemAdapter != null) {
                    setLayoutManager(dataManager.getItems());
                    itemAdapter.setData2(dataManager.getItems());
                    // The first load scrolls to the current clip; a previous-page load scrolls
                    // with MSG_SCROLL_TO_PAGE; a next-page load keeps the position.
                    if (isFirstLoad) {
                        showPendingList();
                    } else if(!isLoadNext){
                        handler.sendEmptyMessageDelayed(MSG_SCROLL_TO_PAGE, SCROLL_DELAY_MS);
                    }
                }
            }
        }
    }

    public static void onIndexChanged(int pageIndex) {
    }

    /**
     * Kept so that removeListener in onDestroy receives the same instance that was added.
     */
    public ClipDataListener dataStateListener;

}
