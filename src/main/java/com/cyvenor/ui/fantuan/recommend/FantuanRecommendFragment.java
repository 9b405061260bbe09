/*
 * Shows one Fantuan page as a pull-to-refresh RecyclerView, in square, recommend or my-page mode
 * chosen by the EXTRA_PAGE_TYPE argument, with a search bar and an unread badge above it. Content
 * lives in sourceList, an ordered list of blocks tagged by blockIndex plus feed rows; displayList
 * is the list the adapter reads and is usually rebuilt from sourceList before a notify. Cached
 * blocks from DataCache fill the page first. Network responses and presenter callbacks then post
 * handler messages, and onHandleMessage inserts, replaces or removes rows. Adapter clicks reach
 * doItemClick, which navigates through jumpListener or by starting activities, then reports a
 * click event.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.guide.Guide;
import com.rallerel.imgo.guide.core.Controller;
import com.rallerel.imgo.guide.listener.OnGuideChangedListener;
import com.rallerel.imgo.guide.listener.OnPageChangedListener;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.guide.model.HighlightOptions;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.DataCache;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.ScrollToTopHost;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.utils.perf.TimeStatistics;
import route.Router.RouterBuilder;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.mgmqtt.MqttTopicSource;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.TimelineDataBean;
import com.cyvenor.personalcenter.main.MessageCountManager;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.FantuanReportDialog;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FantuanDabangRankEntity;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.entity.FantuanRecommendBannerEntity;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSearchKeywordEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareBookStarEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareQuickEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.cyvenor.ui.fantuan.entity.VotingFeedList;
import com.cyvenor.ui.fantuan.entity.VotingResultBean;
import com.cyvenor.ui.fantuan.livehistory.FantuanLiveHistoryActivity;
import com.cyvenor.ui.fantuan.mafnifierphoto.FantuanMagnifierPhotoActivity;
import com.cyvenor.ui.fantuan.main.FantuanMainFragment;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.presenter.FantuanRecommendPresenter;
import com.cyvenor.ui.fantuan.recommend.view.OnBannerVisibleListener;
import com.cyvenor.ui.fantuan.recommend.widget.FantuanPtrFrameLayout;
import com.cyvenor.ui.fantuan.report.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.search.FantuanRecommendActivity;
import com.cyvenor.ui.fantuan.search.FantuanSearchActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanBestFeedsActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareActCenterActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareStarActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserFollowListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.vote.FantuanVoteDetailActivity;
import com.cyvenor.ui.fantuan.vote.VoteErrorHandler;
import com.cyvenor.ui.fantuan.vote.VoteResultDialog;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.newmessage.MessageCenterNewActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Serves as the adapter's click listener under both of its listener interfaces, as the banner page
 * listener, the MQTT topic source and the scroll-to-top host. The presenter is built with this
 * instance, and the overridden load callbacks further down are where its feed results come back.
 */
public class FantuanRecommendFragment extends BaseFragment2 implements ScrollToTopHost, MqttTopicSource,
        FantuanRecommendAdapter.OnItemClickListener, OnBannerVisibleListener, ItemClickListener {
    /**
     * Handler message codes, all dispatched in onHandleMessage. 6 + 2 is 8, so the codes here and
     * in the later block (1 to 9 and 16 to 22) are all distinct and no two switch cases collide.
     */
    private static final int MSG_LIVE_UNSUBSCRIBED = 6 + 2;
    private static final int MSG_LIVE_SUBSCRIBED = 7;
    private static final int MSG_LOAD_FINISHED = 6;
    private static final int MSG_REMOVE_ITEM = 9;
    private static final int MSG_REFRESH_ITEM = 16;
    private static final int MSG_AUTO_REFRESH = 17;
    private static final int MSG_REPORT_SHOW = 18;
    private static final int MSG_RELOAD_DATA = 19;
    private static final int MSG_ADD_ITEM = 20;
    private static final int MSG_SHOW_COMMENT = 22;
    /**
     * Delay before MSG_SHOW_COMMENT runs after a comment event from the square. The pending
     * message is removed before each new one is sent, so a burst of events within 2000 ms ends in
     * a single showFeedComment call.
     */
    private static final long SQUARE_DELAY_MS = 2000L;
    /**
     * Keys into DataCache. Each successful block response writes its key from cacheThread. On
     * start, restoreCacheData reads the banner, quick, topic, voting, best-feeds and feed-list
     * keys back, and onMyFeedsLoaded reads ADD_LIST_CACHE_KEY.
     */
    private static final String BANNER_CACHE_KEY = "fantuan_recommend_banner";
    private static final String SQUARE_QUICK_CACHE_KEY = "fantuan_square_quick";
    private static final String TOPIC_LIST_CACHE_KEY = "fantuan_recommend_topic_list";
    private static final String REAL_TIME_LIST_CACHE_KEY = "fantuan_recommend_real_time_list";
    private static final String STAR_COMING_CACHE_KEY = "fantuan_square_star_coming";
    private static final String VOTING_LIST_CACHE_KEY = "fantuan_recommend_voting_list";
    private static final String ADD_LIST_CACHE_KEY = "fantuan_recommend_add_list";
    private static final String FEED_LIST_CACHE_KEY = "fantuan_recommend_feed_list";
    private static final String MY_FEED_LIST_CACHE_KEY = "fantuan_recommend_my_feed_list";
    private static final String BEST_FEEDS_CACHE_KEY = "fantuan_square_best_feeds";
    /**
     * Argument key for the page mode. onInitializeData falls back to PAGE_TYPE_RECOMMEND when the
     * key is absent, and the three values below decide which requests run and which stat ids are
     * used.
     */
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";
    public static final int PAGE_TYPE_SQUARE = 0;
    public static final int PAGE_TYPE_RECOMMEND = 1;
    public static final int PAGE_TYPE_MY_FANTUAN = 2;
    /**
     * Posted after requestSearchKeyword stores a keyword, so the hint TextView is written from the
     * handler rather than from inside the network callback.
     */
    public static final int MSG_UPDATE_SEARCH_HINT = 21;
    private static final String TAG = "FantuanRecommendFragment";
    /**
     * Starts a square refresh: the handler sets the block counter and begins the request chain.
     * refreshData posts this message only for the square page.
     */
    private static final int MSG_REQUEST_BANNER = 1;
    private static final int MSG_LOAD_MORE = 2;
    private static final int MSG_REFRESH_FEED = 3;
    private static final int MSG_SYNC_PRESENTER = 4;
    private static final int MSG_UPDATE_LIST = 5;
    /**
     * Rows the adapter renders. The same list object is handed to the adapter in onInitializeUI,
     * so it is cleared and refilled in place rather than reassigned.
     */
    List<FantuanRecommendItem> displayList;
    /**
     * The ordered content: block items carrying a blockIndex, followed by feed rows. Most changes
     * land here first and are then copied into displayList. MSG_UPDATE_LIST can replace this field
     * with a subList view that keeps the rows up to the feed title.
     */
    List<FantuanRecommendItem> sourceList;
    FantuanRecommendAdapter adapter;
    FantuanRecommendPresenter presenter;
    LinearLayoutManagerWrapper layoutManager;
    private boolean isNetworkLoading;
    private CommonDialog loadingDialog;
    private ReplyCommentFragment replyFragment;
    /**
     * One of PAGE_TYPE_SQUARE, PAGE_TYPE_RECOMMEND or PAGE_TYPE_MY_FANTUAN, read in
     * onInitializeData. If getArguments() returns null the field keeps its default 0, which is the
     * square value, and the page behaves as the square.
     */
    int pageType;
    private UserManager.UserInfoListener userInfoListener;
    private FantuanMoreDialog shareDialog;
    private FantuanReportDialog reportDialog;
    private List<FantuanReportOptionEntity.DataBean> reportOptions;
    private FantuanPraiseHelper praiseManager;
    private VotingFeedBean.ShareInfo voteShareInfo;
    int lastPosition;
    /**
     * Loading phase. refreshData and onInitializeUI set it to 1, restoreCacheData sets it to 0,
     * and the appending follow-list request sets it to 2 once it completes.
     */
    int loadState;
    /**
     * Background looper for DataCache writes, started in onInitializeUI. Responses are handed to
     * cacheHandler.post, so cache puts run on this thread rather than inside the network callback.
     */
    private HandlerThread cacheThread;
    private Handler cacheHandler;
    /**
     * Stays false until the first visible pass that did not trigger a reload. It picks the
     * show-report type: 1 for the first show and 2 for later ones.
     */
    private boolean hasShownOnce;
    /**
     * Number of outstanding square block requests. MSG_REQUEST_BANNER sets it to 9, and
     * sendAddItemMessage and onRequestFinished decrement it. refreshAdapter treats exactly 0 as
     * the moment to update the empty view and end the pull refresh.
     */
    private int pendingTaskCount;
    /**
     * Timestamp taken in onInitializeData for load-time reports. Each reporter zeroes it after
     * use, and the others require it to be above zero, so only the first reporter to run sends a
     * value.
     */
    private long pageStartTime;
    /**
     * squareConsumeTime and myFantuanConsumeTime hold a measured load time until it is reported,
     * and they are reset to 0 once it has been sent.
     */
    private long squareConsumeTime;
    private long unusedElapsedTime;
    private long myFantuanConsumeTime;
    /**
     * When set, navigation fills a Bundle and calls onJump with a target code instead of starting
     * an activity. The adapter copies this value only in onInitializeUI.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener jumpListener;
    /**
     * Handle returned by FeedHelper.registerAdapter; onDestroy unregisters it from
     * FeedHelperRegistry.
     */
    private FeedHelperHandle feedListener;
    /**
     * Keyword from the last search-keyword response. It is shown as the search hint and passed to
     * the search screen when the bar is tapped.
     */
    private String searchKeyword;
    /**
     * Views bound by ButterKnife from the layout in obtainLayoutResourceId. onDestroyView also
     * sets mPtrFrameLayout to null, which is why the handler code checks it for null.
     */
    @BindView(com.rallerel.imgo.activity.R.id.content_frame)
    RelativeLayout contentFrame;
    @BindView(com.rallerel.imgo.activity.R.id.lMsgLayout)
    View lMsgLayout;
    @BindView(com.rallerel.imgo.activity.R.id.ivMessage)
    ImageView mIvMessage;
    @BindView(com.rallerel.imgo.activity.R.id.ivMessageDot)
    TextView mIvMessageDot;
    @BindView(com.rallerel.imgo.activity.R.id.ivSearchSmall)
    ImageView mIvSearchIcon;
    @BindView(com.rallerel.imgo.activity.R.id.no_data)
    View mNoData;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    FantuanPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.imgo.activity.R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.rlSearch)
    RelativeLayout mSearchLayout;
    @BindView(com.rallerel.imgo.activity.R.id.tvSearch)
    TextView mTvSearchHint;
    @BindView(com.rallerel.imgo.activity.R.id.llTop)
    LinearLayout mllTop;
    /**
     * 标识是否已经有过缓存数据，用于决定网络请求到数据时是否清空数据
     */
    private boolean hasCachedData = false;
    /**
     * Stat page id and page tag, set in onInitializeData: 7202 with fantuan_myfantuan on the my
     * page, 7201 with fantuan_squarerecommend otherwise, and an empty id with fantuan_squarereact
     * on the square. The tag also names the MQTT topic.
     */
    private String statPageId = "";
    private String pageTag = "fantuan_squarerecommend";
    /**
     * Set by event action 4 on the my page or the square. The next onResume runs refreshData once
     * and clears the flag.
     */
    private boolean needsRefreshOnResume = false;
    /**
     * True while a pull-to-refresh is running. While it is set and the page is visible, each
     * inserted block and each list update schedules a show report of type 3. MSG_LOAD_FINISHED
     * clears it when the refresh completes.
     */
    boolean needsReload = false;
    public boolean visibleHandled = false;
    /**
     * 标识是否是我的饭团页
     */
    public boolean isMyFantuanPage = false;
    /**
     * 标识是否是饭团广场
     */
    public boolean isSquarePage = false;
    /**
     * onInitializeData sets these three flags from pageType, but onVisibleChanged sets all three
     * to false on every show. They therefore hold the mode only until the page is first visible.
     */
    public boolean isRecommendPage = false;
    public int pageIndex = 0;
    public int pageSize = 10;
    /**
     * Set by refreshData. The next MSG_UPDATE_LIST uses notifyDataSetChanged instead of a range
     * change and then clears it, since a refresh can replace rows above the appended range.
     */
    private boolean isRefreshPending = false;
    /**
     * Checks the loading footer only when scrolling stops, so the footer logic runs once per fling
     * rather than on every scroll frame.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMoreFooter();
            }
        }
    };
    /**
     * Lets the host suppress showSquareGuide for this instance. The flag that survives restarts is
     * kept in PrefUtils.
     */
    private boolean squareGuideShown = false;

    /**
     * Replaces the listener used by doItemClick and onClick. The adapter keeps whatever value it
     * was given in onInitializeUI.
     */
    public void setJumpListener(FoldFantuanMainFragment.OnFragmentEventListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /**
     * Removes the -22 footer if it is the last row. The adapter is notified before the removal, so
     * it is told the old last index. The list must not be empty, because get(size - 1) throws on
     * an empty list.
     */
    private void removeLoadingFooter() {
        FantuanRecommendItem dummyItem = displayList.get(displayList.size() - 1);
        if (dummyItem != null && dummyItem.type == -22) {
            adapter.notifyItemRemoved(displayList.size() - 1);
            displayList.remove(displayList.size() - 1);
        }
    }

    /**
     * Runs when scrolling stops. If the last visible row is not the end of the list, any footer is
     * dropped. If the last visible row is the -22 footer, the footer is removed, the parent
     * switches to tab 0 and the list jumps to the top. Otherwise the footer is appended once the
     * last row is fully visible. With 10 rows, a first idle with row 9 fully shown adds the footer
     * at index 10; a later idle with row 10 last visible triggers the tab switch.
     */
    private void checkLoadMoreFooter() {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition >= 0 && displayList != null && displayList.size() > 0) {
            if (lastVisiblePosition != displayList.size() - 1) {
                removeLoadingFooter();
            } else {
                FantuanRecommendItem dummyItem = displayList.get(lastVisiblePosition);
                if (dummyItem.type == -22) {
                    removeLoadingFooter();
                    Fragment parent = getParentFragment();
                    if (parent instanceof FantuanMainFragment) {
                        ((FantuanMainFragment) parent).selectTab(0);
                    }
                    mRecyclerView.scrollToPosition(0);
                    return;
                }
                // The holder is null when the row is not laid out yet; the check then waits for a
                // later idle.
                CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                if (holder == null) {
                    return;
                }
                // getLocalVisibleRect clips the row to its visible area. A 300 px row counts as
                // fully shown only when the rect spans all 300 px; a row cut off at the bottom
                // gives a smaller height and no footer is added.
                Rect rect = new Rect();
                holder.getConvertView().getLocalVisibleRect(rect);
                //最后显示的item完全显示
                if (rect.bottom - rect.top == holder.getConvertView().getHeight()) {
                    FantuanRecommendItem dummyItem1 = new FantuanRecommendItem(-22);
                    displayList.add(dummyItem1);
                    adapter.notifyItemInserted(displayList.size() - 1);
                }
            }
        }
    }

    /**
     * Overload without a view holder. doItemClick then skips the cases that need one, such as the
     * shared photo transition and video autoplay.
     */
    @Override
    public void onItemClick(int componentId, int position, FantuanRecommendItem data, int childPosition) {
        doItemClick(componentId, null, position, data, childPosition);
    }

    /**
     * Overload that passes the clicked row's holder, which the photo transition and video autoplay
     * cases need.
     */
    @Override
    public void onItemClick(final int componentId, final CommonViewHolder holder, final int position, final FantuanRecommendItem data, final int childPosition) {
        doItemClick(componentId, holder, position, data, childPosition);
    }

    /**
     * Dispatches an adapter click by component id. Each case navigates, toggles state or starts a
     * request, and usually sets omid, the click-report id. After the switch, a non-empty omid
     * sends one click report built from params. Cases that return instead of break send no report,
     * and cases that leave omid empty skip the shared report; case 8 sends its own report instead.
     */
    @WithTryCatchRuntime
    private void doItemClick(int componentId, CommonViewHolder holder, final int position, final FantuanRecommendItem data, int childPosition) {
        if (data == null) {
            return;
        }
        String omid = "";
        // Base query string shared by the click reports: fpn, then &fpid=. Each case appends its
        // own key=value pairs to it.
        String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
        // Only case 39 changes this value: 5 when the user is logged in, and it stays 1 when a
        // login is requested. It is sent as type=.
        int loginType = 1;
        switch (componentId) {
            // Author taps open the feed author's homepage with account type 0, through
            // jumpListener target 9 when a listener is set. The report is sent even when the feed
            // or its user is missing.
            case 1:
            case 2:
                if (data.feed != null && data.feed.user != null) {
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", data.feed.user.uuid);
                        bundle.putInt("accountType", 0);
                        bundle.putString("KEY_FROM", null);
                        bundle.putBoolean("KEY_START_DABANG", false);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(9, bundle);
                    } else {
                        FantuanUserHomepageActivity.start(mActivity, data.feed.user.uuid, 0, null);
                    }
                }
                omid = "8";
                break;
            // Feed body taps. Normal feeds open the detail page, with the component id as the from
            // value. Feeds with source 2 that carry a comment open the VOD player with the comment
            // pop-up on and the comment id set.
            case 3:
            case 4:
                if (data.feed != null && data.feed.source != 2 && data.feed.fantuan != null) {
                    if (GlobalConfig3.getInstance().sourcePageId == "7209" || GlobalConfig3.getInstance().sourcePageId == "7208") {
                        GlobalConfig3.getInstance().openFrom = "520";
                    }
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_feed_id", data.feed.feedId);
                        bundle.putString("extra_fantuan_id", data.feed.fantuan.fantuanId);
                        bundle.putInt("extra_feed_type", data.feed.type);
                        bundle.putInt("extra_from", componentId);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(4, bundle);
                    } else {
                        FantuanDetailActivity.start(getContext(), data.feed.feedId, data.feed.fantuan.fantuanId,
                                data.feed.type, componentId);
                    }
                } else if (data.feed != null && data.feed.source == 2 && data.feed.comment != null) {
                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", String.valueOf(data.feed.comment.subjectId)).withString("plid", "")
                            .withBoolean("pop_comment_info", true).withString("clipid", String.valueOf(data.feed.comment.cid))
                            .withLong("comment_id", data.feed.comment.commentId).build().navigateFrom(mContext);
                }
                omid = "5";
                break;
            // Image tap, where childPosition is the index of the tapped image. With a holder, the
            // viewer starts with a shared transition from that row; without one it starts plainly.
            case 5: {
                FeedListBean feed = data.feed;
                if (feed.images != null && feed.images.size() > 0) {
                    if (holder != null) {
                        FantuanMagnifierPhotoActivity.startWithTransition(mActivity, holder, feed, childPosition, false);
                    } else {
                        FantuanMagnifierPhotoActivity.start(mActivity, feed, childPosition, false);
                    }
                }
                omid = "6";
                break;
            }
            // Video tap. Only state 1 opens the player, and only when a video is attached. State
            // -1 and state 0 each show their own not-passed toast, and any other state does
            // nothing beyond the report.
            case 6: {
                FeedListBean feed = data.feed;
                if (feed.state == 1) {
                    if (feed.video != null) {
                        FantuanDetailPlayActivity.start(mActivity, feed, 4096, -1);
                    }
                } else if (feed.state == -1) {
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_video_not_passed);
                } else if (feed.state == 0) {
                    ToastUtil.show(com.rallerel.player.R.string.video_play_audit_not_pass);
                }
                omid = "7";
                break;
            }
            // Fantuan header tap. Source 1 opens the fantuan's homepage using its account type;
            // source 2 with a comment opens the VOD player without the comment pop-up.
            case 7: {
                FeedListBean feed = data.feed;
                if (feed != null) {
                    if (feed.source == 1 && feed.fantuan != null) {
                        if (jumpListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", data.feed.fantuan.fantuanId);
                            bundle.putInt("accountType", data.feed.fantuan.accountType);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", false);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            bundle.putBoolean("is_clear_list", true);
                            jumpListener.onJump(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.start(mActivity, data.feed.fantuan.fantuanId,
                                    data.feed.fantuan.accountType, null);
                        }
                    } else if (feed.source == 2 && feed.comment != null) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", String.valueOf(feed.comment.subjectId)).withString("plid", "")
                                .withBoolean("pop_comment_info", false).withString("clipid", String.valueOf(feed.comment.cid)).build()
                                .navigateFrom(mContext);
                    }
                }
                omid = "9";
                break;
            }
            // Share. This case reports click 12 itself, with the item and feed params, because
            // omid stays empty and the shared report at the end is skipped. Only an approved feed
            // (state 1) with share info opens the share sheet, and a successful share rebinds the
            // row. Other states get the not-passed toast; an approved feed without share info does
            // nothing more.
            case 8: {
                FeedListBean feed = data.feed;
                if (feed != null && feed.fantuan != null) {
                    String itemParams = FantuanPlayerHelper.getInstance().buildItemReportParams("", data);
                    if (!TextUtils.isEmpty(itemParams)) {
                        params = params + "&" + itemParams;
                    }
                    EventClickData clickData = new EventClickData("fantuan", "12", params + "&" + data.feed.params);
                    BigDataReporter2.currentFeedId = feed.feedId;
                    BigDataReporter2.currentFantuanId = feed.fantuan.fantuanId;
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
                    if (feed.state == 1) {
                        if (feed.shareInfo != null && feed.fantuan != null) {
                            BigDataReporter2.currentFeedId = feed.feedId;
                            BigDataReporter2.currentFantuanId = feed.fantuan.fantuanId;
                            ShareInfo info = new ShareInfo(data.feed.shareInfo.img, data.feed.shareInfo.title,
                                    data.feed.shareInfo.url, data.feed.shareInfo.desc);
                            info.setTypeList(ShareTypes.getFantuanTypes()).setReportFantuanPv(true);
                            if (feed.type == 2) {
                                info.setVideoShare(true);
                            }
                            MGShareActivity.goShare(mActivity, info, 0, new FeedShareListener(mActivity) {
                                @Override
                                public void onShareSuccess() {
                                    if (data.feed != null) {
                                        sendMessage(MSG_REFRESH_ITEM, position);
                                    }
                                }
                            });
                        }
                        break;
                    }
                    ToastUtil.show(com.rallerel.player.R.string.video_share_audit_not_pass);
                }
                break;
            }
            // Comment entry. For an approved feed, normal feeds open the detail page with from 9,
            // and source-2 feeds open the player at the comment. Unapproved feeds show a toast
            // instead.
            case 9: {
                FeedListBean feed = data.feed;
                if (feed != null) {
                    if (feed.state == 1) {
                        if (feed.fantuan != null && feed.source != 2) {
                            if (GlobalConfig3.getInstance().sourcePageId == "7209"
                                    || GlobalConfig3.getInstance().sourcePageId == "7208") {
                                GlobalConfig3.getInstance().openFrom = "523";
                            }
                            if (jumpListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("extra_feed_id", feed.feedId);
                                bundle.putString("extra_fantuan_id", feed.fantuan.fantuanId);
                                bundle.putInt("extra_feed_type", feed.type);
                                bundle.putInt("extra_from", 9);
                                bundle.putBoolean("is_clear_list", true);
                                jumpListener.onJump(4, bundle);
                            } else {
                                FantuanDetailActivity.start(mActivity, feed.feedId, feed.fantuan.fantuanId, feed.type, 9);
                            }
                        } else if (feed.source == 2 && feed.comment != null) {
                            new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                    .withString("videoid", String.valueOf(feed.comment.subjectId)).withString("plid", "")
                                    .withString("clipid", String.valueOf(feed.comment.cid)).withBoolean("pop_comment_info", true)
                                    .withLong("comment_id", feed.comment.commentId).build().navigateFrom(mContext);
                        }
                    } else {
                        ToastUtil.show(com.rallerel.player.R.string.comment_not_pass_reply);
                    }
                }
                omid = "11";
                break;
            }
            // Praise toggle, for logged-in users only. mPraise ^= true flips the flag, then
            // requestPraise is asked to send the new value. When it returns true, the local
            // praised set and the count text follow the new value, and only the praise part of the
            // row is rebound through the digg payload. omid is 10 for a like and 40 for an unlike.
            // Logged-out users go to login with page id 7202 on the my page and 7201 elsewhere.
            case 10:
                omid = "10";
                if (UserManager.isLogin()) {
                    FeedListBean feed = data.feed;
                    if (feed != null && feed.fantuan != null) {
                        if (feed.state == 1) {
                            feed.mPraise ^= true;
                            if (praiseManager.requestPraise(feed.mPraise, String.valueOf(feed.feedId), feed.fantuan.fantuanId)) {
                                if (feed.mPraise) {
                                    praiseManager.markPraised(String.valueOf(feed.feedId));
                                } else {
                                    praiseManager.unmarkPraised(String.valueOf(feed.feedId));
                                    omid = "40";
                                }
                                feed.praiseNum = adjustCountText(feed.praiseNum, feed.mPraise);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(position, "digg");
                                }
                            }
                            break;
                        }
                        ToastUtil.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                    break;
                }
                LoginEntry.login(pageType == PAGE_TYPE_MY_FANTUAN ? 7202 : 7201);
                break;
            // Live card tap; opens the scene live room for the activity id.
            case 11:
                if (data.feed != null && data.feed.liveSub != null) {
                    FeedListBean.LiveSubBean liveSub = data.feed.liveSub;
                    LiveEntry.startSceneLive(mActivity, liveSub.activityId, "");
                }
                omid = "17";
                break;
            // Live subscribe button. Status 0 subscribes (report 18) and status 1 unsubscribes
            // (report 19). The status itself changes only after the request succeeds, through
            // MSG_LIVE_SUBSCRIBED or MSG_LIVE_UNSUBSCRIBED.
            case 12:
                omid = "18";
                if (UserManager.isLogin()) {
                    if (data.feed != null && data.feed.liveSub != null) {
                        FeedListBean.LiveSubBean liveSub = data.feed.liveSub;
                        if (liveSub.status == 0) {
                            subscribeLive(liveSub.activityId, position);
                            break;
                        }
                        if (liveSub.status == 1) {
                            unsubscribeLive(liveSub.activityId, position);
                            omid = "19";
                        }
                    }
                    break;
                }
                LoginEntry.login(pageType == PAGE_TYPE_MY_FANTUAN ? 7202 : 7201);
                break;
            // More button; opens the dialog for reporting, ignoring or deleting this feed.
            case 13:
                showMoreDialog(position, data);
                omid = "13";
                break;
            // Banner tap, where childPosition is the banner page index. The banner fields are
            // copied into a ModuleDataBean so the shared Jumper can route it. The item id, url and
            // name are added to the report.
            case 14:
                if (data.banner != null && data.banner.data != null) {
                    FantuanRecommendBannerEntity.DataBean banner = data.banner.data.get(childPosition);
                    ChannelIndexEntity.DataBean.ModuleDataBean moduleData = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    moduleData.childId = banner.childId;
                    moduleData.pageUrl = banner.pageUrl;
                    moduleData.jumpKind = banner.jumpKind;
                    moduleData.jumpId = banner.jumpId;
                    moduleData.name = banner.name;
                    int itemId = banner.itemId;
                    Jumper.getInstance().jump(getActivity(), moduleData, null, jumpListener);
                    omid = "62";
                    params = params + "&itemid=" + itemId + "&url=" + moduleData.pageUrl + "&name=" + moduleData.name;
                }
                break;
            // Banner close. This tells the server to ignore banners and removes the row when it is
            // the banner item type -2. The removal goes through the handler so that both lists
            // stay aligned.
            case 15:
                ignoreBanner();
                if (data.type == -2) {
                    sendMessage(MSG_REMOVE_ITEM, position);
                }
                omid = "63";
                break;
            // Login prompt row; opens login with the page id of the current mode.
            case 16:
                LoginEntry.login(pageType == PAGE_TYPE_MY_FANTUAN ? 7202 : 7201);
                omid = "38";
                break;
            // Follow list header. It returns with no report when the first row is the follow block
            // (type -3) with no entries, so an empty follow block at the top opens nothing.
            // Otherwise it opens the follow list for this device's uuid.
            case 17:
                if (displayList != null && !displayList.isEmpty()) {
                    FantuanRecommendItem first = displayList.get(0);
                    if (first.type == -3 && (first.follow == null || first.follow.data == null || first.follow.data.list == null
                            || first.follow.data.list.size() == 0)) {
                        return;
                    }
                }
                if (jumpListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FantuanUserFollowListActivity.EXTRA_UUID, DeviceUtil.getUuid());
                    bundle.putBoolean("is_clear_list", true);
                    jumpListener.onJump(17, bundle);
                } else {
                    FantuanUserFollowListActivity.start(mActivity, DeviceUtil.getUuid());
                }
                omid = "26";
                params = params + "&uuid=" + DeviceUtil.getUuid();
                break;
            // Opens the recommendation screen with an empty argument.
            case 18:
                FantuanRecommendActivity.start(mActivity, "");
                omid = "27";
                break;
            // requestMyFantuans appends an empty ListBean to every non-empty follow list, and the
            // bound below excludes it. With 3 real entries the list holds 4, and only child
            // positions 0 to 2 open a homepage.
            case 22:
                // 关注列表最后一项为占位项
                if (data.follow != null && data.follow.isLegal() && childPosition < data.follow.data.list.size() - 1) {
                    FantuanFollowEntity.DataBean.ListBean follow = data.follow.data.list.get(childPosition);
                    params = params + "&fantuanid=" + follow.uid;
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", follow.uid);
                        bundle.putInt("accountType", follow.accountType);
                        bundle.putString("KEY_FROM", null);
                        bundle.putBoolean("KEY_START_DABANG", false);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(9, bundle);
                    } else {
                        FantuanUserHomepageActivity.start(mActivity, follow.uid, follow.accountType, null);
                    }
                }
                omid = "119";
                break;
            // Live history. With no part id the player opens by clip id alone; with a part id the
            // history screen opens for that part and activity.
            case 23:
                if (data.feed != null && data.feed.liveSub != null) {
                    FeedListBean.LiveSubBean liveSub = data.feed.liveSub;
                    if (TextUtils.isEmpty(liveSub.partId)) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", "").withString("plid", "")
                                .withString("clipid", String.valueOf(liveSub.clipId)).build().navigateFrom(mContext);
                    } else {
                        FantuanLiveHistoryActivity.startFantuanLiveHistory(mActivity, liveSub.partId,
                                liveSub.activityId);
                    }
                }
                omid = "17";
                break;
            // Link row, where data.text is the url. It opens through jumpListener target 3 or
            // WebActivity, and the shared report adds the url as furl.
            case 24:
                if (jumpListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.text);
                    bundle.putBoolean("is_clear_list", true);
                    jumpListener.onJump(3, bundle);
                } else {
                    WebActivity.open(mActivity, data.text);
                }
                omid = "44";
                break;
            // Hot topic header; opens the topic list with the card name. Without topic data the
            // method returns and sends no report.
            case 25:
                if (data.topicList != null && data.topicList.data != null) {
                    omid = "66";
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_FANTUAN_CARD_NAME", data.topicList.data.cardName);
                        bundle.putString("KEY_FANTUAN_ID", null);
                        bundle.putBoolean("KEY_HOT_TOPIC_LIST", true);
                        bundle.putInt("KEY_FROM", 0);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(5, bundle);
                        break;
                    }
                    FantuanTopicListActivity.start(mActivity, data.topicList.data.cardName, null, 0, true);
                    break;
                }
                return;
            // Single hot topic, where childPosition is the topic index. itemid is 1-based, so the
            // first topic reports itemid=1. Empty topic data returns without a report.
            case 27:
                if (data.topicList != null && data.topicList.data != null && !data.topicList.data.list.isEmpty()) {
                    omid = "64";
                    params = params + "&itemid=" + (childPosition + 1) + "&topicid=" + data.topicList.data.list.get(childPosition).topicId + "&tcont="
                            + data.topicList.data.list.get(childPosition).title;
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_HOT_TOPIC_ID", data.topicList.data.list.get(childPosition).topicId);
                        bundle.putString("KEY_HOT_TOPIC_TITLE", data.topicList.data.list.get(childPosition).title);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(6, bundle);
                        break;
                    }
                    FantuanTopicDetailActivity.start(mActivity, data.topicList.data.list.get(childPosition).topicId,
                            data.topicList.data.list.get(childPosition).title);
                    break;
                }
                return;
            // Topic tag inside a feed. This case indexes the feed's topicList with position, the
            // value the adapter passed, and reports that topic's id and title.
            case 28:
                if (data.feed != null && data.feed.topicList != null && data.feed.topicList.get(position) != null) {
                    omid = "65";
                    params = params + "&topicid=" + data.feed.topicList.get(position).topicId + "&tcont=" + data.feed.topicList.get(position).title;
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_HOT_TOPIC_ID", data.feed.topicList.get(position).topicId);
                        bundle.putString("KEY_HOT_TOPIC_TITLE", data.feed.topicList.get(position).title);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(6, bundle);
                        break;
                    }
                    FantuanTopicDetailActivity.start(mActivity, data.feed.topicList.get(position).topicId,
                            data.feed.topicList.get(position).title);
                }
                break;
            // Vote buttons. The chosen candidate is childPosition in the voting list, and its
            // apply id goes into params. Only id 49 sets a report id (81), so a tap on 29 sends no
            // shared report.
            case 29:
            case 49:
                if (data.votingList != null && data.votingList.data != null && data.votingList.data.list != null && !data.votingList.data.list.isEmpty()) {
                    VotingFeedBean votingFeed = data.votingList.data.list.get(childPosition);
                    if (votingFeed != null) {
                        params = params + "&applyid=" + votingFeed.applyId;
                    }
                    if (componentId == 49) {
                        omid = "81";
                    }
                    vote(position, votingFeed);
                }
                break;
            // Vote detail. tag is 1 for 30 and 2 for 48, and the share info stored by
            // requestVotingList is passed along.
            case 30:
            case 48:
                omid = "80";
                params = params + "&tag=" + (componentId != 48 ? 1 : 2);
                if (jumpListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_info", voteShareInfo);
                    bundle.putBoolean("is_clear_list", true);
                    jumpListener.onJump(10, bundle);
                    break;
                }
                FantuanVoteDetailActivity.start(mActivity, voteShareInfo);
                break;
            // Rank page entry. tag is 1 for 38 and 2 for 34. Logged-in users open the hot rank web
            // page and others are sent to login; report 97 is sent either way.
            case 34:
            case 38:
                omid = "97";
                params = componentId == 38 ? params + "&smod=9&tag=1" : params + "&smod=9&tag=2";
                if (UserManager.isLogin()) {
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://web.app.example/fantuan/rank-hots.html");
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(3, bundle);
                        break;
                    }
                    WebActivity.open(AppContext.getContext(), "https://web.app.example/fantuan/rank-hots.html");
                    break;
                }
                LoginEntry.login();
                break;
            // Rank entries. Under the nested conditional the tag is 1 for 37, 2 for 36 and 4 for
            // 35. The size check keeps childPosition inside the list.
            case 35:
            case 36:
            case 37:
                if (data.rankList != null && data.rankList.data != null && data.rankList.data.list != null && data.rankList.data.list.size() > childPosition) {
                    omid = "46";
                    params = params + "&type=&status=0&smod=9&tag=" + (componentId == 37 ? 1 : componentId != 36 ? 4 : 2);
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", data.rankList.data.list.get(childPosition).fantuanId);
                        bundle.putInt("accountType", data.rankList.data.list.get(childPosition).accountType);
                        bundle.putString("KEY_FROM", null);
                        bundle.putBoolean("KEY_START_DABANG", false);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(9, bundle);
                        break;
                    }
                    FantuanUserHomepageActivity.start(mActivity, data.rankList.data.list.get(childPosition).fantuanId,
                            data.rankList.data.list.get(childPosition).accountType, null);
                }
                break;
            // Dabang button on a rank entry. Logged-in users open the homepage with the dabang
            // start flag set to true; others go to login. type= is 5 when logged in and 1
            // otherwise.
            case 39:
                omid = "46";
                if (UserManager.isLogin()) {
                    if (data.rankList != null && data.rankList.data != null && data.rankList.data.list != null && data.rankList.data.list.size() > childPosition) {
                        if (jumpListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", data.rankList.data.list.get(childPosition).fantuanId);
                            bundle.putInt("accountType", data.rankList.data.list.get(childPosition).accountType);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", true);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            bundle.putBoolean("is_clear_list", true);
                            jumpListener.onJump(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.startWithDabang(mActivity, data.rankList.data.list.get(childPosition).fantuanId,
                                    data.rankList.data.list.get(childPosition).accountType, null, true, 0);
                        }
                    }
                    loginType = 5;
                } else {
                    LoginEntry.login();
                }
                params = params + "&status=0&tag=3&smod=9&type=" + loginType;
                break;
            // Repost; opens the parent feed's detail. The jumpListener path parses the parent id
            // with Integer.parseInt and stores it as a long, so a non-numeric id throws
            // NumberFormatException there. The activity path passes the id string unchanged.
            case 41: {
                FeedListBean feed = data.feed;
                omid = "5";
                if (feed != null && feed.parentFeed != null && feed.parentFeed.feedId != null && feed.fantuan != null) {
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("extra_feed_id", Integer.parseInt(feed.parentFeed.feedId));
                        bundle.putString("extra_fantuan_id", feed.fantuan.fantuanId);
                        bundle.putInt("extra_feed_type", feed.type);
                        bundle.putInt("extra_from", componentId);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(4, bundle);
                        break;
                    }
                    FantuanDetailActivity.start(mActivity, feed.parentFeed.feedId, feed.fantuan.fantuanId, feed.type,
                            componentId);
                }
                break;
            }
            // Opens the feed detail with the component id as the from value. The shared report
            // later adds act=1 for item type 8 and act=2 for item type 9.
            case 42:
            case 43: {
                omid = "113";
                FeedListBean feed = data.feed;
                if (feed != null && !TextUtils.isEmpty(feed.feedId) && feed.fantuan != null) {
                    if (jumpListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_feed_id", feed.feedId);
                        bundle.putString("extra_fantuan_id", feed.fantuan.fantuanId);
                        bundle.putInt("extra_feed_type", feed.type);
                        bundle.putInt("extra_from", componentId);
                        bundle.putBoolean("is_clear_list", true);
                        jumpListener.onJump(4, bundle);
                        break;
                    }
                    FantuanDetailActivity.start(mActivity, feed.feedId, feed.fantuan.fantuanId, feed.type, componentId);
                }
                break;
            }
            // Quick entry cards, where childPosition picks the card and its params join the
            // report. Type 1 opens its jump url, or the default rank page when the url is empty
            // (report 137). Type 2 opens the star page and type 3 the activity center. An empty
            // card list returns without a report.
            case 44:
                omid = "114";
                if (data != null && data.quickEntry != null && data.quickEntry.data != null && data.quickEntry.data.list != null
                        && !data.quickEntry.data.list.isEmpty()) {
                    if (data.quickEntry.data.list.size() > childPosition && !TextUtils.isEmpty(data.quickEntry.data.list.get(childPosition).params)) {
                        params = params + "&" + data.quickEntry.data.list.get(childPosition).params;
                    }
                    List<FantuanSquareQuickEntity.DataBean> list = data.quickEntry.data.list;
                    if (position > list.size()) {
                        return;
                    }
                    FantuanSquareQuickEntity.DataBean quick = list.get(childPosition);
                    if (quick == null) {
                        return;
                    }
                    if (quick.type == 1) {
                        omid = "137";
                        if (TextUtils.isEmpty(quick.jump)) {
                            if (jumpListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://web.app.example/fantuan/rank-hots.html");
                                bundle.putBoolean("is_clear_list", true);
                                jumpListener.onJump(3, bundle);
                                break;
                            }
                            WebActivity.open(AppContext.getContext(), "https://web.app.example/fantuan/rank-hots.html");
                            break;
                        }
                        if (jumpListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", quick.jump);
                            bundle.putBoolean("is_clear_list", true);
                            jumpListener.onJump(3, bundle);
                            break;
                        }
                        WebActivity.open(AppContext.getContext(), quick.jump);
                        break;
                    }
                    if (quick.type == 2) {
                        if (jumpListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_clear_list", true);
                            jumpListener.onJump(8, bundle);
                            break;
                        }
                        FantuanSquareStarActivity.start(AppContext.getContext());
                        break;
                    }
                    if (quick.type == 3) {
                        if (jumpListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_clear_list", true);
                            jumpListener.onJump(7, bundle);
                            break;
                        }
                        FantuanSquareActCenterActivity.start(AppContext.getContext());
                    }
                    break;
                }
                return;
            // Star page entry, through jumpListener target 8 when a listener is set.
            case 45:
                omid = "118";
                if (jumpListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_clear_list", true);
                    jumpListener.onJump(8, bundle);
                    break;
                }
                FantuanSquareStarActivity.start(AppContext.getContext());
                break;
            // Star list entry. It opens the entry's jump target and adds the entry's params to the
            // report.
            case 46:
                omid = "117";
                if (data.starList.data.list.size() > childPosition && !TextUtils.isEmpty(data.starList.data.list.get(childPosition).params)) {
                    params = params + "&" + data.starList.data.list.get(childPosition).params;
                }
                ImgoOpenActivity.open(AppContext.getContext(), data.starList.data.list.get(childPosition).jump);
                break;
            // Books or unbooks a star. bookStarItem sends its own report 115 or 116, so omid stays
            // empty here.
            case 47:
                bookStarItem(data, position, childPosition);
                break;
            // Comment box. A Comment is built from the feed for the dialog. For source-2 feeds
            // with a positive comment id, that id becomes the parent, so the reply targets that
            // comment. Logged-out users and incomplete feeds return with no report and no login
            // prompt.
            case 50:
                if (UserManager.isLogin() && data.feed != null && data.feed.user != null && data.feed.fantuan != null
                        && data.feed.fantuan.fantuanId != null) {
                    CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
                    comment.commentId = 0L;
                    comment.title = data.feed.title;
                    comment.content = data.feed.content;
                    comment.user = new CommentEntity.Data.Comment.User();
                    comment.user.nickName = data.feed.user.nickName;
                    if (data.feed.source == 2 && data.feed.comment != null && data.feed.comment.commentId > 0L) {
                        comment.parentId = String.valueOf(data.feed.comment.commentId);
                    }
                    FantuanCommentDialog dialog = new FantuanCommentDialog(getActivity());
                    dialog.setTaskStarter(getTaskStarter());
                    dialog.setData(data.feed.fantuan.fantuanId, String.valueOf(data.feed.feedId), comment);
                    dialog.show();
                    break;
                }
                return;
            // Column article. The article parameters are appended to the column url and the web
            // route opens it. Without a url the method returns and sends no report.
            case 51:
                if (data.feed != null && data.feed.column != null && !TextUtils.isEmpty(data.feed.column.url)) {
                    String url = ColumArticleListEntity.appendArticleUrl(data.feed.column.url);
                    new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build().navigateFrom(mActivity);
                    break;
                }
                return;
            // Best feeds list. The activity is started from the application context, and Android
            // needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context, hence
            // the added flag.
            case 52: {
                Intent intent = new Intent(AppContext.getContext(), FantuanBestFeedsActivity.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
                omid = "133";
                break;
            }
            // Autoplay for a video row. It needs the holder, so the overload without one returns
            // here with no report.
            case 53:
                if (holder == null) {
                    return;
                }
                FeedVideoManager.getInstance(AppContext.getContext()).autoPlay(holder, mRecyclerView, data.feed, position, null);
                break;
            // One best-feed entry, where position is the index into the row's bestFeeds list. A
            // null entry or a missing holder returns without a report.
            case 54:
                if (holder != null && data.bestFeeds != null && position < data.bestFeeds.size()) {
                    FeedListBean bestFeed = data.bestFeeds.get(position);
                    if (bestFeed == null) {
                        return;
                    }
                    FantuanBestFeedsActivity.start(mActivity, String.valueOf(bestFeed.feedId));
                    omid = "133";
                    break;
                }
                return;
            default:
                break;
        }
        // Shared click report. With omid 5 at position 3 and no extra helper params, the data is
        // fpn&fpid=…&dpos=3, followed by & and the feed's own params when the row has a feed.
        if (!TextUtils.isEmpty(omid)) {
            if (componentId == 24) {
                params = params + "&furl=" + data.text;
            }
            // For these video-related ids, the report says whether this feed's video is the one
            // the player helper is playing now: isplay=1 if it is, isplay=2 if not.
            if (omid == "7" || omid == "10" || omid == "11" || omid == "12") {
                if (data != null && data.feed != null && data.feed.video != null
                        && TextUtils.equals(data.feed.video.videoId, FantuanPlayerHelper.getInstance().playingVideoId)) {
                    params = params + "&isplay=1";
                } else {
                    params = params + "&isplay=2";
                }
            }
            String reportParams = FantuanPlayerHelper.getInstance().buildReportParams(omid, data.feed);
            if (!TextUtils.isEmpty(reportParams)) {
                params = params + "&" + reportParams;
            }
            // Id 113 adds the act flag derived from the row type, and 137 adds an empty fantuanid
            // key.
            if (omid.equals("113")) {
                if (data.type == 8) {
                    params = params + "&act=1";
                } else if (data.type == 9) {
                    params = params + "&act=2";
                }
            } else if (omid.equals("137")) {
                params = params + "&fantuanid=";
            }
            String fullParams = params + "&dpos=" + position;
            EventClickData clickData = new EventClickData("fantuan", omid, data.feed != null ? fullParams + "&" + data.feed.params : fullParams);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
        }
    }

    /**
     * Handles module events that carry a feed id. Actions 1, 2 and 5 find the first displayList
     * row for that feed and update its praise, update its live status or remove it. Action 4 marks
     * the my page or square for a refresh on the next resume, 6 inserts a newly posted feed, and
     * 24 refreshes or shows feed comments. Other actions and categories are ignored.
     */
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int action = event.getEventCode();
        // 饭团模块事件
        if (event.getCategory() == 1507328 && event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            String feedId = message.getFeedId();
            if (action == 1) {
                // nextIndex is read before next, so index is the row's adapter position, which is
                // then used for the rebind.
                ListIterator<FantuanRecommendItem> iterator = displayList.listIterator();
                while (iterator.hasNext()) {
                    int index = iterator.nextIndex();
                    FantuanRecommendItem item = iterator.next();
                    if (item.feed != null && TextUtils.equals(item.feed.feedId, feedId)) {
                        item.feed.mPraise = message.isPraise();
                        // The count follows the event's praise value; for example 7 becomes 8 for
                        // a praise and 6 for an unpraise.
                        item.feed.praiseNum = adjustCountText(item.feed.praiseNum, message.isPraise());
                        sendMessage(MSG_REFRESH_ITEM, index);
                        return;
                    }
                }
                return;
            }
            if (action == 2) {
                ListIterator<FantuanRecommendItem> iterator = displayList.listIterator();
                while (iterator.hasNext()) {
                    int index = iterator.nextIndex();
                    FantuanRecommendItem item = iterator.next();
                    if (item.feed != null && TextUtils.equals(item.feed.feedId, feedId) && item.feed.liveSub != null) {
                        item.feed.liveSub.status = message.getLiveStatus();
                        sendMessage(MSG_REFRESH_ITEM, index);
                        return;
                    }
                }
                return;
            }
            if (action == 5) {
                ListIterator<FantuanRecommendItem> iterator = displayList.listIterator();
                while (iterator.hasNext()) {
                    int index = iterator.nextIndex();
                    FantuanRecommendItem item = iterator.next();
                    if (item.feed != null && TextUtils.equals(item.feed.feedId, feedId)) {
                        sendMessage(MSG_REMOVE_ITEM, index);
                        return;
                    }
                }
                return;
            }
            if (action == 4) {
                if (pageType == PAGE_TYPE_MY_FANTUAN || pageType == PAGE_TYPE_SQUARE) {
                    needsRefreshOnResume = true;
                }
            } else if (action == 6) {
                FeedListBean feed = message.getFeed();
                if (feed != null && displayList != null && !displayList.isEmpty()) {
                    // The new feed goes just before the first row that has a feed, so it lands
                    // under the header blocks. With blocks at 0 to 2 and the first feed at 3, it
                    // is inserted at 3 and rows 3 to the end are rebound. When no row has a feed,
                    // or the first feed is at 0, insertIndex stays 0 and the feed is appended
                    // instead.
                    int insertIndex = 0;
                    for (int i = 0; i < displayList.size(); i++) {
                        if (displayList.get(i).feed != null) {
                            insertIndex = i;
                            break;
                        }
                    }
                    if (insertIndex <= 0) {
                        displayList.add(new FantuanRecommendItem(feed));
                    } else {
                        displayList.add(insertIndex, new FantuanRecommendItem(feed));
                    }
                    if (adapter != null) {
                        adapter.notifyItemInserted(insertIndex);
                        adapter.notifyItemRangeChanged(insertIndex, adapter.getCount() - insertIndex);
                    }
                }
            } else if (action == 24) {
                // Comment event, ignored when it has no source or the user is logged out. From the
                // square the display waits SQUARE_DELAY_MS; from anywhere else the comments of
                // existing rows are refreshed right away.
                String from = message.from;
                if (TextUtils.isEmpty(from)) {
                    return;
                }
                if (UserManager.isLogin()) {
                    if (TextUtils.equals(from, "fantuan_square")) {
                        removeMessages(MSG_SHOW_COMMENT);
                        sendEmptyMessageDelayed(MSG_SHOW_COMMENT, SQUARE_DELAY_MS);
                    } else {
                        FeedHelper.refreshFeedComment(mRecyclerView, displayList, adapter);
                    }
                }
            }
        }
    }

    /**
     * Builds the list and its helpers. The top padding is the status bar height plus a 44 dp bar,
     * so a 24 dp status bar gives 68 dp. The adapter gets this fragment as both click listeners,
     * and jumpListener with whatever value it holds at this point. The cache thread is started
     * here.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        contentView.setPadding(0,
                ScreenUtil.getStatusBarHeight(getContext())
                        + ScreenUtil.dip2px(getContext(), 44.0F), 0, 0);
        displayList = new ArrayList<>();
        sourceList = new ArrayList<>();
        hasShownOnce = false;
        adapter = new FantuanRecommendAdapter(getActivity(), displayList);
        adapter.setJumpListener(jumpListener);
        adapter.setOnItemClickListener(this);
        adapter.setItemClickListener(this);
        feedListener = FeedHelper.registerAdapter(adapter);
        // 1 marks a load in progress until cache or network data arrives.
        loadState = 1;
        isNetworkLoading = false;
        cacheThread = new HandlerThread("fantuanCacheThread");
        cacheThread.start();
        cacheHandler = new Handler(cacheThread.getLooper());
        layoutManager = new LinearLayoutManagerWrapper(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnScrollListener(scrollListener);
        // Turning off change animations stops notifyItemChanged from cross-fading a row, which
        // affects the frequent single-row rebinds such as praise counts.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(adapter);
        // Retry on the no-network view. Network type 2 is the value this class treats as offline,
        // so a tap hides the view and reloads only when the type is something else.
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkObserver.getNetworkType() != 2) {
                    mNoNetwork.setVisibility(View.GONE);
                    refreshData();
                    requestReportOptions();
                }
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Pull-to-refresh. needsReload makes the block inserts that follow schedule a type-3 show
        // report.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                needsReload = true;
                refreshData();
            }
        });
        // Held weakly inside UserInfoChangeListener, so the UserManager singleton does not hold
        // the fragment strongly. onDestroyView removes the listener.
        userInfoListener = new UserInfoChangeListener(this);
        UserManager.getInstance().addListener(userInfoListener);
        // Leaves 51 dp below the pull-to-refresh frame.
        int bottomMargin = ScreenUtil.dip2px(getContext(), 51.0F);
        ((RelativeLayout.LayoutParams) mPtrFrameLayout.getLayoutParams()).bottomMargin = bottomMargin;
    }

    /**
     * Reports banner exposure on page changes only while the page is visible to the user.
     */
    @Override
    public void onBannerPageSelected(int position) {
        if (mVisibleToUser) {
            sendShowBannerEvent();
        }
    }

    /**
     * Reads the mode, sets the stat ids and flags and creates the presenter. It then either shows
     * the no-network view, or restores cached blocks and starts a refresh. The presenter must
     * exist before refreshData runs, because refreshData resets it.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt(EXTRA_PAGE_TYPE, PAGE_TYPE_RECOMMEND);
        }
        // Start of the load-time measurement. restoreCacheData, requestMyFantuans or
        // onMyFeedsLoaded reports it, whichever runs first while the value is above zero.
        pageStartTime = System.currentTimeMillis();
        BigDataErrorReporter.getCurrent().module = "fantuan";
        statPageId = pageType == PAGE_TYPE_MY_FANTUAN ? "7202" : "7201";
        pageTag = pageType == PAGE_TYPE_MY_FANTUAN ? "fantuan_myfantuan" : "fantuan_squarerecommend";
        if (isSquare()) {
            statPageId = "";
            pageTag = "fantuan_squarereact";
        }
        isMyFantuanPage = pageType == PAGE_TYPE_MY_FANTUAN;
        isRecommendPage = pageType == PAGE_TYPE_RECOMMEND;
        isSquarePage = isSquare();
        praiseManager = new FantuanPraiseHelper(getTaskStarter());
        presenter = new FantuanRecommendPresenter(this, pageType, praiseManager);
        loadState = 1;
        presenter.reset();
        // An offline start also skips the cache, so the page shows only the no-network view until
        // a retry or a later visible pass.
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            restoreCacheData();
            // hasCachedData tells the first network result to drop the restored rows instead of
            // merging with them.
            hasCachedData = false;
            if (sourceList.size() > 0) {
                hasCachedData = true;
            }
            refreshData();
            requestReportOptions();
        }
        needsReload = false;
    }

    /**
     * A refresh left pending by event action 4 runs here once. The keyword request and badge
     * update run on every resume. 0 or fewer unread hides the badge, 1 to 99 shows the number, and
     * 150 shows 99+.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefreshOnResume) {
            refreshData();
            needsRefreshOnResume = false;
        }

        requestSearchKeyword();
        int messageCount = MessageCountManager.getInstance().getTotalUnread();
        if (messageCount <= 0) {
            mIvMessageDot.setVisibility(View.GONE);
        } else {
            mIvMessageDot.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                mIvMessageDot.setText("99+");
            } else {
                mIvMessageDot.setText(String.valueOf(messageCount));
            }
        }
    }

    /**
     * The MQTT topic is named after the page tag, and the three modes have three different tags,
     * so each mode uses its own topic.
     */
    @Override
    public String getTopic() {
        return MgMqttUtils.buildTopic(pageTag, "");
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    /**
     * On show, this reloads if the no-network view is up and the network is back. It schedules a
     * show report 1 s later (type 1 the first time, 2 afterwards), sets the page stats, and opens
     * the message guide when getUnreadCount("5") is positive. On hide, it stops feed video and
     * closes the page stat. In both cases the adapter is told the visibility.
     */
    @Override
    public void onVisibleChanged(final boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            boolean isNetworkConnected = false;
            if (NetworkObserver.getNetworkType() != 2 && mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
                isNetworkConnected = true;
                refreshData();
                requestReportOptions();
                needsReload = false;
            }
            if (!hasShownOnce) {
                sendMessageDelayed(MSG_REPORT_SHOW, 1, 1000L);
            } else {
                sendMessageDelayed(MSG_REPORT_SHOW, 2, 1000L);
            }
            // A visible pass that triggered a reload leaves hasShownOnce false, so the next pass
            // still reports as a first show.
            if (!hasShownOnce && !isNetworkConnected) {
                hasShownOnce = true;
            }
            final String sourceFrom = GlobalConfig3.getInstance().sourcePageId;
            if (sourceFrom == "1" || sourceFrom == "" || sourceFrom == "9100" || sourceFrom == "2"
                    || sourceFrom == "19" || sourceFrom == "5") {
                GlobalConfig3.getInstance().openFrom = "100";
            }
            PageTracker.setPageTag(pageTag, "");
            PageTracker.setPageId(statPageId, "");
            BigDataStatistics.getInstance().onPageShow();
            isMyFantuanPage = false;
            isRecommendPage = false;
            isSquarePage = false;
            pageIndex = 0;
            if (MessageCountManager.getInstance().getUnreadCount("5") > 0) {
                sendEvent(new EventMessage(35));
                showMessageGuide();
            }
        } else {
            FeedVideoManager.getInstance(mActivity).stop();
            BigDataStatistics.getInstance().onPageHide("FantuanRecommendFragment" + statPageId, statPageId, "0");
            visibleHandled = false;
        }
        if (adapter != null) {
            adapter.setVisibleToUser(Boolean.valueOf(isVisibleToUser));
        }
    }

    public void setSquareGuideShown(boolean value) {
        squareGuideShown = value;
    }

    /**
     * 显示消息红点引导
     */
    public void showMessageGuide() {
        // Highlights the message icon with a circular cut-out over the dimmed backdrop colour,
        // using the red-dot guide layout; tapping outside can dismiss it.
        Guide.with(mActivity).setLabel("Square_reddot")
                .addPage(GuidePage.create()
                        .addHighLight((View) mIvMessage, HighLight.Shape.CIRCLE, ScreenUtil.dip2px(mContext, 7.0F),
                                ScreenUtil.dip2px(mContext, 18.0F), (HighlightOptions) null).setCancelable(true)
                        .setBackgroundColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_000000_60))
                        .setLayoutRes(com.rallerel.imgo.activity.R.layout.guide_reddot_msg)).show();
    }

    /**
     * 饭团广场"明星来了"和"活动中心"的引导
     */
    public void showSquareGuide() {
        // Shows at most once per install. It returns when the page is not the visible square, when
        // the host set squareGuideShown, when the pref flag is already set, or when there is no
        // adapter. It shows a two-page guide or a one-page guide, depending on which of the
        // star-coming and activity-center views are visible. The flag is written only after a
        // guide has been shown.
        if (!isSquare() || !isPageVisible() || squareGuideShown || PrefUtils.getBoolean("has_show_square_fanction", false) || adapter == null) {
            return;
        }
        final View mStarComingView = adapter.getStarComingView();
        final View mActCenterView = adapter.getActCenterView();
        if (mStarComingView != null && mActCenterView != null && mStarComingView.getVisibility() == View.VISIBLE && mActCenterView.getVisibility() == View.VISIBLE) {
            Guide.withFragment(this).setLabel("fantuanSquareGuide")
                    .addPage(GuidePage.create()
                            .addHighLight(mStarComingView, HighLight.Shape.ROUND_RECTANGLE, ScreenUtil.dip2px(mContext, 5.0F), 5,
                                    (HighlightOptions) null).setCancelable(true)
                            .setLayoutRes(com.rallerel.imgo.activity.R.layout.layout_fantuan_guide_square_starcoming))
                    .addPage(GuidePage.create()
                            .addHighLight(mActCenterView, HighLight.Shape.ROUND_RECTANGLE, ScreenUtil.dip2px(mContext, 5.0F), 5,
                                    (HighlightOptions) null).setCancelable(true)
                            .setLayoutRes(com.rallerel.imgo.activity.R.layout.layout_fantuan_guide_square_actcenter))
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {
                        }
                    }).setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                        }
                    }).show();
            PrefUtils.putBoolean("has_show_square_fanction", true);
        } else if (mStarComingView != null && mStarComingView.getVisibility() == View.VISIBLE) {
            Guide.withFragment(this).setLabel("fantuanSquareGuide")
                    .addPage(GuidePage.create()
                            .addHighLight(mStarComingView, HighLight.Shape.ROUND_RECTANGLE, ScreenUtil.dip2px(mContext, 5.0F), 5,
                                    (HighlightOptions) null).setCancelable(true)
                            .setLayoutRes(com.rallerel.imgo.activity.R.layout.layout_fantuan_guide_square_starcoming)).show();
            PrefUtils.putBoolean("has_show_square_fanction", true);
        } else if (mActCenterView != null && mActCenterView.getVisibility() == View.VISIBLE) {
            Guide.withFragment(this).setLabel("fantuanSquareGuide")
                    .addPage(GuidePage.create()
                            .addHighLight(mActCenterView, HighLight.Shape.ROUND_RECTANGLE, ScreenUtil.dip2px(mContext, 5.0F), 5,
                                    (HighlightOptions) null).setCancelable(true)
                            .setLayoutRes(com.rallerel.imgo.activity.R.layout.layout_fantuan_guide_square_actcenter)).show();
            PrefUtils.putBoolean("has_show_square_fanction", true);
        }
    }

    /**
     * Refills the list from DataCache before the network answers. Blocks are appended in the order
     * banner 0, quick 1, topics 2, voting 6, best feeds 3, then the feed title 9 and its cached
     * feeds. Later inserts replace blocks by blockIndex, so the blocks keep these positions. It
     * zeroes pageStartTime after reporting, so the later load-time reports, which need it above
     * zero, do not fire.
     */
    @WithTryCatchRuntime
    private void restoreCacheData() {
        sourceList.clear();
        displayList.clear();
        adapter.notifyDataSetChanged();
        loadState = 0;
        Object bannerCache = DataCache.getInstance().get(BANNER_CACHE_KEY);
        if (bannerCache instanceof FantuanRecommendBannerEntity) {
            FantuanRecommendBannerEntity entity = (FantuanRecommendBannerEntity) bannerCache;
            FantuanRecommendItem item = new FantuanRecommendItem(entity);
            item.blockIndex = 0;
            sourceList.add(item);
        }
        Object quickCache = DataCache.getInstance().get(SQUARE_QUICK_CACHE_KEY);
        if (quickCache instanceof FantuanSquareQuickEntity) {
            FantuanSquareQuickEntity entity = (FantuanSquareQuickEntity) quickCache;
            FantuanRecommendItem item = new FantuanRecommendItem(entity);
            item.blockIndex = 1;
            sourceList.add(item);
        }
        Object topicCache = DataCache.getInstance().get(TOPIC_LIST_CACHE_KEY);
        if (topicCache instanceof FantuanTopicListEntity) {
            FantuanTopicListEntity entity = (FantuanTopicListEntity) topicCache;
            FantuanRecommendItem item = new FantuanRecommendItem(entity);
            item.blockIndex = 2;
            sourceList.add(item);
        }
        Object votingCache = DataCache.getInstance().get(VOTING_LIST_CACHE_KEY);
        if (votingCache instanceof VotingFeedList) {
            VotingFeedList list = (VotingFeedList) votingCache;
            FantuanRecommendItem item = new FantuanRecommendItem(-13);
            item.votingList = list;
            item.blockIndex = 6;
            sourceList.add(item);
        }
        Object bestFeedsCache = DataCache.getInstance().get(BEST_FEEDS_CACHE_KEY);
        if (bestFeedsCache instanceof FantuanFeedEntity) {
            FantuanFeedEntity entity = (FantuanFeedEntity) bestFeedsCache;
            if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                FantuanRecommendItem item = new FantuanRecommendItem(entity.data.list, -23);
                item.blockIndex = 3;
                sourceList.add(item);
            }
        }
        Object feedCache = DataCache.getInstance().get(FEED_LIST_CACHE_KEY);
        if (feedCache instanceof FantuanFeedEntity) {
            FantuanRecommendItem titleItem = new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new));
            titleItem.blockIndex = 9;
            sourceList.add(titleItem);
            // onFeedsLoaded writes this entity with both data and data.list set, and the loop
            // relies on that.
            for (FeedListBean feed : ((FantuanFeedEntity) feedCache).data.list) {
                FantuanRecommendItem item = new FantuanRecommendItem(feed);
                sourceList.add(item);
            }
        }
        syncDisplayList();
        // Cached rows hide the empty and offline views, so the stale content shows instead of a
        // placeholder view.
        if (mNoData != null && mNoData.getVisibility() == View.VISIBLE && sourceList != null
                && sourceList.size() > 0) {
            mNoData.setVisibility(View.GONE);
        }
        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE && sourceList != null
                && sourceList.size() > 0) {
            mNoNetwork.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        long elapsed = System.currentTimeMillis() - pageStartTime;
        pageStartTime = 0L;
        int consume = (int) elapsed;
        // The same elapsed value is reported under both the recommend key and the square key.
        TimeStatistics.report("FantuanRecPage-Consume", consume);
        TimeStatistics.report("FantuanSquarePage-Consume", consume);
    }

    /**
     * Copies sourceList into displayList and rebinds every row. It does nothing until both lists
     * and the adapter exist.
     */
    private void syncDisplayList() {
        if (displayList == null || sourceList == null || adapter == null) {
            return;
        }
        displayList.clear();
        displayList.addAll(sourceList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts loading. The presenter goes back to its first page, and the next list update
     * rebinds fully. Only the square posts MSG_REQUEST_BANNER; for the other page types this
     * method does nothing more.
     */
    final void refreshData() {
        if (presenter != null) {
            presenter.reset();
            loadState = 1;
        }
        isRefreshPending = true;
        if (!isSquare()) {
            return;
        }
        sendEmptyMessage(MSG_REQUEST_BANNER);
    }

    /**
     * Main handler for list changes. Network callbacks post messages here instead of touching the
     * adapter directly, so list edits and notifies happen in message order.
     */
    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_REQUEST_BANNER:
                // 广场各区块请求数
                pendingTaskCount = 9;
                // requestBanner starts a chain in which each response's onPostExecute starts the
                // next request: banner, quick cards, topic list, best feeds, then voting.
                requestBanner();
                break;
            // Asks the presenter for its next page.
            case MSG_LOAD_MORE:
                if (presenter != null) {
                    presenter.loadData(true);
                }
                break;
            // Follow list in append mode. sourceList is cleared, the follow block becomes its
            // first row, and the my-feeds load is triggered afterwards.
            case MSG_REFRESH_FEED:
                requestMyFantuans(true);
                break;
            case MSG_SYNC_PRESENTER:
                if (presenter != null) {
                    presenter.loadMyFantuanFeeds();
                }
                break;
            // Applies a page of feed rows. arg1 1 means a first page: sourceList is cut right
            // after the feed title row so the old feeds are replaced, and size becomes 0 so the
            // whole list rebinds; arg1 0 appends. For example, [banner, quick, title, f1, f2] with
            // three new rows becomes [banner, quick, title, n1, n2, n3]. If the title is the last
            // row, nothing is cut and size keeps its old value.
            case MSG_UPDATE_LIST: {
                if (displayList != null && sourceList != null) {
                    List<FantuanRecommendItem> items = (List<FantuanRecommendItem>) msg.obj;
                    if (items == null) {
                        sendEmptyMessage(MSG_LOAD_FINISHED);
                        break;
                    }
                    int size = sourceList.size();
                    displayList.clear();
                    if (size > 0 && msg.arg1 == 1) {
                        for (int i = 0; i < sourceList.size(); i++) {
                            FantuanRecommendItem item = sourceList.get(i);
                            if (item.type == -1 && TextUtils.equals(AppContext.getContext().getResources()
                                    .getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new), item.text)) {
                                if (i >= sourceList.size() - 1) {
                                    break;
                                }
                                try {
                                    sourceList = sourceList.subList(0, i + 1);
                                    size = 0;
                                    break;
                                } catch (IndexOutOfBoundsException e) {
                                    break;
                                }
                            }
                        }
                    }
                    // A -2000 end marker follows the feeds when the presenter has no more pages,
                    // except on the square.
                    sourceList.addAll(items);
                    if (!isSquare() && items.size() > 0 && !presenter.hasMore()) {
                        sourceList.add(new FantuanRecommendItem("", -2000));
                    }
                    displayList.addAll(sourceList);
                    if (adapter != null) {
                        // Load-more rebinds from the old size: 12 rows plus 10 new rows gives
                        // notifyItemRangeChanged(12, 10). A pending refresh or an active pull
                        // refresh rebinds everything instead, and clears isRefreshPending.
                        if (!isRefreshPending
                                && (mPtrFrameLayout == null || !mPtrFrameLayout.isRefreshing())) {
                            adapter.notifyItemRangeChanged(size, sourceList.size() - size);
                        } else {
                            adapter.notifyDataSetChanged();
                            if (isRefreshPending) {
                                isRefreshPending = false;
                            }
                        }
                    }
                    if (msg.arg1 == 1 && mRecyclerView != null) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                    if (needsReload && isPageVisible()) {
                        sendMessageDelayed(MSG_REPORT_SHOW, 3, 1000L);
                    }
                    sendEmptyMessage(MSG_LOAD_FINISHED);
                    break;
                }
                sendEmptyMessage(MSG_LOAD_FINISHED);
                break;
            }
            // Ends a load. It hides the offline view if the network is back and completes the pull
            // refresh, which also clears needsReload.
            case MSG_LOAD_FINISHED:
                if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE
                        && NetworkObserver.getNetworkType() != 2) {
                    mNoNetwork.setVisibility(View.GONE);
                }
                if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
                    mPtrFrameLayout.refreshComplete();
                    needsReload = false;
                }
                break;
            // obj is the row position captured when the request was sent. The toast confirms the
            // change and the row shows status 1.
            case MSG_LIVE_SUBSCRIBED:
                ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_live_subscribe_success);
                setLiveSubscribeStatus(((Integer) msg.obj).intValue(), 1);
                break;
            case MSG_LIVE_UNSUBSCRIBED:
                ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_live_unsubscribe_success);
                setLiveSubscribeStatus(((Integer) msg.obj).intValue(), 0);
                break;
            // Removes the same index from displayList and sourceList, which relies on the two
            // lists having the same order. The holder is made recyclable again before the removal
            // notify. Rows from the position to the end are then rebound so their positions
            // update.
            case MSG_REMOVE_ITEM: {
                int position = (Integer) msg.obj;
                if (displayList != null && position < displayList.size()) {
                    displayList.remove(position);
                    if (sourceList != null && position < sourceList.size()) {
                        sourceList.remove(position);
                    }
                }
                if (adapter != null && position <= adapter.getCount()) {
                    if (mRecyclerView != null) {
                        CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                        if (holder != null && holder instanceof RecyclerView.ViewHolder) {
                            ((RecyclerView.ViewHolder) holder).setIsRecyclable(true);
                        }
                    }
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getCount() - position);
                }
                break;
            }
            // With no position (sendEmptyMessage, as UserInfoChangeListener uses) every row is
            // rebound; with a position, only that row is rebound, and only when it is in range.
            case MSG_REFRESH_ITEM: {
                if (msg.obj == null) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                int position = (Integer) msg.obj;
                if (adapter != null && position >= 0 && position < adapter.getCount()) {
                    adapter.notifyItemChanged(position);
                }
                break;
            }
            // autoRefresh is the pull-to-refresh library's programmatic refresh, which ends in
            // onRefreshBegin of the handler set in onInitializeUI.
            case MSG_AUTO_REFRESH:
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.autoRefresh();
                }
                break;
            // obj is the show type: 1 for a first show, 2 for a repeat show and 3 after a pull
            // refresh.
            case MSG_REPORT_SHOW:
                if (msg.obj != null) {
                    reportFeedShow(((Integer) msg.obj).intValue());
                }
                break;
            case MSG_RELOAD_DATA:
                refreshData();
                break;
            // A null obj means the block came back empty or failed. The block whose blockIndex
            // equals arg1 is removed from sourceList and the load is marked finished. displayList
            // catches up at the next refreshAdapter or sync.
            case MSG_ADD_ITEM:
                if (msg.obj == null) {
                    removeItemByType(msg.arg1);
                    sendEmptyMessage(MSG_LOAD_FINISHED);
                    break;
                }
                insertItem((FantuanRecommendItem) msg.obj);
                break;
            case MSG_UPDATE_SEARCH_HINT:
                mTvSearchHint.setText(searchKeyword);
                break;
            // Delayed comment display from event action 24 on the square.
            case MSG_SHOW_COMMENT:
                FeedHelper.showFeedComment(mRecyclerView, displayList, adapter);
                break;
            default:
                break;
        }
    }

    /**
     * Counts one square block as done. It is synchronized so that decrements from several
     * callbacks are not lost.
     */
    private synchronized void onRequestFinished(boolean requesting) {
        pendingTaskCount--;
    }

    /**
     * Drops the first sourceList block whose blockIndex equals itemType, or nothing if no block
     * matches. When the counter has already reached 0 it updates the empty view first, before the
     * removal.
     */
    private void removeItemByType(int itemType) {
        final int size = sourceList.size();
        if (pendingTaskCount <= 0) {
            updateEmptyView();
        }
        for (int i = 0; i < size; i++) {
            FantuanRecommendItem item = sourceList.get(i);
            int index = sourceList.indexOf(item);
            if (item.blockIndex == itemType) {
                sourceList.remove(index);
                break;
            }
        }
    }

    /**
     * Shows the no-data view when both sourceList and the adapter are empty, and hides it again
     * once sourceList has rows.
     */
    private void updateEmptyView() {
        if (sourceList != null && sourceList.size() == 0 && adapter != null && adapter.getCount() == 0 && mNoData != null
                && mNoData.getVisibility() == View.GONE) {
            mNoData.setVisibility(View.VISIBLE);
        }
        if (mNoData != null && mNoData.getVisibility() == View.VISIBLE && sourceList != null && sourceList.size() > 0) {
            mNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Block responses pass through here. The item, which may be null, travels to MSG_ADD_ITEM with
     * its blockIndex in arg1, so a null result can still remove the right block. The counter drops
     * at once, before the message is handled.
     */
    private void sendAddItemMessage(FantuanRecommendItem data, int blockType) {
        Message addMsg = new Message();
        addMsg.obj = data;
        addMsg.what = MSG_ADD_ITEM;
        addMsg.arg1 = blockType;
        postMessage(addMsg);
        onRequestFinished(true);
    }

    /**
     * 按区块序号插入或替换区块
     */
    private void insertItem(FantuanRecommendItem data) {
        if (data == null) {
            return;
        }
        // Places a block by blockIndex. An empty list takes it at 0, and an existing block with
        // the same index is replaced in place. Otherwise it goes after the last block with a
        // smaller index, or at the front. Exceptions are caught and dropped, so a failure here
        // does not reach the handler.
        try {
            int addIndex = -1;
            boolean inserted = false;
            int size = sourceList.size();
            // While a pull refresh runs, each block pushes the type-3 show report back by another
            // second, so the report fires once, about a second after the last block lands.
            if (needsReload && isPageVisible()) {
                removeMessages(MSG_REPORT_SHOW);
                sendMessageDelayed(MSG_REPORT_SHOW, 3, 1000L);
            }
            if (size == 0) {
                sourceList.add(data);
                addIndex = 0;
                refreshAdapter(addIndex);
                return;
            } else {
                for (int i = 0; i < sourceList.size(); i++) {
                    FantuanRecommendItem originalItem = sourceList.get(i);
                    if (originalItem.blockIndex == data.blockIndex) {
                        addIndex = sourceList.indexOf(originalItem);
                        sourceList.remove(originalItem);
                        sourceList.add(addIndex, data);
                        refreshAdapter(addIndex);
                        inserted = true;
                        break;
                    }
                }
                if (inserted) {
                    return;
                }
                // Scans from the end, skipping items whose blockIndex is -1. With blocks [0, 1, 2,
                // 9] and a new 6, 9 is not smaller but 2 is, so 6 goes to index 3, giving [0, 1,
                // 2, 6, 9]. With [1, 2, 9] and a new 0, the scan reaches i == 0 without finding a
                // smaller block, so 0 goes to the front.
                for (int i = size - 1; i >= 0; i--) {
                    FantuanRecommendItem originalItem = sourceList.get(i);
                    if (originalItem.blockIndex == -1) {
                        continue;
                    }
                    if (originalItem.blockIndex < data.blockIndex) {
                        addIndex = sourceList.indexOf(originalItem);
                        sourceList.add(addIndex + 1, data);
                        refreshAdapter(addIndex + 1);
                        inserted = true;
                        break;
                    }
                    if (i == 0) {
                        sourceList.add(0, data);
                        refreshAdapter(0);
                        inserted = true;
                        break;
                    }
                }
                if (inserted) {
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies sourceList into displayList and rebinds from addIndex. The second argument of
     * notifyItemRangeChanged is a count, so addIndex 2 rebinds rows 2 to 4. An addIndex of -1
     * skips the copy. When the block counter is exactly 0, the empty view updates and the load
     * finishes.
     */
    private void refreshAdapter(int addIndex) {
        if (sourceList == null || displayList == null || adapter == null) {
            return;
        }
        if (addIndex != -1) {
            displayList.clear();
            displayList.addAll(sourceList);
            adapter.notifyItemRangeChanged(addIndex, addIndex + 1);
        }
        if (pendingTaskCount == 0) {
            updateEmptyView();
            sendEmptyMessage(MSG_LOAD_FINISHED);
        }
    }

    /**
     * Unregisters the user listener and destroys the pull-refresh frame. Setting the field to null
     * lets the handler's null checks skip the frame for messages still in flight.
     */
    @Override
    public void onDestroyView() {
        if (userInfoListener != null) {
            UserManager.getInstance().removeListener(userInfoListener);
            userInfoListener = null;
        }
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.destroy();
            mPtrFrameLayout = null;
        }
        super.onDestroyView();
    }

    /**
     * Releases the presenter first, then lets the base class finish, then unregisters the feed
     * helper handle registered in onInitializeUI.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
        if (feedListener != null) {
            FeedHelperRegistry.getInstance().unregister(feedListener);
        }
    }

    /**
     * Runs only when rows are attached. It scrolls to the top, and 100 ms later starts an auto
     * refresh that follows the same path as a pull-to-refresh.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            mRecyclerView.smoothScrollToPosition(0);
            sendEmptyMessageDelayed(MSG_AUTO_REFRESH, 100L);
        }
    }

    /**
     * First square request, with 3 s connect and read timeouts. A success clears both lists, so
     * the cached blocks disappear and the square is rebuilt block by block from here; it also
     * drops hasCachedData. An empty banner list sends null, which removes block 0. After success
     * or failure, onPostExecute starts requestSquareQuick.
     */
    private void requestBanner() {
        HttpParams params = new ImgoHttpParams();
        params.put("", 3);
        getTaskStarter().setCacheEnabled(true).setConnectTimeout(3000).setReadTimeout(3000).applyTimeouts().request("https://fantuan.api.example/banner/list", params, new ImgoHttpCallBack<FantuanRecommendBannerEntity>() {
            @Override
            public void success(final FantuanRecommendBannerEntity data) {
                FantuanRecommendItem newData = null;
                // The old cache entry is removed at once, and a non-empty result is written later
                // on cacheThread, so an empty response leaves no banner in the cache.
                DataCache.getInstance().remove(BANNER_CACHE_KEY);
                if (data != null && data.data != null && !data.data.isEmpty()) {
                    newData = new FantuanRecommendItem(data);
                    newData.blockIndex = 0;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(BANNER_CACHE_KEY, data);
                            }
                        });
                    }
                }
                if (sourceList != null && sourceList.size() > 0) {
                    sourceList.clear();
                }
                if (displayList != null && displayList.size() > 0) {
                    displayList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (hasCachedData) {
                    hasCachedData = false;
                }
                sendAddItemMessage(newData, 0);
            }

            @Override
            public void failed(@Nullable FantuanRecommendBannerEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                sendAddItemMessage(null, 0);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                Log.w(FantuanRecommendFragment.class.getSimpleName(), "data size is " + (displayList == null ? -1 : displayList.size()));
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                requestSquareQuick();
            }

            @Override
            public void previewCache(FantuanRecommendBannerEntity data) {
            }
        });
    }

    /**
     * Quick-entry cards, block 1, with 2 s timeouts. An empty response removes the block.
     * onPostExecute continues the chain with requestTopicList.
     */
    private void requestSquareQuick() {
        ImgoHttpParams params = new ImgoHttpParams();
        getTaskStarter().setCacheEnabled(true).setConnectTimeout(2000).setReadTimeout(2000).applyTimeouts().request("https://fantuan.api.example/square/cardList/v2", params, new ImgoHttpCallBack<FantuanSquareQuickEntity>() {
            @Override
            public void success(final FantuanSquareQuickEntity data) {
                FantuanRecommendItem newData = null;
                DataCache.getInstance().remove(SQUARE_QUICK_CACHE_KEY);
                if (data != null && data.data != null && data.data.list != null && !data.data.list.isEmpty()) {
                    newData = new FantuanRecommendItem(data);
                    newData.blockIndex = 1;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(SQUARE_QUICK_CACHE_KEY, data);
                            }
                        });
                    }
                }
                sendAddItemMessage(newData, 1);
            }

            @Override
            public void failed(@Nullable FantuanSquareQuickEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                sendAddItemMessage(null, 1);
                onRequestFinished(false);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                Log.w(FantuanRecommendFragment.class.getSimpleName(), "data size is " + (displayList == null ? -1 : displayList.size()));
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                requestTopicList();
            }

            @Override
            public void previewCache(FantuanSquareQuickEntity data) {
            }
        });
    }

    /**
     * Hot topics, block 2, requesting page 1 with four entries. onPostExecute continues with
     * requestBestFeeds.
     */
    private void requestTopicList() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("pageSize", 4);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/topic/hotList", params, new ImgoHttpCallBack<FantuanTopicListEntity>() {
            @Override
            public void success(final FantuanTopicListEntity data) {
                FantuanRecommendItem newData = null;
                DataCache.getInstance().remove(TOPIC_LIST_CACHE_KEY);
                if (data != null && data.data != null && !data.data.list.isEmpty()) {
                    newData = new FantuanRecommendItem(data);
                    newData.blockIndex = 2;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(TOPIC_LIST_CACHE_KEY, data);
                            }
                        });
                    }
                }
                sendAddItemMessage(newData, 2);
            }

            @Override
            public void failed(@Nullable FantuanTopicListEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                sendAddItemMessage(null, 2);
                onRequestFinished(false);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                requestBestFeeds();
            }

            @Override
            public void previewCache(FantuanTopicListEntity data) {
            }
        });
    }

    /**
     * Real-time broadcast rank, block 4, requesting ten entries. Like the other block requests, it
     * caches a non-empty result and sends null otherwise, and onPostExecute moves on to
     * requestVotingList.
     */
    private void requestRealTimeList() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("total", 10);
        getTaskStarter().setCacheEnabled(true).request("https://rank.api.example/fantuan/broadcast", params, new ImgoHttpCallBack<FantuanDabangRankEntity>() {
            @Override
            public void success(final FantuanDabangRankEntity data) {
                FantuanRecommendItem newData = null;
                DataCache.getInstance().remove(REAL_TIME_LIST_CACHE_KEY);
                if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                    newData = new FantuanRecommendItem(data);
                    newData.blockIndex = 4;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(REAL_TIME_LIST_CACHE_KEY, data);
                            }
                        });
                    }
                }
                sendAddItemMessage(newData, 4);
            }

            @Override
            public void failed(@Nullable FantuanDabangRankEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                sendAddItemMessage(null, 4);
                onRequestFinished(false);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                requestVotingList();
            }

            @Override
            public void previewCache(FantuanDabangRankEntity data) {
            }
        });
    }

    /**
     * Star list, block 5, first page of two. After its block is posted, the square also posts the
     * feed title as block 9 and restarts the presenter at its first page, on success and on
     * failure alike.
     */
    private void requestStarList() {
        HttpParams params = new ImgoHttpParams();
        params.put("type", 1);
        params.put("page", 1);
        params.put("pageSize", 2);
        getTaskStarter().setCacheEnabled(true).setConnectTimeout(2000).setReadTimeout(2000).applyTimeouts().request("https://fantuan.api.example/square/starList", params, new ImgoHttpCallBack<FantuanSquareStarListEntity>() {
            @Override
            public void success(final FantuanSquareStarListEntity data) {
                FantuanRecommendItem newData = null;
                DataCache.getInstance().remove(STAR_COMING_CACHE_KEY);
                if (data != null && data.data != null && data.data.list != null && !data.data.list.isEmpty()) {
                    newData = new FantuanRecommendItem(data);
                    newData.blockIndex = 5;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(STAR_COMING_CACHE_KEY, data);
                            }
                        });
                    }
                }
                sendAddItemMessage(newData, 5);
                if (pageType == PAGE_TYPE_SQUARE && presenter != null) {
                    FantuanRecommendItem dynamicItem = new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new));
                    dynamicItem.blockIndex = 9;
                    sendAddItemMessage(dynamicItem, 9);
                    presenter.reset();
                    presenter.loadData(true);
                }
            }

            @Override
            public void failed(@Nullable FantuanSquareStarListEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                sendAddItemMessage(null, 5);
                if (pageType == PAGE_TYPE_SQUARE && presenter != null) {
                    FantuanRecommendItem dynamicItem = new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new));
                    dynamicItem.blockIndex = 9;
                    sendAddItemMessage(dynamicItem, 9);
                    presenter.reset();
                    presenter.loadData(true);
                }
                onRequestFinished(false);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                Log.w(FantuanRecommendFragment.class.getSimpleName(), "data size is " + (displayList == null ? -1 : displayList.size()));
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
            }

            @Override
            public void previewCache(FantuanSquareStarListEntity data) {
            }
        });
    }

    /**
     * Books or cancels a star reminder for logged-in users; others are sent to login. It reports
     * 116 when the star is already booked and 115 otherwise, then sends opType 1 to book or -1 to
     * cancel. A 200 response updates the row locally: bookNum "12" becomes "13" on booking and
     * "11" on cancelling, and "0" stays "0". A non-numeric count is left as is, and only the state
     * flips.
     */
    private void bookStarItem(final FantuanRecommendItem data, final int position, final int childPosition) {
        boolean isLogin = UserManager.isLogin();
        if (isLogin) {
            HttpParams params = new ImgoHttpParams();
            if (data != null && data.starList != null && data.starList.data != null && data.starList.data.list != null && data.starList.data.list.size() > childPosition) {
                FantuanSquareStarListEntity.DataBean starItem = data.starList.data.list.get(childPosition);
                String omid = starItem != null && starItem.bookState == 1 ? "116" : "115";
                String params2 = "" + GlobalConfig3.getInstance().fpn +
                        "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData d = new EventClickData("fantuan", omid, ((starItem != null && !TextUtils.isEmpty(starItem.params)) ? params2 + "&" + starItem.params : params2));
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
                if (starItem == null) {
                    return;
                }
                params.put("", starItem.id);
                final int bookState = starItem.bookState;
                if (bookState == 0) {
                    params.put("opType", 1);
                } else {
                    params.put("opType", -1);//取消预约
                }
                getTaskStarter().setCacheEnabled(true).setConnectTimeout(2000).setReadTimeout(2000).applyTimeouts().request("https://fantuan.api.example/square/bookStar", params, new ImgoHttpCallBack<FantuanSquareBookStarEntity>() {
                    @Override
                    public void success(FantuanSquareBookStarEntity result) {
                        if (result != null) {
                            ToastUtils.show(result.toast);
                            if (result.code == 200) {
                                // The item is read again by childPosition when the response
                                // arrives, so the update applies to whatever entry sits at that
                                // index at that moment.
                                FantuanSquareStarListEntity.DataBean starItem = data.starList.data.list.get(childPosition);
                                //更新状态
                                if (NumberUtil.isNumeric(starItem.bookNum)) {
                                    try {
                                        int bookNumInt = Integer.parseInt(starItem.bookNum);
                                        if (bookState == 0) {
                                            starItem.bookNum = "" + (bookNumInt + 1);
                                            starItem.bookState = 1;
                                        } else {
                                            if (bookNumInt > 0) {
                                                starItem.bookNum = "" + (bookNumInt - 1);
                                            }
                                            starItem.bookState = 0;
                                        }
                                    } catch (NumberFormatException e) {
                                        if (bookState == 0) {
                                            starItem.bookState = 1;
                                        } else {
                                            starItem.bookState = 0;
                                        }
                                    }
                                } else {
                                    if (bookState == 0) {
                                        starItem.bookState = 1;
                                    } else {
                                        starItem.bookState = 0;
                                    }
                                }
                                sendMessage(MSG_REFRESH_ITEM, position);
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable FantuanSquareBookStarEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                        ToastUtil.show(message);
                        String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                    }

                    @Override
                    public void previewCache(FantuanSquareBookStarEntity result) {
                    }
                });
            }
        } else {
            LoginEntry.login(pageType == PAGE_TYPE_MY_FANTUAN ? 7202 : 7201);
        }
    }

    /**
     * Voting block 6, first page of three. The block is built only if at least one candidate has
     * voteResult 1; otherwise null removes it. The first candidate's share info is kept for the
     * vote-detail clicks. Then, on the square, the feed title goes in as block 9 and the presenter
     * restarts at page 1, on success and on failure.
     */
    private void requestVotingList() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("pageSize", 3);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/vote/recommend", params, new ImgoHttpCallBack<VotingFeedList>() {
            @Override
            public void success(final VotingFeedList data) {
                FantuanRecommendItem newData = null;
                boolean voted = false;
                DataCache.getInstance().remove(VOTING_LIST_CACHE_KEY);
                if (data != null && data.data != null && data.data.list != null && data.data.list.size() >= 1) {
                    Iterator<VotingFeedBean> iterator = data.data.list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().voteResult == 1) {
                            voted = true;
                            break;
                        }
                    }
                    if (voted) {
                        newData = new FantuanRecommendItem(-13);
                        newData.votingList = data;
                        if (cacheHandler != null) {
                            cacheHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DataCache.getInstance().put(VOTING_LIST_CACHE_KEY, data);
                                }
                            });
                        }
                        voteShareInfo = data.data.list.get(0).shareInfo;
                        newData.blockIndex = 6;
                    }
                }
                sendAddItemMessage(newData, 6);
                if (pageType == PAGE_TYPE_SQUARE && presenter != null) {
                    FantuanRecommendItem dynamicItem = new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new));
                    dynamicItem.blockIndex = 9;
                    sendAddItemMessage(dynamicItem, 9);
                    presenter.reset();
                    presenter.loadData(true);
                }
            }

            @Override
            public void failed(@Nullable VotingFeedList result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                sendAddItemMessage(null, 6);
                onRequestFinished(false);
                String pageUrl = null;
                if (getHttpTask() != null) {
                    pageUrl = getHttpTask().getUrl();
                }
                if (pageType == PAGE_TYPE_SQUARE && presenter != null) {
                    FantuanRecommendItem dynamicItem = new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new));
                    dynamicItem.blockIndex = 9;
                    sendAddItemMessage(dynamicItem, 9);
                    presenter.reset();
                    presenter.loadData(true);
                }
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
            }

            @Override
            public void previewCache(VotingFeedList data) {
            }
        });
    }

    /**
     * 进行投票
     */
    public void vote(final int position, final VotingFeedBean votingFeed) {
        // Logged-in users vote for the candidate's apply id; others go to login. If the reply
        // reaches its target and carries a toast, type 1 shows a dialog and other types a toast,
        // and voteNum is set to the target, so 120 votes against a target of 100 shows 100. A
        // finishing activity skips the dialog and the rebind. Otherwise the success toast shows
        // and voteNum takes the count from the reply. The row at position is then rebound.
        if (UserManager.isLogin()) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("applyId", votingFeed.applyId);
            getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/vote/voting", params, new ImgoHttpCallBack<VotingResultBean>() {
                @Override
                public void success(VotingResultBean result) {
                    if (result != null) {
                        if (result.data.voteNum >= result.data.targetNum && !TextUtils.isEmpty(result.data.toast)) {
                            if (result.data.type == 1) {
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                VoteResultDialog dialog = new VoteResultDialog(mActivity);
                                dialog.setMessage(result.data.toast);
                                dialog.show();
                            } else {
                                ToastUtil.show(result.data.toast);
                            }
                            votingFeed.voteNum = result.data.targetNum;
                        } else {
                            ToastUtil.show(getString(com.rallerel.imgo.activity.R.string.fantuan_vote_success));
                            votingFeed.voteNum = result.data.voteNum;
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void failed(@Nullable VotingResultBean result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                    VoteErrorHandler.handle(mContext, message, type, "");
                    String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                    BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                }

                @Override
                public void previewCache(VotingResultBean result) {
                }
            });
        } else {
            LoginEntry.login();
        }
    }

    /**
     * Loads the user's followed fantuans, and does nothing for logged-out users. With append
     * false, the result becomes block 7 through the add message, or null when empty. With append
     * true (MSG_REFRESH_FEED, skipped while the presenter is loading), sourceList is cleared and
     * the block becomes its first row. onPostExecute then starts the my-feeds load and sets
     * loadState to 2.
     */
    private void requestMyFantuans(final boolean append) {
        if (!UserManager.isLogin()) {
            return;
        }
        if (append && presenter != null && presenter.isLoading()) {
            return;
        }
        if (append) {
            sourceList.clear();
        }
        HttpParams params = new ImgoHttpParams();
        params.put("extra", 1);
        getTaskStarter().setCacheEnabled(true).request("https://feed.api.example/fantuan/myFantuans", params, new ImgoHttpCallBack<FantuanFollowEntity>() {
            @Override
            public void success(final FantuanFollowEntity data) {
                // Load time is measured only on the first non-append result while pageStartTime is
                // set. It is sent only if the square is visible; otherwise it stays in
                // squareConsumeTime.
                if (!append && pageStartTime > 0) {
                    squareConsumeTime = System.currentTimeMillis() - pageStartTime;
                    pageStartTime = 0;
                    if (pageType == PAGE_TYPE_SQUARE && isPageVisible()) {
                        TimeStatistics.report("FantuanSquarePage-Consume", (int) squareConsumeTime);
                        squareConsumeTime = 0;
                    }
                }
                DataCache.getInstance().remove(ADD_LIST_CACHE_KEY);
                FantuanFollowEntity cacheData;
                if (data == null) {
                    cacheData = new FantuanFollowEntity();
                } else {
                    cacheData = data;
                }
                boolean addToSquare = false;
                // A non-empty list gets an empty ListBean at the end as the placeholder tile that
                // case 22 excludes. The same entity object is handed to the cache, so the cached
                // list holds the placeholder too.
                if (cacheData.data != null && cacheData.data.list != null && cacheData.data.list.size() > 0) {
                    cacheData.data.list.add(new FantuanFollowEntity.DataBean.ListBean());
                    addToSquare = true;
                    if (cacheHandler != null) {
                        cacheHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCache.getInstance().put(ADD_LIST_CACHE_KEY, data);
                            }
                        });
                    }
                }
                // The item wraps data as received, which may be null in append mode; cacheData
                // replaces a null only for the list check above.
                FantuanRecommendItem newData = new FantuanRecommendItem(data);
                if (!append) {
                    newData.blockIndex = 7;
                    sendAddItemMessage(addToSquare ? newData : null, 7);
                } else {
                    sourceList.add(newData);
                }
            }

            @Override
            public void failed(@Nullable FantuanFollowEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                sendAddItemMessage(null, 7);
                if (!append && pageStartTime > 0) {
                    onRequestFinished(false);
                    squareConsumeTime = System.currentTimeMillis() - pageStartTime;
                    pageStartTime = 0;
                    if (pageType == PAGE_TYPE_SQUARE && isPageVisible()) {
                        TimeStatistics.report("FantuanSquarePage-Consume", (int) squareConsumeTime);
                        squareConsumeTime = 0;
                    }
                }
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                if (append) {
                    sendEmptyMessage(MSG_SYNC_PRESENTER);
                    loadState = 2;
                }
            }

            @Override
            public void previewCache(FantuanFollowEntity data) {
            }
        });
    }

    /**
     * 订阅直播
     *
     * @param activityId
     */
    private void subscribeLive(String activityId, final int position) {
        // Subscribes to a live activity. On success the row position is posted to the handler,
        // which shows a toast and sets status 1. On failure the server message is shown as a
        // toast, but only while the fragment is attached.
        HttpParams params = new ImgoHttpParams();
        params.put("", activityId);
        params.put("external", 1);
        getTaskStarter().setCacheEnabled(true).request("https://live.api.example/yy/subscribe", params, new ImgoHttpCallBack<TimelineDataBean>() {
            @Override
            public void success(final TimelineDataBean data) {
                sendMessage(MSG_LIVE_SUBSCRIBED, position);
            }

            @Override
            public void failed(@Nullable TimelineDataBean result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                if (!TextUtils.isEmpty(message) && getActivity() != null && isAdded()) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void previewCache(TimelineDataBean data) {
            }
        });
    }

    /**
     * Mirror of subscribeLive: on success the row's status goes back to 0.
     */
    private void unsubscribeLive(String activityId, final int position) {
        HttpParams params = new ImgoHttpParams();
        params.put("", activityId);
        params.put("external", 1);
        getTaskStarter().setCacheEnabled(true).request("https://live.api.example/yy/unsubscribe", params, new ImgoHttpCallBack<TimelineDataBean>() {
            @Override
            public void success(final TimelineDataBean data) {
                sendMessage(MSG_LIVE_UNSUBSCRIBED, position);
            }

            @Override
            public void failed(@Nullable TimelineDataBean result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                if (!TextUtils.isEmpty(message) && getActivity() != null && isAdded()) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void previewCache(TimelineDataBean data) {
            }
        });
    }

    /**
     * Loads the report reasons into reportOptions; until they arrive, showReportDialog returns
     * without opening. Called on start and after a network retry.
     */
    final void requestReportOptions() {
        ImgoHttpParams processedParams = new ImgoHttpParams();
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/feedback/reportOptions", processedParams, new ImgoHttpCallBack<FantuanReportOptionEntity>() {
            @Override
            public void success(final FantuanReportOptionEntity data) {
                if (data != null) {
                    reportOptions = data.data;
                }
            }

            @Override
            public void failed(@Nullable FantuanReportOptionEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void previewCache(FantuanReportOptionEntity data) {
            }
        });
    }

    /**
     * Sends the chosen reason type for a feed. A success shows a toast only while the fragment is
     * attached; a failure shows the network-error toast.
     */
    private void reportFeed(String feedId, int reportType) {
        HttpParams processedParams = new ImgoHttpParams();
        processedParams.put("feedId", feedId);
        processedParams.put("type", reportType);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/feedback/reportFeed", processedParams, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void success(final EmptyEntity data) {
                if (getActivity() != null && isAdded()) {
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_report_success);
                }
            }

            @Override
            public void failed(@Nullable EmptyEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                ToastUtil.show(com.rallerel.imgo.activity.R.string.network_request_failed);
            }

            @Override
            public void previewCache(EmptyEntity data) {
            }
        });
    }

    /**
     * Tells the server to stop showing a feed. The caller removes the row without waiting, and a
     * success needs no handling.
     */
    private void ignoreFeed(String feedId) {
        HttpParams processedParams = new ImgoHttpParams();
        processedParams.put("feedId", feedId);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/feedback/ignoreFeed", processedParams, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void failed(@Nullable EmptyEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void previewCache(EmptyEntity data) {
            }

            @Override
            public void success(EmptyEntity data) {
            }
        });
    }

    /**
     * Deletes the user's own feed; logged-out users go to login instead. The caller removes the
     * row immediately, so a failed delete only reports the error.
     */
    private void deleteFeed(String feedId) {
        if (!UserManager.isLogin()) {
            LoginEntry.login();
            return;
        }
        HttpParams processedParams = new ImgoHttpParams();
        processedParams.put("feedId", feedId);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/feed/delete", processedParams, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void success(final EmptyEntity data) {
                if (getActivity() != null && isAdded()) {
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_more_delete_success);
                }
            }

            @Override
            public void failed(@Nullable EmptyEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void previewCache(EmptyEntity data) {
            }
        });
    }

    /**
     * Tells the server to stop showing banners; a failure is only error-reported. Unlike the other
     * requests, it does not turn caching on before sending.
     */
    private void ignoreBanner() {
        ImgoHttpParams params = new ImgoHttpParams();
        getTaskStarter().request("https://fantuan.api.example/banner/ignore", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void failed(@Nullable EmptyEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void previewCache(EmptyEntity data) {
            }

            @Override
            public void success(EmptyEntity data) {
            }
        });
    }

    /**
     * Opens the more dialog for a feed row, closing any earlier one. isSelf is true when the
     * author's uuid equals the device uuid, and on the my page the option entries are hidden.
     * position is captured now, and the ignore and delete actions remove that index through the
     * handler.
     */
    private void showMoreDialog(final int position, final FantuanRecommendItem data) {
        if (data == null || data.feed == null) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        boolean isSelf = data.feed.user != null && !TextUtils.isEmpty(data.feed.user.uuid) && data.feed.user.uuid.equals(DeviceUtil.getUuid());
        DialogUtils.dismiss(shareDialog);
        shareDialog = new FantuanMoreDialog(mActivity);
        shareDialog.setIsSelf(isSelf);
        if (pageType == PAGE_TYPE_MY_FANTUAN) {
            shareDialog.setOptionVisibility(View.GONE);
        }
        shareDialog.setListener(new FantuanMoreDialog.MoreDialogListener() {
            @Override
            public void onReportClick() {
                DialogUtils.dismiss(shareDialog);
                showReportDialog(position, data.feed);
            }

            @Override
            public void onDisinclineClick() {
                DialogUtils.dismiss(shareDialog);
                ignoreFeed(data.feed.feedId);
                sendMessage(MSG_REMOVE_ITEM, position);
                // The ignore report 15 carries the helper's feed params when there are any; the
                // cancel action sends report 16.
                String params = "" + GlobalConfig3.getInstance().fpn +
                        "&fpid=" + GlobalConfig3.getInstance().fpid;
                String reportParams = FantuanPlayerHelper.getInstance().buildReportParams("15", data.feed);
                String fullParams = !TextUtils.isEmpty(reportParams) ? params + "&" + reportParams : params;
                EventClickData d = new EventClickData("fantuan", "15", fullParams);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
            }

            @Override
            public void onDeleteClick() {
                DialogUtils.dismiss(shareDialog);
                deleteFeed(data.feed.feedId);
                sendMessage(MSG_REMOVE_ITEM, position);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss(shareDialog);
                String params = "" + GlobalConfig3.getInstance().fpn +
                        "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData d = new EventClickData("fantuan", "16", params);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
            }
        });
        shareDialog.show();
    }

    /**
     * Needs reportOptions to be loaded, otherwise nothing opens. Choosing an option sends the
     * report request and a click report 14 whose name value is the option's index; cancel sends
     * report 16.
     */
    private void showReportDialog(final int position, final FeedListBean feed) {
        if (reportOptions == null || reportOptions.isEmpty()) {
            return;
        }
        DialogUtils.dismiss(reportDialog);
        reportDialog = new FantuanReportDialog(mActivity, reportOptions);
        reportDialog.setListener(new FantuanReportDialog.FeedReportListener() {
            @Override
            public void onOptionClick(int i, FantuanReportOptionEntity.DataBean option) {
                DialogUtils.dismiss(reportDialog);
                if (option != null) {
                    reportFeed(feed.feedId, option.type);
                    String params = "" + GlobalConfig3.getInstance().fpn +
                            "&fpid=" + GlobalConfig3.getInstance().fpid;
                    String reportParams = FantuanPlayerHelper.getInstance().buildReportParams("14", feed);
                    String fullParams = !TextUtils.isEmpty(reportParams) ? params + "&" + reportParams : params;
                    EventClickData d = new EventClickData("fantuan", "14", fullParams + "&name=" + String.valueOf(i));
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
                }
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss(reportDialog);
                String params = "" + GlobalConfig3.getInstance().fpn +
                        "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData d = new EventClickData("fantuan", "16", params);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
            }
        });
        reportDialog.show();
    }

    /**
     * 设置直播预约状态
     *
     * @param position 第position个item是预约的直播
     * @param status   0-未订阅 1-已预约
     */
    private void setLiveSubscribeStatus(int position, int status) {
        // position is the row index sent with the live request. Only rows with a live block change
        // status, but the row is rebound either way.
        if (displayList == null || adapter == null) {
            return;
        }
        FantuanRecommendItem dataItem = displayList.get(position);
        if (dataItem.feed != null && dataItem.feed.liveSub != null) {
            dataItem.feed.liveSub.status = status;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Steps a count text by one for praise changes. "5" becomes "6" or "4", and "1" decremented
     * gives "" because zero or less shows no number. "" becomes "1" when incremented and stays ""
     * otherwise. Non-numeric text such as "abc" is returned unchanged.
     */
    private String adjustCountText(String rawNumber, boolean increments) {
        String summary;
        int count = 0;
        if (TextUtils.isEmpty(rawNumber)) {
            summary = increments ? "1" : "";
        } else {
            try {
                count = Integer.parseInt(rawNumber);
                if (increments) {
                    count++;
                } else {
                    count--;
                }
                if (count <= 0) {
                    summary = "";
                } else {
                    summary = String.valueOf(count);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                summary = rawNumber;
            }
        }
        return summary;
    }

    /**
     * Reports exposure of the first banner row (type -2) in the visible range, with the last
     * position clamped to the list. The helper fills the builder, and nothing is sent when the
     * builder stays empty.
     */
    @WithTryCatchRuntime
    public void sendShowBannerEvent() {
        if (mRecyclerView != null && displayList != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            if (lastVisiblePosition >= displayList.size()) {
                lastVisiblePosition = displayList.size() - 1;
            }
            if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                for (; firstVisiblePosition <= lastVisiblePosition; firstVisiblePosition++) {
                    FantuanRecommendItem item = displayList.get(firstVisiblePosition);
                    if (item != null && item.type == -2) {
                        FantuanPlayerHelper.getInstance().appendBannerShow(item, adapter, builder, 2);
                        break;
                    }
                }
                if (builder.length() != 0) {
                    BigDataReporter3.getInstance(mActivity)
                            .reportShow(statPageId, "", "", "105", builder.toString());
                }
            }
        }
    }

    /**
     * Sends one show report for the visible rows. First each visible item is passed to the
     * helper's appendItemShow. Then each feed not yet marked hasReportShow is appended as pos,
     * stype, smod and its params, comma separated. smod is 70 for best-feed rows (-23), 2 for
     * video feeds and 1 otherwise. Marking the feed stops it from being reported twice.
     */
    public void reportFeedShow(int showType) {
        if (mRecyclerView != null && displayList != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            if (lastVisiblePosition >= displayList.size()) {
                lastVisiblePosition = displayList.size() - 1;
            }
            if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    FantuanRecommendItem item = displayList.get(i);
                    if (i == lastVisiblePosition) {
                        CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            holder.getConvertView().getLocalVisibleRect(new Rect());
                        }
                    }
                    FantuanPlayerHelper.getInstance().appendItemShow(item, adapter, builder, showType);
                }
                if (lastVisiblePosition < displayList.size()) {
                    for (; firstVisiblePosition <= lastVisiblePosition; firstVisiblePosition++) {
                        FantuanRecommendItem item = displayList.get(firstVisiblePosition);
                        if (item != null && item.feed != null) {
                            FeedListBean feed = item.feed;
                            if (!feed.hasReportShow) {
                                // The last visible feed counts only if at least 130 px of it are
                                // showing. A skipped row stays unmarked and can be reported on a
                                // later pass.
                                if (firstVisiblePosition == lastVisiblePosition) {
                                    CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                                    if (holder != null) {
                                        View view = holder.getConvertView();
                                        Rect rect = new Rect();
                                        view.getLocalVisibleRect(rect);
                                        // 最后一项露出不足时不算曝光
                                        if (rect.bottom - rect.top < 130) {
                                            continue;
                                        }
                                    }
                                }
                                feed.hasReportShow = true;
                                if (builder.length() != 0) {
                                    builder.append(",");
                                }
                                String smod = "&smod=1";
                                if (item.type == -23) {
                                    smod = "&smod=70";
                                } else if (feed.type == 2) {
                                    smod = "&smod=2";
                                }
                                // Two new feeds at positions 4 and 5, with stype 1 and the second
                                // one a video, give
                                // pos=4&stype=1&smod=1&<params>,pos=5&stype=1&smod=2&<params>.
                                builder.append("pos=");
                                builder.append(firstVisiblePosition);
                                builder.append("&stype=");
                                builder.append(showType);
                                builder.append(smod);
                                builder.append("&");
                                builder.append(feed.params);
                            }
                        }
                    }
                }
                if (builder.length() != 0) {
                    BigDataReporter3.getInstance(mActivity).reportShow(statPageId, "", "", "105", builder.toString());
                }
            }
        }
    }

    /**
     * Presenter result for recommend or square feeds. A non-empty page hides the no-data view and
     * is posted as MSG_UPDATE_LIST, with arg1 1 on refresh. A load-more page that arrives while
     * sourceList is empty triggers a full reload instead. First pages are also written to
     * FEED_LIST_CACHE_KEY on cacheThread. An empty result shows no-data when nothing is listed,
     * and ends the load.
     */
    @Override
    public void onFeedsLoaded(final List<FantuanRecommendItem> items, boolean refresh) {
        if (items != null && !items.isEmpty()) {
            if (mNoData != null && mNoData.getVisibility() == View.VISIBLE) {
                mNoData.setVisibility(View.GONE);
            }
            if (!refresh && sourceList.size() <= 0) {
                sendEmptyMessage(MSG_RELOAD_DATA);
                return;
            }
            Message message = Message.obtain();
            message.what = MSG_UPDATE_LIST;
            message.obj = items;
            message.arg1 = refresh ? 1 : 0;
            postMessage(message);
            if (refresh && cacheHandler != null) {
                cacheHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (items.size() > 0) {
                            DataCache.getInstance().remove(FEED_LIST_CACHE_KEY);
                            FantuanFeedEntity entity = new FantuanFeedEntity();
                            entity.data = new FantuanFeedEntity.DataBean();
                            entity.data.list = new ArrayList<>();
                            for (FantuanRecommendItem item : items) {
                                entity.data.list.add(item.feed);
                            }
                            DataCache.getInstance().put(FEED_LIST_CACHE_KEY, entity);
                        }
                    }
                });
            }
            return;
        }
        if (sourceList != null && sourceList.size() == 0 && adapter != null && adapter.getCount() == 0 && mNoData != null
                && mNoData.getVisibility() == View.GONE) {
            mNoData.setVisibility(View.VISIBLE);
        }
        sendEmptyMessage(MSG_LOAD_FINISHED);
    }

    /**
     * Empty page: shows the no-data view when nothing is listed, and finishes the load.
     */
    @Override
    public void onFeedsEmpty(List<FantuanRecommendItem> items, boolean refresh) {
        if (sourceList != null && sourceList.size() == 0 && adapter != null && adapter.getCount() == 0 && mNoData != null
                && mNoData.getVisibility() == View.GONE) {
            mNoData.setVisibility(View.VISIBLE);
        }
        sendEmptyMessage(MSG_LOAD_FINISHED);
    }

    /**
     * Presenter result for my-page feeds. The first result clears the rows restored from cache. An
     * empty sourceList then gets the follow block, taken from the cache when logged in or built
     * empty when logged out. A feed title is added when exactly one row is present. The items then
     * go to MSG_UPDATE_LIST and are cached under MY_FEED_LIST_CACHE_KEY.
     */
    @Override
    public void onMyFeedsLoaded(final List<FantuanRecommendItem> items) {
        if (items != null && !items.isEmpty()) {
            if (pageStartTime > 0L) {
                myFantuanConsumeTime = System.currentTimeMillis() - pageStartTime;
                pageStartTime = 0L;
                if (pageType == PAGE_TYPE_MY_FANTUAN && isPageVisible()) {
                    TimeStatistics.report("MyFantuanPage-Consume", (int) myFantuanConsumeTime);
                    myFantuanConsumeTime = 0L;
                }
            }
            if (hasCachedData) {
                if (sourceList != null) {
                    sourceList.clear();
                }
                hasCachedData = false;
            }
            if (sourceList != null && sourceList.size() == 0) {
                if (UserManager.isLogin()) {
                    Object followCache = DataCache.getInstance().get(ADD_LIST_CACHE_KEY);
                    if (followCache != null && followCache instanceof FantuanFollowEntity) {
                        FantuanFollowEntity entity = (FantuanFollowEntity) followCache;
                        sourceList.add(new FantuanRecommendItem(entity));
                    }
                } else {
                    FantuanRecommendItem item = new FantuanRecommendItem(new FantuanFollowEntity());
                    sourceList.add(item);
                }
            }
            if (items.size() > 0 && sourceList.size() == 1) {
                sourceList.add(new FantuanRecommendItem(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.fantuan_dynamic_new)));
            }
            sendMessage(MSG_UPDATE_LIST, items);
            if (cacheHandler != null) {
                cacheHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null && items.size() > 0) {
                            DataCache.getInstance().remove(MY_FEED_LIST_CACHE_KEY);
                            FantuanFeedEntity entity = new FantuanFeedEntity();
                            entity.data = new FantuanFeedEntity.DataBean();
                            entity.data.list = new ArrayList<>();
                            for (FantuanRecommendItem item : items) {
                                entity.data.list.add(item.feed);
                            }
                            DataCache.getInstance().put(MY_FEED_LIST_CACHE_KEY, entity);
                        }
                    }
                });
            }
            return;
        }
        sendEmptyMessage(MSG_LOAD_FINISHED);
    }

    /**
     * No feeds: only finishes the load.
     */
    @Override
    public void onMyFeedsEmpty(List<FantuanRecommendItem> items) {
        sendEmptyMessage(MSG_LOAD_FINISHED);
    }

    /**
     * Shows presenter messages only while the page is visible and the fragment is attached.
     */
    @Override
    public void onLoadMessage(String message) {
        if (isPageVisible() && !TextUtils.isEmpty(message) && getActivity() != null && isAdded()) {
            ToastUtil.show(message);
        }
    }

    /**
     * With nothing listed, an error is reported as an empty-page error and no toast is shown. With
     * rows present, it is reported as a normal error and the network toast is shown. Either way
     * the load finishes.
     */
    @Override
    public void onLoadError(String message, String... extras) {
        if (displayList != null && displayList.size() == 0) {
            BigDataErrorReporter.getInstance().reportEmptyError(message, extras);
        } else {
            BigDataErrorReporter.getInstance().reportError(message, extras);
            if (getActivity() != null && isAdded()) {
                ToastUtil.show(getString(com.rallerel.player.R.string.network_error));
            }
        }
        sendEmptyMessage(MSG_LOAD_FINISHED);
    }

    /**
     * Reskins the adapter and redraws the badge's 2 dp ring in the new background colour.
     */
    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel newskin) {
        super.onNightModeChange(newskin);
        if (adapter != null) {
            adapter.refreshSkin();
        }
        Drawable background = mIvMessageDot.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background)
                    .setStroke(ScreenUtil.dip2px(AppContext.getContext(), 2.0F),
                            AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_bg_primary));
        }
    }

    public boolean isSquare() {
        return pageType == PAGE_TYPE_SQUARE;
    }

    /**
     * Fetches the search hint keyword on every resume; the text is applied through
     * MSG_UPDATE_SEARCH_HINT.
     */
    final void requestSearchKeyword() {
        ImgoHttpParams params = new ImgoHttpParams();
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/fantuan/soKeyword", params, new ImgoHttpCallBack<FantuanSearchKeywordEntity>() {
            @Override
            public void success(final FantuanSearchKeywordEntity data) {
                if (data != null && data.data != null) {
                    searchKeyword = data.data.keyword;
                    sendEmptyMessage(MSG_UPDATE_SEARCH_HINT);
                }
            }

            @Override
            public void failed(@Nullable FantuanSearchKeywordEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
            }

            @Override
            public void previewCache(FantuanSearchKeywordEntity data) {
            }
        });
    }

    /**
     * Best feeds, block 3, first page of ten. Unlike the other blocks it writes the cache directly
     * in the callback. An empty success sends no add message at all, so an existing block 3 stays.
     * onPostExecute continues with requestVotingList.
     */
    private void requestBestFeeds() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("", 3);
        getTaskStarter().setCacheEnabled(true).request("https://fantuan.api.example/fantuan/feedBest", params, new ImgoHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void success(final FantuanFeedEntity data) {
                if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                    FantuanRecommendItem newData = new FantuanRecommendItem(data.data.list, -23);
                    newData.blockIndex = 3;
                    sendAddItemMessage(newData, 3);
                    DataCache.getInstance().put(BEST_FEEDS_CACHE_KEY, data);
                }
            }

            @Override
            public void failed(@Nullable FantuanFeedEntity result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                sendAddItemMessage(null, 3);
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable bizSuccess) {
                super.onPostExecute(httpResponseObject, data, bizSuccess);
                requestVotingList();
            }

            @Override
            public void previewCache(FantuanFeedEntity data) {
            }
        });
    }

    /**
     * Posts a comment on a fantuan subject. Platform, user, ticket, content and parentId go in the
     * request body; a parentId of 0 sends no parent, making it a top-level comment.
     */
    public void sendComment(String commentContent, long parentId, String videoId, String fantuanId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "fantuan", HttpParams.Type.BODY);
        params.put("subjectId", videoId, HttpParams.Type.BODY);
        params.put("content", commentContent, HttpParams.Type.BODY);
        params.put("type", 0);
        params.put("", GlobalConfig3.getInstance().sourcePageId);
        params.put("fantuanId", fantuanId);
        if (parentId != 0) {
            params.put("parentId", parentId, HttpParams.Type.BODY);
        }
        getTaskStarter().request("https://comment.api.example/v4/comment/add", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void success(final CommentEntity.Data.Comment data) {
                ToastUtil.show(getResources().getString(com.rallerel.player.R.string.toast_commentsuccess_str));
            }

            @Override
            public void failed(@Nullable CommentEntity.Data.Comment result, int statusCode, int type, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, statusCode, type, message, throwable);
                String pageUrl = getHttpTask() != null ? getHttpTask().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(message, pageUrl, String.valueOf(type), String.valueOf(statusCode));
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void previewCache(CommentEntity.Data.Comment data) {
            }
        });
    }

    /**
     * Top bar clicks. The message icon opens the message center (report 3), and the search bar
     * opens search with the current keyword (report 4); each goes through jumpListener when one is
     * set.
     */
    @OnClick({com.rallerel.imgo.activity.R.id.lMsgLayout, com.rallerel.imgo.activity.R.id.rlSearch})
    public void onClick(View view) {
        String omid = "";
        switch (view.getId()) {
            case com.rallerel.imgo.activity.R.id.lMsgLayout:
                if (jumpListener != null) {
                    Bundle data = new Bundle();
                    data.putString("from", "1");
                    jumpListener.onJump(2, data);
                } else {
                    MessageCenterNewActivity.launch(mActivity, "1");
                }
                omid = "3";
                break;
            case com.rallerel.imgo.activity.R.id.rlSearch: {
                if (jumpListener != null) {
                    Bundle data = new Bundle();
                    data.putString("jump_search_keyword", searchKeyword);
                    data.putBoolean("jump_select_mode", true);
                    data.putBoolean("share_2_fantuan", false);
                    data.putBoolean("is_clear_list", true);
                    jumpListener.onJump(1, data);
                } else {
                    FantuanSearchActivity.start(mActivity, searchKeyword);
                }
                omid = "4";
            }
            break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(omid)) {
            String params = "" + GlobalConfig3.getInstance().fpn +
                    "&fpid=" + GlobalConfig3.getInstance().fpid;
            EventClickData d = new EventClickData("fantuan", omid, params);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(d);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_recommend;
    }

    /**
     * User-change listener registered with the UserManager singleton. The WeakReference means
     * UserManager never holds the fragment strongly, and each use checks that the fragment is
     * still there.
     */
    private static class UserInfoChangeListener implements UserManager.UserInfoListener {
        private WeakReference<FantuanRecommendFragment> fragmentRef;

        public UserInfoChangeListener(FantuanRecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * After a login or logout the praised set is cleared and reloaded. The square and the my
         * page reload fully; the recommend page recomputes each row's praise flag and rebinds all
         * rows.
         */
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef.get() == null) {
                return;
            }
            if (fragmentRef.get().praiseManager != null) {
                fragmentRef.get().praiseManager.clear();
                fragmentRef.get().praiseManager.reload();
            }
            if (fragmentRef.get().isSquare()) {
                fragmentRef.get().sendEmptyMessage(MSG_RELOAD_DATA);
            } else if (fragmentRef.get().pageType == PAGE_TYPE_RECOMMEND && fragmentRef.get().displayList != null) {
                for (FantuanRecommendItem dataItem : fragmentRef.get().displayList) {
                    if (dataItem.feed != null && fragmentRef.get().praiseManager != null) {
                        dataItem.feed.mPraise = fragmentRef.get().praiseManager.isPraised(dataItem.feed.feedId);
                    }
                }
                fragmentRef.get().sendEmptyMessage(MSG_REFRESH_ITEM);
            } else if (fragmentRef.get().pageType == PAGE_TYPE_MY_FANTUAN) {
                fragmentRef.get().sendEmptyMessage(MSG_RELOAD_DATA);
            }
        }
    }
}
