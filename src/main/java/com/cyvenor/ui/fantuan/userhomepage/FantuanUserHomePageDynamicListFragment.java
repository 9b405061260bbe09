/*
 * Shows one group's feed, identified by fantuanId, as a paged list with header rows, a topic card
 * and an end marker. onInitializeUI reads the arguments, builds the FeedListManager, sort dialog,
 * listeners and adapter, and starts the first topic-list request. onInitializeData starts the
 * first timeline request and then creates the praise helper and the presenter. A full timeline
 * success rebuilds the list through showDynamicList, which chains loadNotices, then
 * loadStarComing, then handleActInfo, each adding header rows. Delayed handler messages drive
 * autoplay and comment display, and the sort choice is kept in preferences under SORT_TYPE_PREFIX
 * plus fantuanId and sent with every timeline request.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.observer.FeedHelperHandle;
import com.rallerel.imgo.observer.FeedHelperRegistry;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.PreferencesUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;
import com.cyvenor.ui.fantuan.entity.FantuanShareEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedHelper;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter;
import com.cyvenor.ui.fantuan.share.FantuanSharePublishDialog;
import com.cyvenor.ui.fantuan.share.FantuanShareBottomDialog;
import com.cyvenor.ui.fantuan.share.FantuanShareManager;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 饭团主页动态列表
 */

public class FantuanUserHomePageDynamicListFragment extends BaseFragment2 {

    /**
     * Empty-state container. showEmptyOrNoNetwork shows it when the network type is not 2, and
     * showDynamicList hides it again.
     */
    @BindView(R.id.llEmpty)
    FrameLayout mLlEmpty;

    /**
     * Shown instead of the empty state when NetworkObserver reports network type 2. Clicking it
     * retries a full refresh load, unless the type is still 2.
     */
    @BindView(R.id.no_network)
    View mNoNetwork;

    @BindView(R.id.empty_txt)
    TextView emptyText;

    /**
     * Feed list. onInitializeUI attaches the ScrollListener, the load-more callbacks and the
     * FeedAdapter to it.
     */
    @BindView(R.id.rvIndex)
    MGRecyclerView mRvIndex;

    /**
     * Pull-to-refresh wrapper. The ScrollListener enables and disables it by scroll direction, and
     * showEmptyOrNoNetwork hides it along with the list inside it.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private static final int MSG_AUTO_PLAY = 0x2100; //自动播放
    private static final int MSG_ACT_CARD = 21;     //追星活动命令
    private static final int MSG_SHOW_COMMENT = 22;   // 显示评论
    private static final int MSG_REFRESH_ITEMS = 23;  //刷新评论
    private static final int MSG_REMOVE_ITEM = 24;  //删除列表项
    /**
     * Two-second delay used for comment display and for the delayed show event sent after event
     * 24.
     */
    private static final long DELAY_MS = 2 * 1000;

    public static boolean sEnabled = true;
    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_userhomepage_dynamic_list;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Every case returns early while feedManager is null, so messages that arrive before the
     * manager exists do nothing. After autoplay, a logged-in user also gets a fresh
     * comment-display countdown.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTO_PLAY:
                if (feedManager == null) {
                    return;
                }
                FeedHelper.autoPlay(mRvIndex, feedManager.getFeeds());
                //登录状态下延迟飘起评论
                if (UserManager.isLogin()) {
                    // The pending comment message is dropped before a new one is scheduled.
                    // Repeated triggers therefore restart the 2000 ms delay instead of queuing
                    // several displays.
                    removeMessage(MSG_SHOW_COMMENT);
                    sendMessageDelayed(MSG_SHOW_COMMENT, DELAY_MS);
                }
                break;
            case MSG_SHOW_COMMENT:
                if (feedManager == null) {
                    return;
                }
                FeedHelper.showFeedComment(mRvIndex, feedManager.getFeeds(), adapter);
                break;
            case MSG_REFRESH_ITEMS:
                if (feedManager == null) {
                    return;
                }
                FeedHelper.resetComments(mRvIndex, feedManager.getFeeds(), adapter);
                break;
            case MSG_REMOVE_ITEM:
                if (feedManager == null) {
                    return;
                }
                // The index was captured when event 5 posted this message. The list can shrink
                // before the message is handled, so the index is rechecked against the current
                // size.
                int index = msg.arg1;
                if (index >= feedManager.getFeeds().size()) {
                    return;
                }
                removeFeedAt(index);
                break;
        }
    }

    /**
     * Argument keys read in onInitializeUI. SORT_TYPE_PREFIX joined with fantuanId forms the
     * preferences key for the saved sort choice.
     */
    public static final String BUNDLE_UUID = "bundle_uuid";
    public static final String BUNDLE_SHARE_INFO = "bundle_shareInfo";
    public static final String BUNDLE_STAR = "bundle_star";
    public static final String BUNDLE_NICK_NAME = "bundle_nick_name";
    public static final String SORT_TYPE_PREFIX = "sort_type_";
    /**
     * pageIndex is the timeline page: reset to 1 by full loads and refresh, and increased by
     * loadMoreFeeds. page is the separate topic-list page.
     */
    int pageIndex;
    private int page;
    /**
     * hasMore gates load-more. It is cleared before each timeline request and set again only when
     * a page comes back with items, so only one load-more request runs at a time. isRefresh
     * remembers the last full load's kind for the show events posted later.
     */
    boolean hasMore, isRefresh;
    String fantuanId;
    private boolean isStar;
    private ShareInfo shareInfo;
    private String nickName;
    private FoldFantuanMainFragment.OnFragmentEventListener mCallback;
    FantuanRecommendAdapter adapter;
    private SortDialogListener sortDialogListener;
    FeedListManager feedManager;
    private SelectShowTypeDialog sortDialog;
    /**
     * Topic card built from the first non-empty topic response. showDynamicList puts it back after
     * every full rebuild, and swipe refresh sets it to null so the next topic response builds a
     * new one.
     */
    FantuanRecommendItem hotTopicFeed;
    private FeedHelperHandle eventRegistration;
    /**
     * Read from arguments with 256 as the default. With 256, every non-empty first page schedules
     * autoplay. With 257, autoplay waits for event 24, and the posted show events are skipped
     * except the delayed one that event 24 sends.
     */
    private int dynamicMode;
    /**
     * pendingRefresh is set by event 20 and needsAutoPlay by event 24. A first-page success that
     * schedules autoplay resets both, so each one triggers autoplay only once.
     */
    private boolean pendingRefresh = false;
    private boolean needsAutoPlay = false;
    /**
     * Given to the presenter in onInitializeData so it can ask this fragment to move, remove or
     * re-sort list rows.
     */
    private FeedCallback feedCallback = new FeedCallback() {
        // Moves the item to the first row after the headers and clears label 1 from the previous
        // occupant of that row, matched by hashCode. Example: [-14, -21, A, B, -11, C] with item C
        // gives topCount 2, so A loses label 1. Removing C and the -11 card leaves [-14, -21, A,
        // B]. C goes in at 2, giving [-14, -21, C, A, B]. The card is then re-added: the header
        // count 2 plus 3 is 5, and the size 5 is not above 5, so it is appended at the end.
        @Override
        @WithTryCatchRuntime
        public void notifyTopChanged(FantuanRecommendItem item) {
            if (feedManager == null) {
                return;
            }
            int topCount = feedManager.getHeaderCount();
            if (topCount < 0) {
                return;
            }
            //将对应位置清除"置顶"标签
            if (feedManager.feedItems.size() > topCount) {
                FantuanRecommendItem model = feedManager.getItem(topCount);
                if (model != null) {
                    if (model.hashCode() != item.hashCode()) {
                        if (model.feed != null && model.feed.label != null && model.feed.label.size() > 0) {
                            if (model.feed.label.contains(1)) {
                                // Boxing makes remove drop the element equal to 1, not the element
                                // at index 1.
                                model.feed.label.remove(Integer.valueOf(1));
                            }
                        }
                    }
                }
            }
            //删除原来的项目
            feedManager.feedItems.remove(item);
            // When only header rows (or nothing) remain, the item goes to index 0, above the
            // headers. Otherwise it goes right after them.
            int finalPos = feedManager.feedItems.size() > topCount ?
                    feedManager.getHeaderCount() : 0;
            // The topic card is taken out before the insert and re-added afterwards, so
            // addHotTopicFeed recomputes its slot from the new order instead of the card being
            // pushed down one row.
            FantuanRecommendItem topicFeed = null;
            if (feedManager.containsType(-11)) {
                int topicPos = feedManager.indexOfType(-11);
                if (topicPos >= 0) {
                    topicFeed = feedManager.feedItems.remove(topicPos);
                }
            }
            feedManager.feedItems.add(finalPos, item);
            if (topicFeed != null) {
                feedManager.addHotTopicFeed(topicFeed);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void removeItem(int pos) {
            removeFeedAt(pos);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void removeAndReload(int type, int pos) {
            if (feedManager == null) {
                return;
            }
            if (type == 1) {
                removeFeedAt(pos);
                // clearFeeds reads pinnedItems.size() to know how many leading rows to drop, so it
                // must run before pinnedItems is cleared.
                clearFeeds();
                feedManager.pinnedItems.clear();
                loadNotices();
                return;
            }
        }

        @Override
        public void showSortDialogAt(int pos, FantuanRecommendItem item) {
            showSortDialog(pos);
        }
    };
    private int pendingMode;
    private FantuanPraiseHelper praiseHelper;
    FantuanDynamicPresenter presenter;
    private boolean hasLoaded;

    public void setMainCallback(FoldFantuanMainFragment.OnFragmentEventListener callBack) {
        mCallback = callBack;
    }

    /**
     * Runs before onInitializeData. Everything the callbacks rely on (the manager, the dialog and
     * its listener, the adapter) is created here, and the first topic request is started before
     * the adapter is attached.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(final View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            fantuanId = arg.getString(BUNDLE_UUID);
            isStar = arg.getBoolean(BUNDLE_STAR);
            shareInfo = arg.getParcelable(BUNDLE_SHARE_INFO);
            nickName = arg.getString(BUNDLE_NICK_NAME);
            // Missing key falls back to 256, the mode that autoplays after every non-empty first
            // page.
            dynamicMode = arg.getInt("fantuan_dynamic_key", 256);
        }

        needsAutoPlay = false;
        feedManager = new FeedListManager();
        sortDialog = new SelectShowTypeDialog();
        sortDialogListener = new SortDialogListener();
        sortDialog.setSortSelectListener(sortDialogListener);
        hasLoaded = false;

        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                }
                loadDynamicList(true);
            }
        });
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts the topic pages at 1 for the first request. loadHotTopics(true, …) also resets
        // the page.
        page = 1;
        loadHotTopics(true, null);
        mRvIndex.setLayoutManager(linearLayoutManager);

        mRefreshLayout.setColorSchemeResources(R.color.color_F06000);
        // Resets paging and drops the topic card, then starts the topic and timeline requests side
        // by side. The timeline's onPostExecute stops the spinner whatever the result.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                hasMore = true;
                hotTopicFeed = null;
                loadHotTopics(true, null);
                loadDynamicList(true);
            }
        });
        mRvIndex.addOnScrollListener(new ScrollListener());
        // Both callbacks only fire loadMoreFeeds while hasMore is true. loadMoreFeeds clears
        // hasMore at once, so when both fire for the same scroll, only one request is made.
        mRvIndex.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    loadMoreFeeds();
                }
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                if (hasMore) {
                    loadMoreFeeds();
                }
            }
        });

        // The adapter is built from the list that getFeeds returns. The code then changes that
        // list in place and calls notify, so every change to feedManager needs a notify
        // afterwards. The registration handle is kept so onDestroy can unregister it.
        adapter = new FeedAdapter(getActivity(), feedManager.getFeeds());
        adapter.setMainCallback(mCallback);
        adapter.setInHomePage(true);
        eventRegistration = FeedHelper.createNetworkListener(adapter);
        mRvIndex.setAdapter(adapter);
    }

    /**
     * When scrolling stops, restarts the comment-display countdown (only for a logged-in user
     * while visible) and autoplays the visible feeds. While scrolling up (dy > 0), it turns off
     * nested scrolling and pull-to-refresh. Any other dy, including 0, turns both back on.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        @WithTryCatchRuntime
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (feedManager == null) {
                    return;
                }
                if (UserManager.isLogin() && isFragmentVisible()) {
                    removeMessage(MSG_SHOW_COMMENT);
                    sendMessageDelayed(MSG_SHOW_COMMENT, DELAY_MS);
                }
                FeedHelper.autoPlay(mRvIndex, feedManager.getFeeds());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // 手指上滑时：禁止嵌套滚动
                if (mRvIndex != null && mRvIndex.isNestedScrollingEnabled()) {
                    mRvIndex.setNestedScrollingEnabled(false);
                }
                if (mRefreshLayout != null && mRefreshLayout.isEnabled()) {
                    mRefreshLayout.setEnabled(false);
                }
            } else {
                // 手指下滑时：允许嵌套滚动
                if (mRvIndex != null && !mRvIndex.isNestedScrollingEnabled()) {
                    mRvIndex.setNestedScrollingEnabled(true);
                }
                if (mRefreshLayout != null && !mRefreshLayout.isEnabled()) {
                    mRefreshLayout.setEnabled(true);
                }
            }

        }
    }

    /**
     * Every bind override calls the parent first and then hides the fantuan_source view when the
     * item layout has one, so no row in this list shows that view.
     */
    class FeedAdapter extends FantuanRecommendAdapter {

        public FeedAdapter(@NonNull Activity activity, List<FantuanRecommendItem> arrayList) {
            super(activity, arrayList);
        }

        @Override
        protected void setFeedLive(CommonViewHolder holder, final int position, final FantuanRecommendItem model, @NonNull List<Object> payloads) {
            super.setFeedLive(holder, position, model, payloads);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedMultiBottom(CommonViewHolder holder, final int position, final FantuanRecommendItem model) {
            super.setFeedMultiBottom(holder, position, model);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedPicture(CommonViewHolder holder, int position, FantuanRecommendItem model, @NonNull List<Object> payloads) {
            super.setFeedPicture(holder, position, model, payloads);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedSingleBottom(CommonViewHolder holder, int position, FantuanRecommendItem model) {
            super.setFeedSingleBottom(holder, position, model);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedCommon(CommonViewHolder holder, int position, FantuanRecommendItem model, @NonNull List<Object> payloads) {
            super.setFeedCommon(holder, position, model, payloads);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedCommonBottom(CommonViewHolder holder, int position, FantuanRecommendItem model) {
            super.setFeedCommonBottom(holder, position, model);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedVideo(CommonViewHolder holder, int position, FantuanRecommendItem model, @NonNull List<Object> payloads) {
            super.setFeedVideo(holder, position, model, payloads);
            View sourceView = holder.getView(R.id.fantuan_source);
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
        }

        /**
         * Fetches the next topic page with insert false, so the page counter continues, and
         * appends the results into the card's own list adapter.
         */
        @Override
        public void loadMoreTopicData(BaseListAdapter<FantuanTopicListEntity.DataBean.TopicBean> baseListAdapter) {
            Log.d(FantuanRecommendAdapter.class.getSimpleName(), "loadMoreTopicData");
            loadHotTopics(false, baseListAdapter);
        }
    }

    /**
     * On becoming visible, re-enables nested scrolling and, for a logged-in user, restarts the
     * comment countdown. On becoming hidden, only the pending comment message is cancelled.
     */
    @Override
    public void onVisibleChanged(boolean visibleChanged) {
        super.onVisibleChanged(visibleChanged);
        if (visibleChanged) {
            mRvIndex.setNestedScrollingEnabled(true);
            //登录状态下延迟飘起评论
            if (UserManager.isLogin()) {
                removeMessage(MSG_SHOW_COMMENT);
                sendMessageDelayed(MSG_SHOW_COMMENT, DELAY_MS);
            }
        } else {
            if (UserManager.isLogin()) {
                removeMessage(MSG_SHOW_COMMENT);
            }
        }
    }

    /**
     * The first timeline request starts before praiseHelper and presenter exist. Callbacks that
     * run later check presenter inside their posted runnables, and showDynamicList adds rows only
     * when praiseHelper is set.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        loadDynamicList(false);
        //点赞接口调用
        praiseHelper = new FantuanPraiseHelper(getTaskStarter());
        presenter = new FantuanDynamicPresenter((BaseActivity) getContext(), adapter, mRvIndex, praiseHelper, 8192, feedCallback);
        presenter.setMainPageListener(mCallback);
        presenter.setFantuanId(fantuanId);
        presenter.setStatInfo(GlobalConfig3.getInstance().currentPage, fantuanId);
        showSharePublishDialog();
    }

    /**
     * Does nothing unless share data came in the arguments. When the share succeeds, the shared
     * item is inserted at the top of the feed and the result dialog follows.
     */
    private void showSharePublishDialog() {
        if (shareInfo != null) {
            FantuanSharePublishDialog publishDialog = new FantuanSharePublishDialog();
            publishDialog.setShareData(shareInfo, fantuanId);
            publishDialog.show(getActivity().getFragmentManager(), "FantuanPublish");
            FantuanShareManager.getInstance().setShareSuccessListener(new FantuanShareManager.ShareSuccessListener() {
                @Override
                public void onShareSuccess(FantuanShareEntity entity) {
                    insertSharedFeed(entity);
                    showShareResultDialog();
                }
            });
        }
    }

    /**
     * The message depends on shareInfo.from being 7. Confirm finishes the hosting activity and
     * cancel only dismisses the dialog.
     */
    private void showShareResultDialog() {
        FantuanShareBottomDialog dialog = new FantuanShareBottomDialog(getActivity());
        dialog.setCancelable(true);
        if (shareInfo.from == 7) {
            dialog.setMessage(getString(R.string.fantuan_share_activities));
        } else {
            dialog.setMessage(getString(R.string.fantuan_share_return_video_play));
        }
        dialog.show();
        dialog.setDialogActionListener(new FantuanShareBottomDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

    }

    //确定筛选恢复上次选择筛选
    private void saveSortType(TopicSortBean sortBean) {
        // Saved as "type:name", for example sortType 5 with name "Hot" becomes "5:Hot". The
        // placeholder saved after a response with no sort list is "-1:". split drops trailing
        // empty strings, so it gives one part, and both readers return their defaults.
        PreferencesUtil.getInstance(ImgoApplication.getContext()).putString(SORT_TYPE_PREFIX + fantuanId, sortBean.sortType + ":" + sortBean.sortName);
    }

    /**
     * Returns -1 when nothing is saved or the value does not split into exactly two parts. A name
     * containing ':' gives more parts, so it also reads as -1. Callers send sortType only when the
     * result is 0 or more.
     */
    private int loadSortType() {
        String str = PreferencesUtil.getInstance(ImgoApplication.getContext()).getString(SORT_TYPE_PREFIX + fantuanId);
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        String[] strs = str.split(":");
        {
            if (strs != null && strs.length == 2) {
                return Integer.parseInt(strs[0]);
            }
        }
        return -1;
    }

    /**
     * Reads the same stored value as loadSortType and returns the part after ':', or null under
     * the same conditions.
     */
    private String loadSortName() {
        String str = PreferencesUtil.getInstance(ImgoApplication.getContext()).getString(SORT_TYPE_PREFIX + fantuanId);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] strs = str.split(":");
        {
            if (strs != null && strs.length == 2) {
                return strs[1];
            }
        }
        return null;
    }

    /**
     * Entities without data or share are ignored. insertAfterHeaders with 0 puts the shared item
     * on the first row below the header rows, and the list then scrolls to the top.
     */
    private void insertSharedFeed(FantuanShareEntity entity) {
        if (feedManager == null || entity == null || entity.data == null || entity.data.share == null) {
            return;
        }
        FantuanRecommendItem recommendItem = entity.transShareToRecommendItem();
        feedManager.insertAfterHeaders(0, recommendItem);
        adapter.notifyDataSetChanged();
        mRvIndex.smoothScrollToPosition(0);
    }

    /**
     * insert true restarts at page 1, and page is increased after every success callback, even
     * when the response is empty or its code is not 200. A non-empty response either builds the
     * topic card, when none exists yet, or appends its topics to the existing card when a card
     * list adapter was passed in.
     */
    private void loadHotTopics(final boolean insert, BaseListAdapter<FantuanTopicListEntity.DataBean.TopicBean> listAdapter) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", fantuanId);
        if (insert) {
            page = 1;
        }
        params.put("page", page);
        params.put("from", 3);
        getTaskStarter().setFlag(true).startRequest("https://api.example/topic/list", params, new ImgoHttpCallBack<FantuanTopicListEntity>() {
            @Override
            public void previewCache(FantuanTopicListEntity preview) {

            }

            @Override
            public void success(FantuanTopicListEntity response) {
                if (response.code == 200 && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    if (hotTopicFeed == null && feedManager != null) {
                        hotTopicFeed = new FantuanRecommendItem(response);
                        hotTopicFeed.title = response.data.cardName;
                        hotTopicFeed.type = -11;
                        feedManager.addHotTopicFeed(hotTopicFeed);
                        // The card is already in the list. The notify is skipped while the adapter
                        // reports one item or none, and the card appears on the next notify.
                        if (adapter.getCount() > 1) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (listAdapter != null) {
                        if (hotTopicFeed.topicList != null && hotTopicFeed.topicList.data != null && hotTopicFeed.topicList.data.list != null) {
                            hotTopicFeed.topicList.data.list.addAll(response.data.list);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                }
                page++;
            }

            // Failures are only reported to BigDataErrorReporter, with the request URL when
            // request info is available. Nothing changes on screen.
            @Override
            public void failed(@Nullable FantuanTopicListEntity obtain, int errType, int status, @Nullable String msg, @Nullable Throwable error) {
                super.failed(obtain, errType, status, msg, error);
                String interfaceUrl = null;
                if (getRequestInfo() != null) {
                    interfaceUrl = getRequestInfo().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, interfaceUrl, String.valueOf(status), String.valueOf(errType));
            }
        });
    }

    /**
     * 获取动态列表
     *
     * @param refreshLoad 是否为刷新加载
     */
    private void loadDynamicList(final boolean refreshLoad) {
        // hasMore stays false until a non-empty first page arrives. isRefresh is stored for the
        // show events that loadNotices and handleActInfo post later.
        pageIndex = 1;
        hasMore = false;
        isRefresh = refreshLoad;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", pageIndex);
        params.put("fantuanId", fantuanId);
        params.put("sv", 3);
        // A sort type is sent only when one of 0 or more was saved, so the "-1:" placeholder sends
        // none.
        int sortType = loadSortType();
        if (sortType >= 0) {
            params.put("sortType", sortType);
        }
        getTaskStarter().setFlag(true).startRequest("https://api.example/v3/fantuan/timeline", params, new ImgoHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void previewCache(FantuanFeedEntity response) {

            }

            // The sort marked selected == 1 by the server is saved first, so later pages and
            // reloads use it. A response with no sort list saves the "-1:" placeholder. A sort
            // list with nothing selected leaves the old value in place.
            @Override
            public void success(final FantuanFeedEntity response) {
                if (response != null && response.data != null && response.data.sortList != null && response.data.sortList.size() > 0) {
                    for (TopicSortBean bean : response.data.sortList) {
                        if (bean.selected == 1) {
                            saveSortType(bean);
                            break;
                        }
                    }
                } else {
                    TopicSortBean bean = new TopicSortBean();
                    bean.sortName = "";
                    bean.sortType = -1;
                    saveSortType(bean);
                }
                if (response != null && response.data != null && response.data.list != null) {
                    // An empty first page goes to the empty or no-network state, which also clears
                    // any rows still in the manager.
                    if (response.data.list.size() == 0) {
                        showEmptyOrNoNetwork();
                    } else {
                        if (feedManager != null) {
                            // Old rows are cleared and the adapter notified before showDynamicList
                            // rebuilds the list from this response.
                            feedManager.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        showDynamicList(response, false);
                        // Broadcasts event 19 with this response's sort list and fantuanId.
                        EventMessage message = new EventMessage(19);
                        message.sortList = response.data.sortList;
                        message.fantuanId = fantuanId;
                        sendEvent(message);
                        // Autoplay is scheduled one second after a non-empty first page in any of
                        // these cases: mode 256; mode 257 after event 24 set needsAutoPlay; a
                        // swipe refresh in progress; or a refresh load requested by event 20. The
                        // flags are reset so each one fires only once.
                        if (dynamicMode == 256
                                || (dynamicMode == 257 && needsAutoPlay)
                                || (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                                || (refreshLoad && pendingRefresh)
                                ) {
                            needsAutoPlay = false;
                            pendingRefresh = false;
                            sendMessageDelayed(MSG_AUTO_PLAY, 1000);
                        }
                        // Posted so it runs after the list has laid out the new rows. It sends 3
                        // for a refresh load and 1 otherwise, and sends nothing in mode 257.
                        mRvIndex.post(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter == null) {
                                    return;
                                }
                                if (dynamicMode != 257) {
                                    presenter.sendShowEvent(refreshLoad ? 3 : 1);
                                }
                            }
                        });
                        hasMore = true;
                    }
                    // The sort dialog gets the list whenever it is non-null, even when the page
                    // itself was empty.
                    if (response.data.sortList != null) {
                        //当有排序数据的时候,更新下排序弹窗的数据源
                        if (sortDialog != null) {
                            sortDialog.setSortList(response.data.sortList);
                        }
                    }
                } else {
                    showEmptyOrNoNetwork();
                }

            }

            @Override
            public void failed(@Nullable FantuanFeedEntity obtain, int errType, int status, @Nullable String msg, @Nullable Throwable error) {
                super.failed(obtain, errType, status, msg, error);
                String interfaceUrl = null;
                if (getRequestInfo() != null) {
                    interfaceUrl = getRequestInfo().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, interfaceUrl, String.valueOf(status), String.valueOf(errType));
                showEmptyOrNoNetwork();
            }

            // Runs after both success and failure, so the pull-to-refresh spinner always stops.
            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object response, Throwable error) {
                super.onPostExecute(responseObject, response, error);
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Adds the user's uuid and ticket when logged in. At most three notices are used: with five
     * returned, only the first three become pinned rows. Because addPinnedFeed inserts each at
     * index 0, they end up in reverse order (a, b, c becomes c, b, a). onPostExecute always chains
     * loadStarComing, whatever the result.
     */
    final void loadNotices() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", fantuanId);
        if (UserManager.isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo();
            if (info != null) {
                params.put("uuid", info.uuid);
                params.put("ticket", info.ticket);
            }
        }
        getTaskStarter().setFlag(true).startRequest("https://api.example/notice/list", params, new ImgoHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void previewCache(FantuanFeedEntity response) {

            }

            @Override
            public void success(final FantuanFeedEntity response) {
                if (response.data == null || response.data.list == null || response.data.list.size() <= 0) {
                } else {
                    int limit = response.data.list.size() > 3 ? 3 : response.data.list.size();
                    for (int i = 0; i < limit; i++) {
                        final FantuanRecommendItem model = new FantuanRecommendItem(response.data.list.get(i));
                        if (feedManager != null) {
                            feedManager.addPinnedFeed(model);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Rows are already added at this point. Only the show event is skipped when the
                // list view is gone or the mode is 257.
                if (mRvIndex == null || dynamicMode == 257) {
                    return;
                }
                mRvIndex.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.sendShowEvent(isRefresh ? 3 : 1);
                    }
                });
            }

            @Override
            public void failed(@Nullable FantuanFeedEntity obtain, int errType, int status, @Nullable String msg, @Nullable Throwable error) {
                super.failed(obtain, errType, status, msg, error);
                String interfaceUrl = null;
                if (getRequestInfo() != null) {
                    interfaceUrl = getRequestInfo().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, interfaceUrl, String.valueOf(status), String.valueOf(errType));
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object response, Throwable error) {
                super.onPostExecute(responseObject, response, error);
                loadStarComing();
            }
        });
    }

    /**
     * Returns when there is no task starter. A success goes straight to handleActInfo, and a
     * failure only runs the parent's handling.
     */
    private void loadStarComing() {
        if (getTaskStarter() == null) {
            return;
        }
        ImgoHttpParams p = new ImgoHttpParams();
        p.put("fantuanId", fantuanId);
        p.put("uuid", DeviceUtil.getUuid());
        p.put("liveState", 0);
        if (!TextUtils.isEmpty(DeviceUtil.getUuid())) {
            p.put("uuid", DeviceUtil.getUuid());
        }
        getTaskStarter().setFlag(true).startRequest("https://api.example/v2/fantuan/starComing", p, new ImgoHttpCallBack<StarShowCardEntity>() {
            @Override
            public void success(final StarShowCardEntity response) {
                FantuanUserHomePageDynamicListFragment.this.handleActInfo(response);
            }

            @Override
            public void previewCache(StarShowCardEntity response) {

            }

            @Override
            public void failed(@Nullable StarShowCardEntity obtain, int errType, int status, @Nullable String msg, @Nullable Throwable error) {
                super.failed(obtain, errType, status, msg, error);
            }
        });
    }

    /**
     * Ignores missing data, an id of 0 or less, and any liveState other than 0. The card data gets
     * this fragment's fantuanId and nickName, and a -21 row is placed by addActFeed, after the
     * pinned rows or in place of an earlier -21 row.
     */
    @WithTryCatchRuntime
    private void handleActInfo(StarShowCardEntity entity) {
        if (feedManager == null) {
            return;
        }
        if (entity == null || entity.data == null || entity.data.id <= 0) {
            return;
        }
        if (entity.data.liveState != 0) {
            return;
        }
        entity.data.fantuanId = fantuanId;
        entity.data.nikeName = nickName;
        final FantuanRecommendItem actItem = new FantuanRecommendItem(-21);
        actItem.starShowCard = entity;
        feedManager.addActFeed(actItem);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //额外的曝光
        if (mRvIndex == null || dynamicMode == 257) {
            return;
        }

        mRvIndex.post(new Runnable() {
            @Override
            public void run() {
                presenter.sendShowEvent(isRefresh ? 3 : 1);
            }
        });
    }

    /**
     * Hides the list and shows either the no-network view (network type 2) or the empty text. The
     * rows are cleared only when getFeedCount is above 0. That count excludes pinned rows and the
     * -21 card, so a list holding only those rows is left as it is, just hidden.
     */
    private void showEmptyOrNoNetwork() {
        mRefreshLayout.setVisibility(View.GONE);
        if (NetworkObserver.getNetworkType() == 2) {
            if (mNoNetwork != null) {
                mNoNetwork.setVisibility(View.VISIBLE);
            }
            if (mLlEmpty != null && mLlEmpty.getVisibility() == View.VISIBLE) {
                mLlEmpty.setVisibility(View.GONE);
            }
        } else {
            if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
                mNoNetwork.setVisibility(View.GONE);
            }
            mLlEmpty.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.fantuan_star_none_dynamic);
        }
        if (feedManager == null) {
            return;
        }
        if (feedManager.getFeedCount() <= 0) {
            return;
        }
        feedManager.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The page number is increased before the request and is not rolled back. After a failure
     * hasMore stays false, so load-more stays off until a full load or refresh resets paging.
     */
    final void loadMoreFeeds() {
        hasMore = false;
        pageIndex++;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", fantuanId);
        params.put("page", pageIndex);
        params.put("sv", 3);
        int sortType = loadSortType();
        if (sortType >= 0) {
            params.put("sortType", sortType);
        }
        getTaskStarter().setFlag(true).startRequest("https://api.example/v3/fantuan/timeline", params, new ImgoHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void previewCache(FantuanFeedEntity response) {

            }

            @Override
            public void success(FantuanFeedEntity response) {
                // An empty page appends one -2000 row, but only when the list already has rows and
                // its last row is not -2000. Repeated empty pages therefore never stack markers.
                if (response.data == null || response.data.list == null || response.data.list.size() == 0) {
                    if (response.data != null && response.data.list != null && response.data.list.size() == 0 && feedManager != null && feedManager.feedItems != null && feedManager.feedItems.size() > 0 && feedManager.feedItems.get(feedManager.feedItems.size() - 1).type != -2000) {
                        FantuanRecommendItem model = new FantuanRecommendItem(-2000);
                        feedManager.addFeed(model);
                        adapter.notifyItemInserted(feedManager.feedItems.size() - 1);
                    }
                } else {
                    showDynamicList(response, true);
                    hasMore = true;
                }
            }

            @Override
            public void failed(@Nullable FantuanFeedEntity obtain, int errType, int status, @Nullable String msg, @Nullable Throwable error) {
                super.failed(obtain, errType, status, msg, error);
                String interfaceUrl = null;
                if (getRequestInfo() != null) {
                    interfaceUrl = getRequestInfo().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, interfaceUrl, String.valueOf(status), String.valueOf(errType));
            }
        });
    }

    /**
     * 显示动态列表
     *
     * @param resultData 列表数据
     * @param append       是否是加载更多的数据
     */
    @WithTryCatchRuntime
    private void showDynamicList(FantuanFeedEntity resultData, boolean append) {
        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
            mNoNetwork.setVisibility(View.GONE);
        }
        if (mLlEmpty != null && mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }

        if (mRefreshLayout != null && mRefreshLayout.getVisibility() != View.VISIBLE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (append) {
            if (praiseHelper == null || feedManager == null) {
                return;
            }
            for (FeedListBean bean : resultData.data.list) {
                bean.mPraise = praiseHelper.getPraiseState(String.valueOf(bean.feedId));
                FantuanRecommendItem feedBean = new FantuanRecommendItem(bean);
                feedManager.addFeed(feedBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (feedManager == null) {
                return;
            }
            // clear removes the header rows as well, which is why loadNotices runs at the end of
            // the rebuild to add them back.
            if (feedManager.getFeedCount() != 0) {
                feedManager.clear();
                FeedVideoManager.getInstance((Context) null).release();
                adapter.notifyDataSetChanged();
            }
            ArrayList<FantuanRecommendItem> list = new ArrayList<>();

            for (FeedListBean bean : resultData.data.list) {
                // Rows are added only when praiseHelper exists. Without it, the rebuilt list holds
                // only the topic card and whatever loadNotices adds.
                if (praiseHelper != null) {
                    bean.mPraise = praiseHelper.getPraiseState(String.valueOf(bean.feedId));
                    list.add(new FantuanRecommendItem(bean));
                }
            }
            feedManager.addAll(list);
            // The card is placed at the header count plus 2 when the list has more rows than the
            // header count plus 3. For ten feeds and no headers, 10 > 3 puts it at index 2. Pinned
            // rows added later by loadNotices push it down.
            if (hotTopicFeed != null) {
                feedManager.addHotTopicFeed(hotTopicFeed);
            }
            adapter.notifyDataSetChanged();
            loadNotices();
        }
    }

    /**
     * The presenter is created in onInitializeData and released together with the view.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    /**
     * Unregisters the feed-helper handle made in onInitializeUI. The share listener is reset only
     * when share data was given.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        if (eventRegistration != null) {
            FeedHelperRegistry.getInstance().unregister(eventRegistration);
        }
        if (shareInfo != null) {
            FantuanShareManager.getInstance().setListener(null);
        }
    }

    /**
     * Handles only category 1507328 EventMessages. Code 6 inserts a new post below the headers.
     * Code 1 syncs praise. Code 20 applies a sort for this fantuanId. Code 24 reschedules autoplay
     * and the show event. Code 32 resets comments. Code 5 removes a feed by id through the
     * handler.
     */
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        final int eventType = event.getEventCode();
        if (event.getCategory() == 1507328
                && event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            //俱乐部feed及Topic发表
            if (eventType == 6) {
                FeedListBean bean = message.getFeedBean();
                if (feedManager == null || bean == null) {
                    return;
                }
                // Beans of type 8 or 9 are not inserted into this list.
                if (bean.type == 8 || bean.type == 9) {
                    return;
                }
                feedManager.insertAfterHeaders(0, new FantuanRecommendItem(bean));
                // The topic card is taken out and re-added so it moves back to its computed slot
                // below the new row.
                int pos = feedManager.indexOfType(-11);
                if (pos >= 0) {
                    FantuanRecommendItem item = feedManager.feedItems.remove(pos);
                    feedManager.addHotTopicFeed(item);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (mRvIndex != null) {
                    mRvIndex.smoothScrollToPosition(0);
                }
                return;
            }

            if (eventType == 1) {
                if (praiseHelper == null || feedManager == null) {
                    return;
                }
                // Events sent by this fragment's own praise helper, matched by hashCode, are
                // skipped.
                if (message.senderHash == praiseHelper.hashCode()) {
                    return;
                }
                String feedId = message.getFeedId();
                // Updates only the first row with a matching feedId. The "digg" payload lets the
                // adapter rebind just that part of the row.
                for (ListIterator<FantuanRecommendItem> iterator = feedManager.getFeeds().listIterator(); iterator.hasNext(); ) {
                    int index = iterator.nextIndex();
                    FantuanRecommendItem feedBean = iterator.next();
                    if (feedBean.feed != null && TextUtils.equals(feedBean.feed.feedId, feedId)) {
                        feedBean.feed.mPraise = message.getPraiseState();
                        feedBean.feed.praiseNum = presenter.calculatePraiseNum(feedBean.feed.praiseNum, message.getPraiseState());
                        adapter.notifyItemChanged(index, "digg");
                        break;
                    }
                }
            } else if (eventType == 20) {
                if (!TextUtils.equals(message.fantuanId, fantuanId)) {
                    return;
                }
                final TopicSortBean sortBean = message.sortBean;
                if (sortBean == null) {
                    return;
                }
                saveSortType(sortBean);
                //饭团帖子分类选中打点
                String filMenu = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&order=" + sortTypeToOrder(sortBean.sortType);
                EventClickData clickData = new EventClickData("fantuan", "129", filMenu);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClick(clickData);
                // Makes the reload's success schedule autoplay, even in mode 257.
                pendingRefresh = true;
                loadDynamicList(true);
            } else if (eventType == 24) {
                if (!TextUtils.equals(fantuanId, message.fantuanId)) {
                    return;
                }
                // Restarts autoplay with a 2000 ms delay and sets needsAutoPlay, so the next
                // non-empty first page also autoplays in mode 257. The delayed show event is sent
                // only in mode 257, after the presenter's stat info is refreshed.
                removeMessage(MSG_AUTO_PLAY);
                sendMessageDelayed(MSG_AUTO_PLAY, 2000);
                if (UserManager.isLogin()) {
                    removeMessage(MSG_SHOW_COMMENT);
                    sendMessageDelayed(MSG_SHOW_COMMENT, DELAY_MS);
                }
                needsAutoPlay = true;
                if (presenter == null) {
                    return;
                }
                if (dynamicMode != 257) {
                    return;
                }
                if (mRvIndex == null) {
                    return;
                }
                mRvIndex.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.setStatInfo(GlobalConfig3.getInstance().currentPage, fantuanId);
                        presenter.sendShowEvent(isRefresh ? 3 : 1);
                    }
                }, DELAY_MS);
            } else if (eventType == 32) {
                if (feedManager == null) {
                    return;
                }
                FeedHelper.resetComments(mRvIndex, feedManager.getFeeds(), adapter);
            } else if (eventType == 5) {
                if (feedManager == null) {
                    return;
                }
                String feedId = message.getFeedId();
                if (TextUtils.isEmpty(feedId)) {
                    return;
                }
                for (ListIterator<FantuanRecommendItem> iterator = feedManager.getFeeds().listIterator(); iterator.hasNext(); ) {
                    int index = iterator.nextIndex();
                    FantuanRecommendItem feedBean = iterator.next();
                    if (feedBean.feed != null && TextUtils.equals(feedBean.feed.feedId, message.getFeedId())) {
                        // The removal is posted as MSG_REMOVE_ITEM with the index in arg1 instead
                        // of being done inside this loop. onHandleMessage rechecks the index
                        // against the list size before removing.
                        Message msg = Message.obtain();
                        msg.what = MSG_REMOVE_ITEM;
                        msg.arg1 = index;
                        sendMessage(msg);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Looks up the holder at the adapter position, which is null when that row is not laid out. A
     * holder marked not recyclable is made recyclable again before its row is removed.
     */
    private void recycleHolder(int position) {
        CommonViewHolder holder = (CommonViewHolder) mRvIndex.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder temp = (RecyclerView.ViewHolder) holder;
            if (!temp.isRecyclable()) {
                temp.setIsRecyclable(true);
            }
        }
    }

    /**
     * With a topic card present, the row is removed and the card is moved back to its computed
     * slot before a full notify. Example: [A, B, -11, C, D] minus index 0 gives [B, -11, C, D].
     * Taking out the card leaves [B, C, D]. The header count 0 plus 3 is 3, the size is not above
     * 3, so the card is appended. Without a card, a removal notify is sent and the row is removed
     * from the adapter's data list.
     */
    final void removeFeedAt(int pos) {
        if (feedManager == null) {
            return;
        }
        // 存在话题卡片时，删除后重新放置话题卡片
        if (feedManager.containsType(-11)) {
            recycleHolder(pos);
            feedManager.feedItems.remove(pos);
            int topicPos = feedManager.indexOfType(-11);
            if (topicPos >= 0) {
                FantuanRecommendItem model = feedManager.feedItems.remove(topicPos);
                feedManager.addHotTopicFeed(model);
            }
            adapter.notifyDataSetChanged();
        } else {
            recycleHolder(pos);
            adapter.notifyItemRemoved(pos);
            adapter.getDataList().remove(pos);
        }
    }

    /**
     * Drops as many leading rows as there are pinned items, relying on addPinnedFeed having put
     * them at the front. The caller clears pinnedItems itself afterwards.
     */
    final void clearFeeds() {
        if (feedManager == null) {
            return;
        }
        int count = feedManager.pinnedItems.size();
        for (int i = 0; i < count; i++) {
            feedManager.feedItems.remove(0);
        }
    }

    /**
     * selectedItemPos is set by showSortDialog just before the dialog shows. On a choice, it
     * dismisses the dialog and returns without saving when the position is not below getFeedCount.
     * Otherwise it puts the sort name into that row's title, saves the sort, reports the click and
     * reloads the first page.
     */
    private class SortDialogListener implements SelectShowTypeDialog.SortSelectListener {
        private int selectedItemPos;

        public void setSelectedIndex(int index) {
            selectedItemPos = index;
        }

        @Override
        public void onSortSelected(TopicSortBean sortBean) {
            if (feedManager == null) {
                return;
            }
            if (sortDialog != null) {
                sortDialog.dismiss();
            }
            if (selectedItemPos >= feedManager.getFeedCount()) {
                return;
            }
            FantuanRecommendItem feedBean = feedManager.feedItems.get(selectedItemPos);
            if (feedBean != null) {
                feedBean.title = sortBean.sortName;
            }
            saveSortType(sortBean);
            //饭团帖子分类选中打点
            String filMenu = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&order=" + sortTypeToOrder(sortBean.sortType);
            EventClickData clickData = new EventClickData("fantuan", "129", filMenu);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClick(clickData);
            loadDynamicList(true);
        }
    }

    /**
     * The dialog tag is FantuanStarHomepageActivity's simple name followed by "sortDialog".
     */
    final void showSortDialog(int pos) {
        if (sortDialogListener != null) {
            sortDialogListener.setSelectedIndex(pos);
        }
        if (sortDialog != null) {
            sortDialog.show(getActivity().getFragmentManager(), FantuanStarHomepageActivity.class.getSimpleName() + "sortDialog");
        }
    }

    // 排序类型转换为打点用的order值
    private static int sortTypeToOrder(int sortType) {
        switch (sortType) {
            case -1:
                return 0;
            case 5:
                return 2;
            case 0:
                return 1;
            case 12:
                return 0;
        }
        return 0;
    }

    /**
     * Implemented by feedCallback and given to the presenter, which calls it to change rows in
     * this fragment's list.
     */
    public interface FeedCallback {
        void removeItem(int pos);

        void removeAndReload(int type, int pos);

        void showSortDialogAt(int pos, FantuanRecommendItem model);

        void notifyTopChanged(FantuanRecommendItem model);
    }

    /**
     * Header rows (types -20, -21, -14) are expected at the top, and getHeaderCount counts them
     * only as a leading run. Pinned rows are kept in both feedItems and pinnedItems. The -11 topic
     * card sits three rows past the headers minus one when the list is long enough, and at the end
     * otherwise.
     */
    class FeedListManager {
        private static final int HEADER_LIMIT = 3;
        private static final int TOP_LIMIT = 2;
        ArrayList<FantuanRecommendItem> feedItems = new ArrayList<>();
        ArrayList<FantuanRecommendItem> pinnedItems = new ArrayList<>();
        private ArrayList<FantuanRecommendItem> hiddenItems = new ArrayList<>();

        /**
         * Null is ignored. The row is given type -14 and put first in both lists, so it counts as
         * a header row.
         */
        public void addPinnedFeed(FantuanRecommendItem item) {
            if(item != null) {
                item.type = -14;
                pinnedItems.add(0, item);
                feedItems.add(0, item);
            }
        }

        public void clear() {
            feedItems.clear();
            pinnedItems.clear();
        }

        /**
         * Counts only the leading run of header types and stops at the first other type. [-14,
         * -21, A, -14] gives 2.
         */
        final int getHeaderCount() {
            if (feedItems.size() == 0) {
                return 0;
            }
            int counter = 0;
            for (FantuanRecommendItem model : feedItems) {
                switch (model.type) {
                    case -20: // 活动头条
                    case -21: // 追星头条
                    case -14:
                        counter++;
                        break;
                    default:
                        return counter;
                }
            }
            return counter;
        }

        private boolean containsType(int type) {
            if (feedItems.size() == 0) {
                return false;
            }
            for (FantuanRecommendItem item : feedItems) {
                if (item.type == type) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the first index of the type, or -1 when it is absent or the list is empty.
         */
        final int indexOfType(int type) {
            if (feedItems.size() == 0) {
                return -1;
            }
            int counter = 0;
            for (FantuanRecommendItem item : feedItems) {
                if (item.type == type) {
                    return counter;
                }
                counter++;
            }
            return -1;
        }

        /**
         * An existing -21 row is replaced in place and its index returned. Otherwise the row goes
         * after the pinned rows (index 2 with two pinned) when any -14 row exists, or at index 0
         * when none does.
         */
        @WithTryCatchRuntime
        public int addActFeed(FantuanRecommendItem item) {
            if (containsType(-21)) {
                int pos = indexOfType(-21);
                if (pos >= 0) {
                    feedItems.remove(pos);
                    feedItems.add(pos, item);
                    return pos;
                }
                return -1;
            }
            if (containsType(-14)) {
                feedItems.add(pinnedItems.size(), item);
                return pinnedItems.size();
            }
            feedItems.add(0, item);
            return 0;
        }

        /**
         * When a -11 row exists, only its topicList is replaced and the new item is not added.
         * Otherwise topIndex is the header count plus 3. One header and six rows give topIndex 4,
         * and 6 > 4 puts the card at 3. With four rows it is appended at index 4.
         */
        @WithTryCatchRuntime
        public int addHotTopicFeed(FantuanRecommendItem item) {
            if (containsType(-11)) {
                int pos = indexOfType(-11);
                if (pos >= 0) {
                    FantuanRecommendItem feedItem = feedItems.get(pos);
                    feedItem.topicList = item.topicList;
                    return pos;
                }
                return -1;
            }
            int topIndex = getHeaderCount() + HEADER_LIMIT;
            if (feedItems.size() > topIndex) {
                feedItems.add(topIndex - 1, item);
                return topIndex - 1;
            }
            feedItems.add(item);
            return feedItems.size() - 1;
        }

        /**
         * pos is counted from the first non-header row. pos 0 with two header rows inserts at
         * index 2.
         */
        public void insertAfterHeaders(int pos, FantuanRecommendItem item) {
            int topCount = getHeaderCount();
            if (topCount >= 0) {
                pos += topCount;
            }
            feedItems.add(pos, item);
        }

        public void addAll(List<FantuanRecommendItem> list) {
            feedItems.addAll(list);
        }

        public void addFeed(FantuanRecommendItem item) {
            feedItems.add(item);
        }

        public ArrayList<FantuanRecommendItem> getFeeds() {
            return feedItems;
        }

        public FantuanRecommendItem getItem(int pos) {
            return feedItems.get(pos);
        }

        /**
         * Counts everything except the pinned rows and, when any -21 row exists, one for it. Two
         * pinned rows, one -21 row, ten feeds and the topic card give 14 - 2 - 1 = 11, so the
         * topic card and any -2000 marker are counted.
         */
        public int getFeedCount() {
            int actCount = containsType(-21) ? 1 : 0;
            return feedItems.size() - pinnedItems.size() - actCount;
        }
    }
}
