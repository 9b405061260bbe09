/*
 * Shows a paged list of feed items for one of two page types, optionally headed by a star card
 * row, and reports which rows the user has seen. Feeds arrive from the fragment arguments or from
 * paged network requests and pass through onStarFeedsList into feedItems, the list handed to the
 * adapter; the star card comes from a separate request and goes into handleActInfo. Exposure
 * reports run on a private HandlerThread: callers post a message whose arg1 is an action code, and
 * ShowEventHandler hands it to reportShowEvent. The isVisible, pendingVisibleLoad and
 * loadedWhileHidden flags decide when the first report fires. onInitializeUI must run before
 * onInitializeData, because it creates the list, adapter and handler that the data path uses.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenInfo;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.DefaultAdapterItemClickListener;
import com.cyvenor.ui.fantuan.recommend.FantuanAdapterItemClickAction;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.topic.TopicBaseFragment;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 明星发出片
 */
public class StarInfoConvergeFragment extends TopicBaseFragment {

    /**
     * Page type that gets the source-hiding adapter, pull-to-refresh, a fantuanId-based feed
     * request and the star card reload on refresh; elsewhere the same value is also matched as a
     * plain 18.
     */
    private static final int TYPE_STAR_INFO = 18;
    private static final int LOAD_MORE_THRESHOLD = 5;

    /**
     * Built in onInitializeUI: a HideSourceFeedAdapter for page type 18, otherwise a plain
     * FantuanRecommendAdapter.
     */
    FantuanRecommendAdapter feedAdapter;
    /**
     * Handed to the adapter's constructor, so every add or remove below is followed by the
     * matching notify call to keep the RecyclerView in step.
     */
    List<FantuanRecommendItem> feedItems;
    /**
     * Background thread whose looper runs ShowEventHandler, so exposure scans are queued off the
     * caller's thread.
     */
    private HandlerThread eventThread;
    private ShowEventHandler showEventHandler;

    /**
     * Its hashCode is compared with an incoming event's sourceHash in onEventMessage; praise
     * events carrying that hash are ignored.
     */
    private FantuanPraiseHelper sourceToken;

    /**
     * Passed to the adapter during onInitializeUI, so setFoldListener only takes effect if it is
     * called before the UI is initialized.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener parentListener;

    @BindView(R.id.vRecycler)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView mEmptyTextView;
    @BindView(com.rallerel.player.R.id.llEmpty)
    FrameLayout mLlEmpty;
    @BindView(R.id.txt_showlist_type)
    TextView mShowListType;

    /**
     * Number of the next page to request. loadFeeds sends it and then post-increments it, argument
     * data moves it past page 1, a refresh resets it to 1, and a host refresh sets it to 2.
     */
    private int pageIndex;
    /**
     * Cleared when a response has hasNext other than 1; while false, loadFeeds(false) returns at
     * once and no more pages are fetched.
     */
    private boolean hasMore;
    /**
     * Set to true once the first exposure report has been posted while the fragment was visible;
     * after that, later data no longer triggers that first report.
     */
    private boolean loadedWhileHidden;
    /**
     * True when data arrived while the fragment was hidden, so the first report waits for
     * onVisibleChanged(true).
     */
    private boolean pendingVisibleLoad;
    private boolean isVisible;
    /**
     * Read from the "nick_name" argument and copied onto the star card in handleActInfo.
     */
    private String nickName;

    /**
     * Makes handleActInfo send EventMessage(18) only once, on the first star card it handles.
     */
    private boolean firstShow;

    @Override
    public void setFoldListener(FoldFantuanMainFragment.OnFragmentEventListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_starinfo_converge;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Every flag and counter below is reset here, so the state described on the fields starts
        // fresh each time the UI is built.
        feedItems = new ArrayList<>();
        pageIndex = 1;
        hasMore = true;
        loadedWhileHidden = false;
        isVisible = false;
        pendingVisibleLoad = false;
        firstShow = true;
        sourceToken = new FantuanPraiseHelper(getHttpRequester());
        //for track
        eventThread = new HandlerThread(getClass().getSimpleName() + "showEvent");
        eventThread.start();
        showEventHandler = new ShowEventHandler(eventThread.getLooper());

        LinearLayoutManagerWrapper mLinearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        mLinearLayoutManagerWrapper.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManagerWrapper);
        // Page type 18 uses the subclass that hides each row's source view after binding; page
        // type 17 instead turns the source off through setShowSource below.
        if (pageType == TYPE_STAR_INFO) {
            feedAdapter = new HideSourceFeedAdapter(getActivity(), feedItems);
        } else {
            feedAdapter = new FantuanRecommendAdapter(getActivity(), feedItems);
        }
        feedAdapter.setFoldListener(parentListener);
        StarFeedItemClickListener itemClickListener = new StarFeedItemClickListener();
        // baseActivity is cast to BaseActivity here, so it has to be set before this point.
        FantuanAdapterItemClickAction clickAdapter = new StarFeedClickAdapter((BaseActivity) baseActivity, feedAdapter, mRecyclerView);
        itemClickListener.setClickAction(clickAdapter);
        feedAdapter.setItemClickListener(itemClickListener);
        if (pageType == 17) {
            feedAdapter.setShowSource(false);
        }
        mRecyclerView.setAdapter(feedAdapter);
        // Load-more goes through loadFeeds(false), which does nothing once hasMore is false.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadFeeds(false);
            }
        });


        // Only page type 18 supports pull-to-refresh; a refresh reloads page 1 and, through
        // onData, the star card as well.
        if (pageType == TYPE_STAR_INFO) {
            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (pageType == TYPE_STAR_INFO) {
                        loadFeeds(true);
                    }
                }
            });
        } else {
            mRefreshLayout.setEnabled(false);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @WithTryCatchRuntime
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, an exposure report with action 2 is queued for the rows
                // now on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendMessageNow(2);

                    // Autoplay continues only when the shared video manager reports that it is
                    // playing, and on Wi-Fi; otherwise the scroll-stop handling ends after the
                    // report.
                    if (!FeedVideoManager.getInstance(getActivity()).isPlaying()) {
                        return;
                    }

                    if (!NetworkUtil.isWifi()) {
                        // 非wifi环境不自动播放视频
                        return;
                    }
                    // Passing -1 as the start lets the manager pick any playable position; the
                    // result indexes feedItems, and a negative result means nothing is playable.
                    int showPosition = FeedVideoManager.getInstance(StarInfoConvergeFragment.this.getActivity()).findPlayablePosition(recyclerView, feedItems, -1);
                    Log.w(FeedVideoManager.class.getSimpleName(), " pos = " + showPosition);
                    if (showPosition >= 0) {
                        // 自动播放
                        FantuanRecommendItem showItem = feedItems.get(showPosition);
                        if (showItem != null) {
                            // The holder exists only if that position is bound on screen; the
                            // player view is made visible before autoPlay, and completionCallback
                            // is passed in so the next video can follow.
                            CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(showPosition);
                            if (holder != null && holder.getView(R.id.ivPlayerView) != null) {
                                holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                                FeedVideoManager.getInstance(getActivity()).autoPlay(holder, recyclerView, showItem.feed, showPosition, completionCallback);
                            }
                        }
                    } else {
                        // With no playable row on screen, current playback is stopped.
                        FeedVideoManager.getInstance(StarInfoConvergeFragment.this.getActivity()).stop();
                    }
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageType == TYPE_STAR_INFO) {
                    // Scrolling up (dy > 0) turns off nested scrolling and the refresh layout, so
                    // a pull cannot start a refresh mid-list. Any other dy, including 0, turns
                    // both back on. Each setter is guarded so it only runs when the state actually
                    // changes.
                    if (dy > 0) {
                        //上滑
                        if (mRecyclerView != null && mRecyclerView.isNestedScrollingEnabled()) {
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isEnabled()) {
                                mRefreshLayout.setEnabled(false);
                            }
                        }
                    } else {
                        //下滑
                        if (mRecyclerView != null && !mRecyclerView.isNestedScrollingEnabled()) {
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                        if (mRefreshLayout != null) {
                            if (!mRefreshLayout.isEnabled()) {
                                mRefreshLayout.setEnabled(true);
                            }
                        }

                    }
                }
            }
        });
    }


    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // The no-argument parent initializer runs first; page type 17 then stops and loads no
        // argument data or star card here.
        onInitializeData();
        if (pageType == 17) {
            return;
        }
        Bundle args = getArguments();
        TopicFeedEntity entity;
        if (args != null) {
            nickName = args.getString("nick_name");
            // Serialized first page handed over through the arguments. Each FeedListBean is
            // wrapped in a FantuanRecommendItem, and when hasNext is not 1 the end sentinel row
            // (jumperType -2000) is appended and paging stops.
            entity = (TopicFeedEntity) args.getSerializable("starinfo_datas");
            if (entity != null && entity.data != null && entity.data.list != null
                    && entity.data.list.size() > 0) {
                for (FeedListBean feedItem : entity.data.list) {
                    feedItems.add(new FantuanRecommendItem(feedItem));
                }
                if (entity.data.hasNext != 1) {
                    hasMore = false;
                    feedItems.add(new FantuanRecommendItem(-2000));
                }
                feedAdapter.notifyDataSetChanged();
                // The arguments held page 1, so the next load-more asks for the page after it.
                pageIndex++;

                // If already visible, the first exposure report (action 1) is posted now;
                // otherwise it is deferred until onVisibleChanged reports visibility.
                if (isVisible) {
                    pendingVisibleLoad = false;
                    loadedWhileHidden = true;
                    sendMessageNow(1);
                } else {
                    pendingVisibleLoad = true;
                    loadedWhileHidden = false;
                }
            }
        }

        // Runs even when the arguments were missing; loadActInfo itself returns when there is no
        // requester or fantuanId.
        loadActInfo(false);
    }

    @Override
    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void scrollToTop() {
        // Jumps without animation, and only when the list has items and the first visible row is
        // past position 0.
        if (mRecyclerView != null && feedItems != null && feedItems.size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManagerWrapper) {
                int firstVisiblePosition = ((LinearLayoutManagerWrapper) layoutManager).findFirstVisibleItemPosition();
                if (firstVisiblePosition > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        int eventType = event.getEventCode();
        // Only EventMessage instances of this one category are handled, and among them only event
        // code 1, which updates praise counts.
        if (event.getCategory() == 1507328 && event instanceof EventMessage) {
            EventMessage fantuanEvent = (EventMessage) event;
            switch (eventType) {
                case 1:
                    // Events tagged with this fragment's helper hash are skipped; for all others,
                    // the first item whose non-empty feedId equals the event's feed id gets the
                    // new praise value.
                    if (fantuanEvent.sourceHash != sourceToken.hashCode()) {
                        String uid = fantuanEvent.getFeedId();
                        ListIterator<FantuanRecommendItem> itemListIterator = feedItems.listIterator();
                        while (itemListIterator.hasNext()) {
                            int index = itemListIterator.nextIndex();
                            FantuanRecommendItem feedItem = itemListIterator.next();
                            if (feedItem.feed != null) {
                                if (!TextUtils.isEmpty(feedItem.feed.feedId)) {
                                    if (TextUtils.equals(feedItem.feed.feedId, uid)) {
                                        //found same uid item and do update digg
                                        feedItem.feed.mPraise = fantuanEvent.getPraise();
                                        // The "digg" payload lets the adapter rebind just that
                                        // part of the row instead of the whole item.
                                        feedAdapter.notifyItemChanged(index, "digg");
                                        break;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only page type 17 reacts. The selected position is posted directly as the report action,
        // and it is deferred only if no first report has happened yet.
        if (pageType == 17) {
            if (isVisible) {
                sendMessageNow(position);
                pendingVisibleLoad = false;
                loadedWhileHidden = true;
            } else if (!loadedWhileHidden) {
                pendingVisibleLoad = true;
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        this.isVisible = isVisible;
        // Fires the deferred first report (action 1) when the fragment becomes visible, provided
        // data arrived while hidden and no first report has been sent.
        if (isVisible && pendingVisibleLoad && !loadedWhileHidden) {
            sendMessageNow(1);
            pendingVisibleLoad = false;
        }
    }

    /**
     * Appends the end sentinel (jumperType -2000) only when the list is non-empty and the last row
     * is not already a sentinel; an empty list stays empty.
     */
    private void addLoadingFooter() {
        if (feedItems.size() > 0 && feedItems.get(feedItems.size() - 1).jumperType != -2000) {
            feedItems.add(new FantuanRecommendItem(-2000));
            feedAdapter.notifyItemInserted(feedItems.size() - 1);
        }
    }

    /**
     * True when the last row is the jumperType -2000 sentinel that marks the end of the list.
     */
    private boolean isLoadingFooterShown() {
        return feedItems.size() > 0 && feedItems.get(feedItems.size() - 1).jumperType == -2000;
    }

    @WithTryCatchRuntime
    @Override
    public void onStarFeedsList(boolean refresh, TopicFeedEntity entity, boolean fromHost) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A refresh clears every row, including the star card, before appending. A host refresh
        // restores hasMore only when hasNext is 1 and sets pageIndex to 2, because the host
        // supplied page 1. A non-host refresh keeps the pageIndex that loadFeeds already advanced
        // from 1 to 2.
        if (refresh) {
            feedItems.clear();
            feedAdapter.notifyDataSetChanged();
            if (fromHost) {
                if (entity != null && entity.data != null) {
                    if (entity.data.hasNext == 1) {
                        hasMore = true;
                    }
                }
                pageIndex = 2;
            }
        }
        // With a non-empty page, any trailing sentinel is removed first so new rows follow the
        // real feeds. A fresh sentinel is added after them when hasNext is not 1, which also sets
        // hasMore to false.
        if (entity != null && entity.data != null &&
                entity.data.list != null && entity.data.list.size() > 0) {
            if (feedAdapter != null && feedItems != null) {
                int loadedSize = feedItems.size();
                //remove last
                if (isLoadingFooterShown()) {
                    feedItems.remove(feedItems.size() - 1);
                    feedAdapter.notifyItemRemoved(feedItems.size());
                }
                for (FeedListBean feedItem : entity.data.list) {
                    FantuanRecommendItem fantuanItem = new FantuanRecommendItem(feedItem);
                    feedItems.add(fantuanItem);
                }
                feedAdapter.notifyItemRangeInserted(loadedSize, feedItems.size() - loadedSize);
                if (entity.data.hasNext != 1) {
                    hasMore = false;
                    feedItems.add(new FantuanRecommendItem(-2000));
                    feedAdapter.notifyItemInserted(feedItems.size() - 1);
                }
            }
        } else {
            // An empty or missing page adds only the sentinel, and only if rows already exist.
            addLoadingFooter();
        }
    }

    @WithTryCatchRuntime
    private void handleActInfo(StarShowCardEntity entity, boolean refresh) {
        // A card with no data or an id of 0 or less is ignored entirely: no row, no report and no
        // scroll.
        if (entity != null && entity.data != null && entity.data.id > 0) {
            if (feedItems != null) {
                int pos = 0;
                boolean notified = false;
                entity.data.fantuanId = fantuanId;
                entity.data.nikeName = nickName;
                // The card always sits at index 0. An existing card row (jumperType -21) is
                // updated in place; otherwise a new card row is inserted, which shifts every feed
                // row down by one.
                FantuanRecommendItem tmp = feedItems.isEmpty() ? null : feedItems.get(0);
                if (tmp != null && tmp.jumperType == -21) {
                    tmp.starCard = entity;
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemChanged(pos);
                        notified = true;
                    }
                } else {
                    FantuanRecommendItem starItem = new FantuanRecommendItem(-21);
                    starItem.starCard = entity;
                    feedItems.add(pos, starItem);
                    if (feedAdapter != null) {
                        feedAdapter.notifyItemInserted(pos);
                        notified = true;
                    }
                }
                // The show report is sent only when the adapter was notified. pos is always 0, and
                // stype is 3 after a refresh and 1 otherwise.
                if (notified) {
                    //report
                    String moduleId = null;
                    if (pageType == 18) {
                        moduleId = "7245";
                    } else if (pageType == 17) {
                        moduleId = "7246";
                    }
                    StringBuilder sb = new StringBuilder("pos=")
                            .append(pos)
                            .append("&stype=")
                            .append(refresh ? 3 : 1)
                            .append("&smod=16")
                            .append("&fantuanId=")
                            .append(fantuanId);
                    BigDataReporter3.getInstance(AppContext.getContext()).reportShow(moduleId, fantuanId, "", "105", sb.toString());
                }
                // Scrolls back to the card at position 0 each time card data is handled.
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(pos);
                }
                if (firstShow) {
                    sendEvent(new EventMessage(18));
                    firstShow = false;
                }
            }
        }
    }

    /**
     * A refresh restarts paging at page 1 with hasMore set; a load-more stops here once hasMore is
     * false.
     */
    private void loadFeeds(final boolean refresh) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        if (refresh) {
            hasMore = true;
            pageIndex = 1;
        } else if (!hasMore) {
            return;
        }
        String url = null;
        // The field is post-incremented, so it already points at the next page even if this
        // request fails. For example, a refresh sends page 1 and leaves pageIndex at 2.
        httpParams.put("page", pageIndex++);
        httpParams.put("pageSize", PAGE_SIZE);
        // Each page type has its own endpoint and id parameter. Any other page type leaves url
        // null and returns before a request is made.
        if (pageType == TYPE_STAR_INFO) {
            url = "https://api.example/fantuan/starFeeds/v2";
            httpParams.put("fantuanId", fantuanId);
        } else if (pageType == 17) {
            url = "https://api.example/topic/feed/starFeeds";
            httpParams.put("topicId", topicId);
        }
        httpParams.put("", 2);
        if (url == null) {
            return;
        }
        // Caching is enabled, but cached previews reach onPreview, which ignores them, so only
        // success or failure changes the list.
        getHttpRequester().setCacheEnabled(true).request(url, httpParams, new ImgoHttpCallBack<TopicFeedEntity>() {

            @Override
            public void success(TopicFeedEntity result) {
                onData(result);
            }

            @Override
            public void failed(@Nullable TopicFeedEntity result, int errorType, int code, @Nullable String msg, @Nullable Throwable error) {
                onError(result, errorType, code, msg, error);
            }

            @Override
            public void previewCache(TopicFeedEntity result) {
                onPreview(result);
            }

            public void onData(TopicFeedEntity entity) {
                if (entity != null && entity.data != null
                        && entity.data.list != null) {
                    // Network pages are never treated as host data, so a refresh keeps the
                    // pageIndex that was advanced above.
                    onStarFeedsList(refresh, entity, false);
                    // The first data to arrive triggers the first exposure report, either now if
                    // visible or deferred if hidden, the same way as the argument path.
                    if (!loadedWhileHidden) {
                        if (isVisible) {
                            pendingVisibleLoad = false;
                            loadedWhileHidden = true;
                            sendMessageNow(1);
                        } else {
                            pendingVisibleLoad = true;
                            loadedWhileHidden = false;
                        }
                    }

                    // After a refresh, once the first report has already happened, the new first
                    // page is reported with action 3 one second later.
                    if (refresh && showEventHandler != null && loadedWhileHidden) {
                        //打印第一页曝光统计
                        sendDelayedMessage(3, 1000L);
                    }

                    // The refresh cleared the star card row along with the feeds, so page type 18
                    // requests it again.
                    if (refresh) {
                        //明星片花信息汇总【汇总也支持下拉刷新】
                        if (pageType == TYPE_STAR_INFO) {
                            loadActInfo(true);
                        }
                    }
                } else {
                    // A response without a list changes nothing except stopping the refresh
                    // spinner.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            }

            public void onPreview(TopicFeedEntity entity) {
            }

            public void onError(@Nullable TopicFeedEntity entity, int errorType, int code, @Nullable String msg, @Nullable Throwable error) {
                // Failure shows the server message as a toast and stops the spinner; pageIndex
                // stays advanced.
                ToastUtil.show(msg);
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

        });
    }

    /**
     * 片花完整信息
     */
    private void loadActInfo(final boolean refresh) {
        // Star card loading needs both a requester and a fantuanId; without either it silently
        // does nothing.
        if (getHttpRequester() == null) {
            return;
        }
        if (fantuanId == null) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("fantuanId", fantuanId);
        httpParams.put("uuid", DeviceUtil.getUuid());
        httpParams.put("liveState", 1);
        if (!TextUtils.isEmpty(DeviceUtil.getUuid())) {
            httpParams.put("uuid", DeviceUtil.getUuid());
        }
        getHttpRequester().setCacheEnabled(true).request("https://api.example/v2/fantuan/starComing", httpParams, new ImgoHttpCallBack<StarShowCardEntity>() {

            @Override
            public void success(StarShowCardEntity result) {
                onData(result);
            }

            @Override
            public void failed(@Nullable StarShowCardEntity result, int errorType, int code, @Nullable String msg, @Nullable Throwable error) {
                onError(result, errorType, code, msg, error);
            }

            @Override
            public void previewCache(StarShowCardEntity result) {
                onPreview(result);
            }

            // The refresh flag travels through to handleActInfo, where it picks the stype value in
            // the card's show report.
            public void onData(StarShowCardEntity entity) {
                StarInfoConvergeFragment.this.handleActInfo(entity, refresh);
            }

            public void onPreview(StarShowCardEntity entity) {
            }

            // Failures go to the base callback's own failed handling; unlike the feed request, no
            // toast is shown and the spinner is not touched here.
            public void onError(@Nullable StarShowCardEntity errorEntity, int errorType, int code, @Nullable String msg, @Nullable Throwable error) {
                super.failed(errorEntity, errorType, code, msg, error);
            }
        });
    }

    /**
     * Sent as pageSize on every feed page request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Runs on eventThread's looper and handles only MSG_REPORT_EVENT messages, passing arg1 to
     * reportShowEvent as the action code.
     */
    class ShowEventHandler extends Handler {
        static final int MSG_REPORT_EVENT = 18;

        public ShowEventHandler(Looper looper) {
            super(looper);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REPORT_EVENT) {
                reportShowEvent(msg.arg1);
            }
        }

    }

    /**
     * Chains playback: when the video at position ends, it looks for the next playable row after
     * it and starts it, passing itself again so playback continues row by row.
     */
    FeedVideoManager.CompletionCallback completionCallback = new FeedVideoManager.CompletionCallback() {

        @WithTryCatchRuntime
        @Override
        public void onCompletion(int position) {
            if (mRecyclerView != null && feedItems != null && feedItems.size() > 0) {
                // Nothing is started if something else is already playing or the device is not on
                // Wi-Fi.
                if (FeedVideoManager.getInstance(AppContext.getContext()).isPlaying()) {
                    // 已经在播放了
                    return;
                }
                if (!NetworkUtil.isWifi()) {
                    // 非wifi环境不自动播放视频
                    return;
                }
                int showPosition = FeedVideoManager.getInstance(StarInfoConvergeFragment.this.getActivity()).findPlayablePosition(mRecyclerView, feedItems, position + 1);
                if (showPosition >= 0) {
                    // 自动播放
                    FantuanRecommendItem showItem = feedItems.get(showPosition);
                    if (showItem != null) {
                        CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(showPosition);
                        if (holder != null && holder.getView(R.id.ivPlayerView) != null) {
                            holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                            FeedVideoManager.getInstance(StarInfoConvergeFragment.this.getActivity()).autoPlay(holder, mRecyclerView, showItem.feed, showPosition, completionCallback);
                        }
                    }
                }
            }
        }

    };

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Reports every row in the visible range that has not been reported before. Entries are joined
     * into one string for a single reportShow call, and each reported row is flagged so later
     * scans skip it. The module id follows the page type as in handleActInfo.
     */
    public void reportShowEvent(int action) {
        if (mRecyclerView == null || feedAdapter == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // begin is the index of the first row holding a feed or a star card, or 0 if there is
        // none. Positions are reported relative to it; for example, with begin at 1, row 3 is
        // reported as pos=2.
        int begin = 0;
        for (int i = 0; i < feedAdapter.getDataList().size(); i++) {
            FantuanRecommendItem feedItem = feedAdapter.getDataList().get(i);
            if (feedItem.feed != null || feedItem.starCard != null) {
                begin = i;
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // When nothing is laid out yet and the action is 1, the scan is retried after 1000 ms, up
        // to maxRetryCount times. The count is kept in a field and only increases. Once retries
        // run out, first is -1 and is clamped to begin, last stays -1, and the loop below does not
        // run.
        if (last == first && first == -1 && action == 1) {
            if (retryCount < maxRetryCount) {
                retryCount++;
                if (showEventHandler != null) {
                    Message retry = new Message();
                    retry.what = ShowEventHandler.MSG_REPORT_EVENT;
                    retry.arg1 = 1;
                    showEventHandler.sendMessageDelayed(retry, 1000);
                }
                return;
            }
        }
        if (first < begin) {
            first = begin;
        }
        try {
            // The whole range is skipped if the last visible position is beyond the adapter's
            // list.
            if (last < feedAdapter.getDataList().size()) {
                String smod;
                String mtype;
                for (int i = first; i <= last; i++) {
                    FantuanRecommendItem feedItem = feedAdapter.getDataList().get(i);
                    View itemView = layoutManager.findViewByPosition(i);
                    Rect localRect = new Rect();
                    if (itemView != null) {
                        itemView.getGlobalVisibleRect(localRect);
                        // A feed row counts only if its view exists and its top lies above the
                        // screen height. Rows whose content view shows less than 130 px are
                        // skipped without being flagged, so a later scan can still report them.
                        if (feedItem != null && feedItem.feed != null
                                && localRect.top < ScreenInfo.getInstance().screenHeight) {
                            FeedListBean feedListBean = feedItem.feed;
                            if (!feedListBean.hasReportShow) {
                                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (holder != null) {
                                    View photoLayout = ((CommonViewHolder) holder).getContentView();
                                    Rect photoRect = new Rect();
                                    photoLayout.getLocalVisibleRect(photoRect);
                                    if (photoRect.bottom - photoRect.top < 130) {
                                        continue;
                                    }
                                }
                                feedListBean.hasReportShow = true;
                                if (sb.length() != 0) {
                                    sb.append(",");
                                }
                                // smod is 2 for feed type 2 and 1 otherwise. For example, an
                                // unreported type-8 feed at relative position 2 with no labels,
                                // scanned with action 2, adds "&mtype=4&pos=2&stype=2&smod=1&"
                                // followed by the feed's params.
                                smod = "&smod=1";
                                if (feedListBean.type == 2) {
                                    smod = "&smod=2";
                                }
                                mtype = buildMtypeParam(feedListBean);
                                if (!TextUtils.isEmpty(mtype)) {
                                    sb.append("&")
                                            .append(mtype)
                                            .append("&");
                                }

                                sb.append("pos=")
                                        .append(i - begin)
                                        .append("&stype=")
                                        .append(action)
                                        .append(smod)
                                        .append("&")
                                        .append(feedListBean.params);
                            }
                        } else if (feedItem != null && feedItem.jumperType == -21 && !feedItem.hasReportShow) {
                            //汇总卡片曝光统计
                            sb.append("pos=")
                                    .append(i - begin)
                                    .append("&stype=")
                                    .append(action)
                                    .append("&smod=16");
                            feedItem.hasReportShow = true;
                        }
                    }
                }
                // Nothing is sent when the scan found no new rows.
                if (sb.length() != 0) {
                    String moduleId = null;
                    if (pageType == 18) {
                        //明星发出片
                        moduleId = "7245";
                    } else if (pageType == 17) {
                        //起飞话题
                        moduleId = "7246";
                    }
                    BigDataReporter3.getInstance(AppContext.getContext()).reportShow(moduleId, fantuanId, "", "105", sb.toString());
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Joins the feed's labels with commas, then appends 5 for type 9 or 4 for type 8, and returns
     * "mtype=0" when nothing was collected. For example, labels [3, 7] with type 9 give
     * "mtype=3,7,5". A null feed gives null.
     */
    private String buildMtypeParam(FeedListBean feedListBean) {
        if (feedListBean != null) {
            String mtype = "";
            if (feedListBean.label != null && !feedListBean.label.isEmpty()) {
                for (int j = 0; j < feedListBean.label.size(); j++) {
                    if (!TextUtils.isEmpty(mtype)) {
                        mtype += "," + feedListBean.label.get(j);
                    } else {
                        mtype += String.valueOf(feedListBean.label.get(j));
                    }
                }
            }
            if (feedListBean.type == 9) {
                if (TextUtils.isEmpty(mtype)) {
                    mtype = "5";
                } else {
                    mtype += ",5";
                }
            } else if (feedListBean.type == 8) {
                if (TextUtils.isEmpty(mtype)) {
                    mtype = "4";
                } else {
                    mtype += ",4";
                }
            }
            if (TextUtils.isEmpty(mtype)) {
                return "mtype=0";
            } else {
                return "mtype=" + mtype;
            }
        }
        return null;
    }

    @Override
    public void onFeedReset() {
    }

    /**
     * Does nothing before onInitializeUI has created the handler; each call posts a new
     * MSG_REPORT_EVENT message with the action in arg1.
     */
    final void sendMessageNow(int action) {
        if (showEventHandler != null) {
            Message retry = new Message();
            retry.what = ShowEventHandler.MSG_REPORT_EVENT;
            retry.arg1 = action;
            showEventHandler.sendMessage(retry);
        }
    }

    /**
     * Same as sendMessageNow, but delivered after delayedTime milliseconds.
     */
    private void sendDelayedMessage(int action, long delayedTime) {
        Message retry = new Message();
        retry.what = ShowEventHandler.MSG_REPORT_EVENT;
        retry.arg1 = action;
        showEventHandler.sendMessageDelayed(retry, delayedTime);
    }

    /**
     * Counts the empty-layout retries made by reportShowEvent for action 1; maxRetryCount caps
     * them at 10.
     */
    public int retryCount = 0;
    public int maxRetryCount = 10;

    /**
     * Each override binds the row through the parent first and then hides the fantuan_source view
     * when the row has one, so page type 18 rows never show their source.
     */
    class HideSourceFeedAdapter extends FantuanRecommendAdapter {

        public HideSourceFeedAdapter(@NonNull Activity activity, List<FantuanRecommendItem> data) {
            super(activity, data);
        }

        @Override
        protected void setFeedLive(CommonViewHolder helper, int position, FantuanRecommendItem item, @NonNull List<Object> payloads) {
            super.setFeedLive(helper, position, item, payloads);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedMultiBottom(CommonViewHolder helper, int position, FantuanRecommendItem item) {
            super.setFeedMultiBottom(helper, position, item);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedText(CommonViewHolder helper, int position, FantuanRecommendItem item) {
            super.setFeedText(helper, position, item);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedTextWithPayload(CommonViewHolder helper, int position, FantuanRecommendItem item, @NonNull List<Object> payloads) {
            super.setFeedTextWithPayload(helper, position, item, payloads);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedSingle(CommonViewHolder helper, int position, FantuanRecommendItem item) {
            super.setFeedSingle(helper, position, item);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedCommon(CommonViewHolder helper, int position, FantuanRecommendItem item, @NonNull List<Object> payloads) {
            super.setFeedCommon(helper, position, item, payloads);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedBanner(CommonViewHolder helper, int position, FantuanRecommendItem item) {
            super.setFeedBanner(helper, position, item);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedVideo(CommonViewHolder helper, int position, FantuanRecommendItem item, @NonNull List<Object> payloads) {
            super.setFeedVideo(helper, position, item, payloads);
            View mSource = helper.getView(R.id.fantuan_source);
            if (mSource != null) {
                mSource.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Click action whose video provider opens the detail player only for feeds in state 1 with a
     * video and a bound holder. State -1 and state 0 each show their own toast, and the provider
     * always returns "7".
     */
    public static class StarFeedClickAdapter extends FantuanAdapterItemClickAction {

        public StarFeedClickAdapter(BaseActivity baseActivity, BaseListAdapter<FantuanRecommendItem> adapter, RecyclerView rv) {
            super(baseActivity, adapter, rv);
        }

        @Override
        public MagnifierVideoProvider magnifierVideo() {
            return new MagnifierVideoProvider() {
                @Override
                public String playVideo(int type, CommonViewHolder holder, int position, FantuanRecommendItem item, int state) {
                    FeedListBean feedListBean = item.feed;
                    if (feedListBean.state == 1) {
                        if (feedListBean.video != null) {
                            if (holder != null) {
                                FantuanDetailPlayActivity.startDetail(StarFeedClickAdapter.this.activity, feedListBean, 4096, -1);
                            }
                        }
                    } else if (feedListBean.state == -1) {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    } else if (feedListBean.state == 0) {
                        ToastUtil.show(com.rallerel.player.R.string.video_play_audit_not_pass);
                    }
                    return "7";
                }
            };
        }

    }

    /**
     * Adds no behaviour of its own; what a click does comes from the StarFeedClickAdapter set as
     * its click action in onInitializeUI.
     */
    private class StarFeedItemClickListener extends DefaultAdapterItemClickListener {

        @Override
        public void onItemClick(int position, int type, FantuanRecommendItem content, int child) {
            super.onItemClick(position, type, content, child);
        }

    }
}
