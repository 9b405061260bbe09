/*
 * Shows a topic's feed in a vertical list and turns list activity into exposure reports, video
 * autoplay and comment refreshes. A presenter owns the adapter, the item list, the sort data and
 * the loading. onInitializeUI builds the list and the presenter before onInitializeData wires the
 * load and topic listeners and starts the first load. Load results, idle scrolls, visibility
 * changes and bus events all end in the fragment's message handler, which either reports visible
 * feed items or asks FeedHelper to show comments. The flags needsReload, hasReportedShow,
 * pendingVisibleReport and isVisibleToUser decide whether a finished load reports now, waits until
 * the page is visible, or reports as a reload.
 */
package com.cyvenor.ui.fantuan.topic.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenInfo;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.recommend.FantuanAdapterItemClickAction;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedHelper;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.topic.BaseTopicFragment;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailFragment;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;
import java.util.ListIterator;

public class TopicFeedFragment extends BaseTopicFragment {

    /**
     * Passed to notifyLoadState just before each loadMore request.
     */
    private static final int LOAD_MORE_TYPE = 5;

    /**
     * Handler message that runs reportVisibleItems; arg1 carries the report type, which ends up as
     * the stype value in the report.
     */
    private static final int MSG_REPORT_SHOW = 18; // 上报曝光

    /**
     * Handler message that runs FeedHelper.showFeedComment; callers send it once at once and once
     * more after DELAY_SHOW_COMMENT_MS.
     */
    private static final int MSG_SHOW_COMMENT = 19; // 显示评论

    private static final long DELAY_SHOW_COMMENT_MS = 2000L; // ms

    /**
     * Written only by onVisibleChanged; the load listener reads it to choose between reporting now
     * and deferring the report.
     */
    boolean isVisibleToUser;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vRecycler)
    MGRecyclerView mTopicListRecycleView;
    @BindView(R.id.txt_showlist_type)
    TextView mShowListType;
    @BindView(com.rallerel.player.R.id.llEmpty)
    FrameLayout mLlEmpty;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView mEmptyTextView;

    /**
     * Set to true before loadData in onInitializeData and refresh. A later successful load, once
     * the first report is done, turns it into a type 3 report and clears it.
     */
    public boolean needsReload;
    /**
     * Set when a load succeeds while the page is hidden; onVisibleChanged consumes it and sends
     * the deferred type 1 report.
     */
    boolean pendingVisibleReport;
    /**
     * Set once the first exposure report has been scheduled or sent; it blocks both first-report
     * paths after that.
     */
    public boolean hasReportedShow;

    /**
     * Created in initRecyclerView, so any use before onInitializeUI would find it null.
     */
    com.cyvenor.ui.fantuan.topic.TopicFeedPresenter topicPresenter;
    LinearLayoutManagerWrapper layoutManager;
    /**
     * The same list object that the presenter returns, captured once. Autoplay, comment and praise
     * code index it by adapter position, so it must stay in step with the adapter.
     */
    List<FantuanRecommendItem> feedItems;

    /**
     * Its hashCode is compared with senderHash on praise events, so that events this page sent
     * itself are skipped.
     */
    private FantuanPraiseHelper feedAction;

    // 自动重试次数
    public int retryCount = 0;
    /**
     * Caps how often a type 1 report is retried while the layout manager finds no visible items;
     * retryCount is reset only in onInitializeData.
     */
    public int maxRetryCount = 10;
    /**
     * Set through setBaseActivity and handed to the click action in onInitializeUI, so it must be
     * set before the UI is built.
     */
    private BaseActivity activity;
    /**
     * Created on first use and then reused for later sort selections.
     */
    private SelectShowTypeDialog showTypeDialog;


    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_starinfo_converge;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        mRefreshLayout.setEnabled(false);
        needsReload = false;
        hasReportedShow = false;
        isVisibleToUser = false;
        pendingVisibleReport = false;

        feedAction = new FantuanPraiseHelper(getStatTag());
        initRecyclerView();
        FantuanAdapterItemClickAction itemClickAction = new FantuanTopicDetailFragment.InnerItemClickAction(activity, topicPresenter.getAdapter(), mTopicListRecycleView);
        itemClickAction.setResultPageActivity(resultPageActivity);
        topicPresenter.setItemClickAction(itemClickAction);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData();
        retryCount = 0;
        topicPresenter.setMainPageActivity(mainPageActivity);
        topicPresenter.setOnRelateLoadListener(new com.cyvenor.ui.fantuan.topic.adapter.OnRelateLoadListener() {
            @Override
            public void onLoaded(boolean isResult) {
                // While the base class's initialized flag is false, each load result also switches
                // between the list and the empty view.
                if (!initialized) {
                    updateEmptyState(isResult);
                }
                // First successful load while visible: schedules a type 1 report one second later
                // and, for logged-in users, two comment passes.
                if (isResult && !hasReportedShow && isVisibleToUser) {
                    sendDelayedMessage(1, 1000);
                    hasReportedShow = true;
                    if (UserManager.isLogin()) {
                        sendEmptyMessage(MSG_SHOW_COMMENT);
                        sendEmptyMessageDelayed(MSG_SHOW_COMMENT, DELAY_SHOW_COMMENT_MS);
                    }
                } else if (isResult && !isVisibleToUser && !hasReportedShow) {
                    pendingVisibleReport = true;
                } else if (isResult && needsReload) {
                    sendDelayedMessage(3, 1000);
                    needsReload = false;
                }
            }
        });

        topicPresenter.setTopicEventListener(topicParams, new com.cyvenor.ui.fantuan.topic.TopicFeedPresenter.TopicEventListener() {
            @Override
            public void onScrollTo(int targetIndex) {
                // 跳转到指定位置
                if (fightReceived != null) {
                    fightReceived.setHeaderExpanded(false);
                }
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(targetIndex, 0);
                }
            }

            @Override
            public void onSortTextChanged(String sortType) {
                if (mShowListType != null && mShowListType.getVisibility() != View.VISIBLE) {
                    mShowListType.setVisibility(View.VISIBLE);
                }
                if (mShowListType != null) {
                    mShowListType.setText(sortType);
                }
                if (mShowListType != null) {
                    mShowListType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShowSortDialog() {
                showSortDialog();
            }
        });

        needsReload = true;
        topicPresenter.loadData();
    }

    /**
     * Builds the layout manager, the presenter and the adapter, and captures feedItems; both init
     * methods depend on these fields.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mTopicListRecycleView.setLayoutManager(layoutManager);

        topicPresenter = new com.cyvenor.ui.fantuan.topic.TopicFeedPresenter(getActivity(), getStatTag());
        topicPresenter.setResultPageActivity(resultPageActivity);
        topicPresenter.setMainPageActivity(mainPageActivity);
        mTopicListRecycleView.setAdapter(topicPresenter.getAdapter());
        feedItems = topicPresenter.getItems();
        mTopicListRecycleView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                notifyLoadState(LOAD_MORE_TYPE);
                topicPresenter.loadMore();
            }
        });
        mTopicListRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @WithTryCatchRuntime
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each idle scroll a type 2 exposure report is sent. Autoplay runs only when it
                // is enabled and on Wi-Fi; off Wi-Fi the early return also skips the comment
                // passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendReportMessage(2);
                    if (FeedVideoManager.getInstance(getActivity()).isAutoPlayEnabled()) {
                        if (!NetworkUtil.isWifi()) {
                            return;
                        }
                        // A start index of -1 lets the search consider the whole visible range;
                        // the completion callback instead passes the next index.
                        int position = FeedVideoManager.getInstance(getActivity()).findPlayablePosition(recyclerView, feedItems, -1);
                        android.util.Log.w(FeedVideoManager.class.getSimpleName(), " pos = " + position);
                        if (position >= 0) {
                            FantuanRecommendItem item = feedItems.get(position);
                            if (item != null) {
                                CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                                if (holder != null && holder.getView(R.id.ivPlayerView) != null) {
                                    holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                                    // Passing videoCompletionListener makes a finished video start
                                    // the next playable one.
                                    FeedVideoManager.getInstance(getActivity()).autoPlay(holder, recyclerView, item.feed, position, videoCompletionListener);
                                }
                            }
                        } else {
                            // No playable item in view, so current playback stops.
                            FeedVideoManager.getInstance(getActivity()).stopPlay();
                        }
                        if (UserManager.isLogin()) {
                            sendEmptyMessage(MSG_SHOW_COMMENT);
                            sendEmptyMessageDelayed(MSG_SHOW_COMMENT, DELAY_SHOW_COMMENT_MS);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down turns nested scrolling off; scrolling up, or a dy of 0, turns it
                // back on, and each toggle happens only when the state differs.
                if (dy > 0) {  //往下滑
                    if (mTopicListRecycleView != null && mTopicListRecycleView.isNestedScrollingEnabled()) {
                        mTopicListRecycleView.setNestedScrollingEnabled(false);
                    }
                } else {
                    if (mTopicListRecycleView != null && !mTopicListRecycleView.isNestedScrollingEnabled()) {
                        mTopicListRecycleView.setNestedScrollingEnabled(true);
                    }
                }
            }
        });
        mShowListType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });

    }

    /**
     * An empty adapter shows the empty view, with a hint on success and a network error text on
     * failure; otherwise the list shows. Both branches mark fightReceived's load finished.
     */
    private void updateEmptyState(boolean isSuccess) {
        if (topicPresenter.getAdapter().getCount() <= 0) {
            if (isSuccess) {
                mEmptyTextView.setText(R.string.fantuan_detail_empty_hint);
            } else {
                mEmptyTextView.setText(R.string.network_request_failed);
            }
            mTopicListRecycleView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            if (fightReceived != null) {
                fightReceived.setLoadFinished(true);
            }
        } else {
            mTopicListRecycleView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            if (fightReceived != null) {
                fightReceived.setLoadFinished(true);
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REPORT_SHOW:
                reportVisibleItems(msg.arg1);
                break;
            case MSG_SHOW_COMMENT:
                // Comment display works on whatever items are currently bound, which is why
                // callers repeat it after a delay.
                FeedHelper.showFeedComment(mTopicListRecycleView, feedItems, topicPresenter.getAdapter());
                break;
        }
    }

    /**
     * The dialog is created only while host exists and is not finishing. The listener and the
     * current sort data are set again on every show, so the dialog always lists the presenter's
     * latest sort data.
     */
    final void showSortDialog() {
        if (showTypeDialog == null && host != null && !host.isFinishing()) {
            showTypeDialog = new SelectShowTypeDialog();
        }

        if (showTypeDialog != null) {
            showTypeDialog.setOnSortSelectListener(showTypeListener);
            showTypeDialog.setSortData(topicPresenter.getSortData());
            showTypeDialog.show(host.getFragmentManager(), "SelectBox");
        }
    }

    /**
     * A chosen sort is stored in the presenter and the data is reloaded from the start before the
     * dialog closes.
     */
    private SelectShowTypeDialog.SortSelectListener showTypeListener = new SelectShowTypeDialog.SortSelectListener() {
        @Override
        public void onSortSelected(TopicSortBean topicSortBean) { // 选择排序
            topicPresenter.setSortBean(topicSortBean);
            topicPresenter.loadData();
            if (showTypeDialog != null) {
                showTypeDialog.dismiss();
            }
        }
    };

    /**
     * Continues autoplay after a video ends by searching from the next index; for example, a
     * finish at 3 searches from 4. If no position is found or its holder is not bound, the chain
     * stops.
     */
    FeedVideoManager.CompletionCallback videoCompletionListener = new FeedVideoManager.CompletionCallback() {
        @Override
        @WithTryCatchRuntime
        public void onCompletion(int position) {
            int target = FeedVideoManager.getInstance(getActivity()).findPlayablePosition(mTopicListRecycleView, feedItems, position + 1);
            if (target >= 0) {
                FantuanRecommendItem item = feedItems.get(target);
                if (item != null) {
                    CommonViewHolder holder = (CommonViewHolder) mTopicListRecycleView.findViewHolderForAdapterPosition(target);
                    if (holder != null && holder.getView(R.id.ivPlayerView) != null) {
                        holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                        FeedVideoManager.getInstance(getActivity()).autoPlay(holder, mTopicListRecycleView, item.feed, target, videoCompletionListener);
                    }
                }
            }
        }
    };

    /**
     * Only events of category 1507328 that are EventMessage instances are handled; codes 6, 1, 32
     * and 24 each take their own branch.
     */
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        final int type = event.getEventCode();
        if (event.getCategory() == 1507328) {
            if (!(event instanceof EventMessage)) {
                return;
            }
            // A new post goes before the first item that has a feed, after any leading non-feed
            // items. For example, with items at 0 and 1 lacking feeds and a feed at 2, it is
            // inserted at 2; if no item has a feed, position stays 0.
            if (type == 6) {
                // 发帖成功，插入到列表
                FeedListBean feedListBean = ((EventMessage) event).getFeedBean();
                int size = topicPresenter.getAdapter().getItemCount();
                if (feedListBean == null) {
                    return;
                }
                BaseListAdapter<FantuanRecommendItem> adapter = topicPresenter.getAdapter();
                List<FantuanRecommendItem> list = adapter.getData();
                int position = 0;
                for (int i = 0; i < size; i++) {
                    if (list.get(i).feed != null) {
                        position = i;
                        break;
                    }
                }
                list.add(position, new FantuanRecommendItem(feedListBean));
                adapter.notifyItemInserted(position);
                mTopicListRecycleView.scrollToPosition(position);
                // Passing true means an empty list that just got its first post now shows the list
                // and not the empty view.
                updateEmptyState(true);
            } else if (type == 1) { // 赞响应
                EventMessage praiseHandle = (EventMessage) event;

                //如果hashcode相等 说明在这页点的 这页的点赞前面已经处理了 后面不用处理
                if (praiseHandle.senderHash == feedAction.hashCode()) {
                    return;
                }
                String feedId = praiseHandle.getFeedId();
                // Walks the list for the first feed with a matching non-empty feedId, copies the
                // praise value and rebinds with the "digg" payload; later duplicates are not
                // touched.
                ListIterator<FantuanRecommendItem> listIterator = feedItems.listIterator();
                while (listIterator.hasNext()) {
                    int index = listIterator.nextIndex();
                    FantuanRecommendItem item = listIterator.next();
                    if (item.feed != null && !TextUtils.isEmpty(item.feed.feedId)
                            && TextUtils.equals(item.feed.feedId, feedId)) {
                        item.feed.mPraise = praiseHandle.getPraise();

                        // 更新状态
                        topicPresenter.getAdapter().notifyItemChanged(index, "digg");

                        return;
                    }
                }
            } else if (type == 32) {
                EventMessage praiseHandle = (EventMessage) event;
                // 刷新对应数据
                if (TextUtils.isEmpty(mainPageActivity)) {
                    return;
                }

                if (!TextUtils.equals(mainPageActivity, praiseHandle.targetId)) {
                    return;
                }
                if (topicPresenter != null && UserManager.isLogin()) {
                    FeedHelper.resetComments(mTopicListRecycleView, feedItems, topicPresenter.getAdapter());
                }
            } else if (type == 24) {
                EventMessage praiseHandle = (EventMessage) event;
                // 刷新评论显示
                if (TextUtils.isEmpty(mainPageActivity)) {
                    return;
                }

                if (!TextUtils.equals(mainPageActivity, praiseHandle.targetId)) {
                    return;
                }
                if (UserManager.isLogin()) {
                    sendEmptyMessage(MSG_SHOW_COMMENT);
                    sendEmptyMessageDelayed(MSG_SHOW_COMMENT, DELAY_SHOW_COMMENT_MS);
                }
            }
        }

    }


    /**
     * Queues an exposure report with no delay; type becomes arg1 and, later, stype.
     */
    final void sendReportMessage(int type) {
        Message msg = new Message();
        msg.what = MSG_REPORT_SHOW;
        msg.arg1 = type;
        sendMessage(msg);
    }


    /**
     * Same as sendReportMessage but delayed; used for the type 1 and type 3 reports after a load.
     */
    private void sendDelayedMessage(int type, long delay) {
        Message msg = new Message();
        msg.what = MSG_REPORT_SHOW;
        msg.arg1 = type;
        sendMessageDelayed(msg, delay);
    }

    /**
     * Reports feed items that are visible on screen, each at most once, as one comma-joined string
     * in a single call.
     */
    public void reportVisibleItems(int type) {
        if (mTopicListRecycleView == null || topicPresenter == null)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mTopicListRecycleView.getLayoutManager();
        if (layoutManager == null)
            return;
        // showPosition is the index of the first feed item. It sets the lowest index scanned and
        // the base for pos; with feeds starting at 2 and rows 1 to 5 visible, rows 2 to 5 are
        // scanned as pos 0 to 3.
        int showPosition = 0;
        for (int i = 0; i < topicPresenter.getItems().size(); i++) {
            if (topicPresenter.getItems().get(i).feed != null) {
                showPosition = i;
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        int viewFirstPosition = layoutManager.findFirstVisibleItemPosition();
        int viewLastPosition = layoutManager.findLastVisibleItemPosition();
        // layoutManager返回-1时延迟重试上报
        if (viewFirstPosition == viewLastPosition && viewFirstPosition == -1 && type == 1
                && retryCount < maxRetryCount) {
            retryCount++;
            sendObjMessageDelayed(MSG_REPORT_SHOW, 1, 1000L);
            return;
        }

        viewFirstPosition = viewFirstPosition > showPosition ? viewFirstPosition : showPosition;

        try {
            // The whole pass is skipped if the last visible index is out of range of the current
            // items.
            if (viewLastPosition < topicPresenter.getItems().size()) {
                for (int i = viewFirstPosition; i <= viewLastPosition; i++) {
                    String params = "";
                    String mtype = "";
                    FantuanRecommendItem fantuanRecommendItem = topicPresenter.getItems().get(i);
                    String smod;
                    View v = layoutManager.findViewByPosition(i);

                    Rect scrollBounds = new Rect();

                    if (v != null) {
                        v.getGlobalVisibleRect(scrollBounds);
                        // Items without a feed, or whose view starts at or below the screen
                        // height, are skipped.
                        if (null == fantuanRecommendItem || null == fantuanRecommendItem.feed || scrollBounds.top >= ScreenInfo.getInstance().screenHeight) {
                            continue;
                        }
                        params = fantuanRecommendItem.feed.params;
                        FeedListBean feedBean = fantuanRecommendItem.feed;
                        // hasReportShow is stored on the feed bean, so a feed already reported is
                        // not reported again by later passes.
                        if (feedBean.hasReportShow) {
                            continue;
                        }

                        CommonViewHolder holder = (CommonViewHolder) mTopicListRecycleView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            View target = holder.getContentView();
                            Rect bounds = new Rect();
                            target.getLocalVisibleRect(bounds);
                            // Items showing less than 130 pixels of content height are skipped
                            // without being marked, so a later pass can still report them.
                            if (bounds.bottom - bounds.top < 130) {
                                continue;
                            }
                        }

                        // Marked before its record is built, so this feed is reported at most once
                        // even if the report later fails.
                        feedBean.hasReportShow = true;
                        if (sb.length() != 0) {
                            sb.append(",");
                        }

                        // smod is 2 for feed type 2 and 1 for all other types.
                        smod = "&smod=1";
                        if (feedBean.type == 2) {
                            smod = "&smod=2";
                        }

                        mtype = buildTypeParams(feedBean);
                        if (!TextUtils.isEmpty(mtype)) {
                            sb.append("&").append(mtype).append("&");
                        }
                        // Each record is an optional mtype part, then pos, stype, smod and the
                        // feed's own params; records are joined by commas.
                        sb.append("pos=").append(i - showPosition).append("&stype=").append(type).append(smod).append("&").append(params);
                    }
                }
                // Sends nothing when no item qualified in this pass.
                if (sb.length() != 0) {
                    BigDataReporter3.getInstance(AppContext.getContext()).report(GlobalConfig3.getInstance().currentPageId, "", "", "105", sb.toString());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins the labels with commas, then adds 5 for type 9 or 4 for type 8. For example, labels
     * [3, 7] with type 9 give "mtype=3,7,5"; no labels and another type give "mtype=0"; a null
     * bean returns null.
     */
    private String buildTypeParams(FeedListBean feedListBean) {
        if (feedListBean != null) {
            String mtype = "";
            if (feedListBean.label != null && !feedListBean.label.isEmpty()) {
                for (int i = 0; i < feedListBean.label.size(); i++) {
                    if (!TextUtils.isEmpty(mtype)) {
                        mtype = mtype + ("," + String.valueOf(feedListBean.label.get(i)));
                    } else {
                        mtype = mtype + String.valueOf(feedListBean.label.get(i));
                    }
                }
            }
            if (feedListBean.type == 9) {
                if (TextUtils.isEmpty(mtype)) {
                    mtype = "5";
                } else {
                    mtype = mtype + ",5";
                }
            } else if (feedListBean.type == 8) {
                if (TextUtils.isEmpty(mtype)) {
                    mtype = "4";
                } else {
                    mtype = mtype + ",4";
                }
            }
            if (TextUtils.isEmpty(mtype)) {
                return "mtype=0";
            }
            return "mtype=" + mtype;
        }
        return null;
    }

    @Override
    public void refresh() {
        if (topicPresenter != null) {
            needsReload = true;
            topicPresenter.loadData();
        }
    }

    @Override
    public void setBaseActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void scrollToTop() {
        if (mTopicListRecycleView != null && feedItems.size() > 0) {
            RecyclerView.LayoutManager layoutManager = mTopicListRecycleView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManagerWrapper) {
                int firstVisiblePosition = ((LinearLayoutManagerWrapper) layoutManager).findFirstVisibleItemPosition();
                if (firstVisiblePosition > 0) {
                    mTopicListRecycleView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onScrollDistanceChanged(int distance) {

    }


    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        isVisibleToUser = isVisible;
        if (isVisible && pendingVisibleReport && !hasReportedShow) {
            sendReportMessage(1);
            pendingVisibleReport = false;
            hasReportedShow = true;
        }
    }
}
