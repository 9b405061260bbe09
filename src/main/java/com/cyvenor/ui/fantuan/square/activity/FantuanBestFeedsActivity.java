/*
 * Shows a vertically scrolling, paged list of featured feed posts with pull-to-refresh, inserting
 * a group title row wherever the group of consecutive posts changes. Data flows from loadFeeds,
 * which requests one page and hands the list, or null when it is empty or the request fails, to
 * onFeedsLoaded. onFeedsLoaded merges it into the feedItems list that backs the adapter. It then
 * schedules handler messages, which onHandleMessage turns into exposure reporting, a scroll to a
 * feed id given at launch, video autoplay and a comment prompt. A scroll listener allows
 * pull-to-refresh only at the very top, and lifecycle callbacks pause and resume video playback
 * and page statistics.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.f.FeedHelperHandle;
import com.rallerel.imgo.f.FeedHelperRegistry;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.MpdtStatistics;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.router.d.RouterBuilder;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.recommend.DefaultAdapterItemClickListener;
import com.cyvenor.ui.fantuan.recommend.FantuanAdapterItemClickAction;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedHelper;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FantuanBestFeedsActivity extends BaseActivity {
    /**
     * Handler message codes dispatched in onHandleMessage. MSG_SHOW_COMMENT is always removed
     * before it is resent, so only the most recent delay counts.
     */
    private static final int MSG_TRACK_EXPOSURE = 1;
    private static final int MSG_SCROLL_TO_FEED = 2;
    private static final int MSG_SHOW_COMMENT = 3;
    private static final int MSG_AUTO_PLAY = 4;

    /**
     * Wait before the comment prompt after scrolling stops or after a refresh. AUTO_PLAY_DELAY_MS
     * also sets the delay of the exposure report, not only of autoplay.
     */
    private static final int SCROLL_CHECK_DELAY_MS = 2000;
    private static final int AUTO_PLAY_DELAY_MS = 1000;

    public static final String EXTRA_FEED_ID = "best_feed_feedId";


    @BindView(R.id.ivBack)
    View mBack;
    @BindView(R.id.ivTitle)
    TextView mTitle;
    @BindView(R.id.ivRule)
    TextView mRule;
    @BindView(R.id.no_data)
    View mNoData;
    @BindView(R.id.ivPublish)
    View mPublish;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(R.id.rvTopics)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;


    /**
     * Next page number to request. loadFeeds resets it to 1 on refresh and post-increments it
     * while building each request, so after a refresh has asked for page 1 it holds 2.
     */
    private int page;
    LinearLayoutManagerWrapper layoutManager;
    private CommonDialog bindPhoneDialog;
    private RuleDialog ruleDialog;
    /**
     * Backing list shared with feedAdapter. It mixes post rows with group title rows created with
     * -1, so an index in this list is an adapter position.
     */
    private List<FantuanRecommendItem> feedItems;
    private FantuanRecommendAdapter feedAdapter;

    FeedHelperHandle feedObserver;
    private String pendingFeedId; // 指定进入时要滚动到的 feed

    /**
     * A null context starts nothing. The feed id extra is added only when non-empty, so
     * onInitializeUI then leaves pendingFeedId null.
     */
    public static void start(Context context, String feedId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FantuanBestFeedsActivity.class);
        if (!TextUtils.isEmpty(feedId)) {
            intent.putExtra(EXTRA_FEED_ID, feedId);
        }
        // FLAG_ACTIVITY_NEW_TASK is added to the existing flags so a context that is not an
        // activity can also start this screen.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fantuan_bestfeeds;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The id is kept until the first refresh that has data, when MSG_SCROLL_TO_FEED consumes
        // it.
        String feedId = getIntent().getStringExtra(EXTRA_FEED_ID);
        if (!TextUtils.isEmpty(feedId)) {
            pendingFeedId = feedId;
        } else {
            pendingFeedId = null;
        }

        feedItems = new ArrayList<>();
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        feedAdapter = new FantuanRecommendAdapter(this, feedItems);
        // Item clicks go through a DefaultAdapterItemClickListener whose action is
        // FeedVideoClickListener, so magnifier clicks on video rows reach onMagnifierClick below.
        DefaultAdapterItemClickListener feedClickListener = new DefaultAdapterItemClickListener();
        FeedVideoClickListener listener = new FeedVideoClickListener(this, feedAdapter, mRecyclerView);
        feedClickListener.setClickAction(listener);
        feedAdapter.setOnItemClickListener(feedClickListener);
        mRecyclerView.setAdapter(feedAdapter);
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more passes false, so page is not reset and the new rows are appended after
                // the existing ones.
                loadFeeds(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止后
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Pull-to-refresh is re-enabled only when row 0 is the first visible row and
                    // its content view top is not above the list top, meaning the list is fully
                    // scrolled up. onScrolled switches it off on any downward scroll.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (!mPtrFrameLayout.isEnabled()) {
                            CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                            if (holder != null && holder.getContentView() != null) {
                                if (holder.getContentView().getTop() >= 0) { //要判断是否是在顶部
                                    if (!mPtrFrameLayout.isEnabled()) {
                                        mPtrFrameLayout.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                    // Each time scrolling stops, autoplay is rechecked against the rows now
                    // visible.
                    FeedHelper.autoPlay(mRecyclerView, feedItems);
                    // 滚动停止一段时间后弹 长效 评论 干预
                    if (UserManager.isLogin()) {
                        // Removing the pending message first restarts the 2000 ms wait on every
                        // stop, so the prompt only appears once the list has rested that long.
                        removeMessages(MSG_SHOW_COMMENT);
                        sendEmptyMessageDelayed(MSG_SHOW_COMMENT, SCROLL_CHECK_DELAY_MS);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (dy > 0) disables the refresh layout, which keeps a
                // later drag in mid-list from starting a pull-to-refresh.
                if (dy > 0) {
                    if (mPtrFrameLayout != null && mPtrFrameLayout.isEnabled()) {
                        mPtrFrameLayout.setEnabled(false);
                    }
                }
            }
        });
        //网络是否断开
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
            mNoNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reloads the first page only if the network type is no longer 2 by
                    // then. Otherwise the tap does nothing.
                    if (NetworkObserver.getNetworkType() != 2) {
                        loadFeeds(true);
                    }
                }
            });
        } else {
            mNoNetwork.setVisibility(View.GONE);
        }
        // Horizontal drags do not start a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1. Because the layout is refreshing at that
                // point, onFeedsLoaded records operateType 3.
                loadFeeds(true);
            }
        });
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and stored in ruleDialog, so the close
                // callback dismisses that same instance.
                ruleDialog = new RuleDialog(FantuanBestFeedsActivity.this);
                ruleDialog.setCallback(new RuleDialog.Callback() {
                    @Override
                    public void onClose() {
                        if (ruleDialog != null) {
                            ruleDialog.dismiss();
                        }
                    }
                });
                ruleDialog.show();
            }
        });

        // The returned handle is kept so onDestroy can unregister it from FeedHelperRegistry.
        feedObserver = FeedHelper.createNetworkListener(feedAdapter);
    }


    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The first load runs while the layout is not refreshing, so onFeedsLoaded records it as
        // operateType 1.
        page = 1;
        loadFeeds(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this module and page for statistics each time the screen returns to the
        // foreground, paired with onPageEnd in onPause.
        BigDataErrorReporter.getInstance().currentModule = "fantuan";
        MpdtStatistics.setCurrentPage("fantuan_bestPosts", "0");
        MpdtStatistics.setFromPage("", "");
        BigDataStatistics.getInstance().onPageStart();
        FeedVideoManager.getInstance(this).resumePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.destroy();
        }
        BigDataStatistics.getInstance().onPageDestroy(pageStatisticsKey);
        // Null check covers the case where onInitializeUI never reached the point of creating the
        // handle.
        if (feedObserver != null) {
            FeedHelperRegistry.getInstance().unregister(feedObserver);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == MSG_TRACK_EXPOSURE) {
            // arg1 carries the operateType chosen in onFeedsLoaded, so the exposure report knows
            // whether the rows came from a first load, a load-more or a pull refresh.
            FeedHelper.reportShowItems(this, mRecyclerView, feedAdapter, "7251", "", msg.arg1);
        } else if (msg.what == MSG_SCROLL_TO_FEED) {
            String feedId = pendingFeedId;
            // The id is cleared before the search, so the scroll happens at most once even if the
            // feed is not in the loaded rows.
            pendingFeedId = "";
            if (TextUtils.isEmpty(feedId)) {
                return;
            }
            FantuanRecommendItem itemData;
            for (int i = 0; i < feedItems.size(); i++) {
                itemData = feedItems.get(i);
                if (itemData != null && itemData.feed != null && itemData.feed.feedId != null &&
                        itemData.feed.feedId.equals(feedId)) {
                    // The scroll is skipped if the list has not been laid out yet, but
                    // pull-to-refresh is still disabled once the feed is found.
                    if (mRecyclerView != null && layoutManager != null && mRecyclerView.isLaidOut()) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    // 滚到指定 feed 后禁用 PTR 下拉刷新
                    if (mPtrFrameLayout != null && mPtrFrameLayout.isEnabled()) {
                        mPtrFrameLayout.setEnabled(false);
                    }
                    break;
                }
            }
        } else if (msg.what == MSG_SHOW_COMMENT) {
            FeedHelper.showFeedComment(this.mRecyclerView, feedItems, this.feedAdapter);
        } else if (msg.what == MSG_AUTO_PLAY) {
            FeedHelper.autoPlay(this.mRecyclerView, feedItems);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FeedVideoManager.getInstance(this).pausePlay();
        BigDataStatistics.getInstance().onPageEnd(pageStatisticsKey, "7251", "");
    }

    /**
     * refreshComplete is called only while a refresh is running, so calling this after a load-more
     * is harmless.
     */
    private void stopRefreshing() {
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Bound to three view ids. Only ivBack and ivPublish have actions, and any other id reaches
     * default and does nothing.
     */
    @OnClick({2131559632, 2131559863, 2131559842})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivPublish:
                publishFeed();
                break;
            default:

                break;
        }
    }

    private void onFeedsLoaded(List<FeedListBean> mFantuanFeedList, boolean startPolling) {
        int operateType;
        // Example: a pull refresh has isRefreshing true and startPolling true, giving 3. The
        // initial load has isRefreshing false and startPolling true, giving 1. Any load-more gives
        // 2.
        if (mPtrFrameLayout.isRefreshing() && startPolling) {
            operateType = 3; //下拉刷新
        } else if (!mPtrFrameLayout.isRefreshing() && startPolling) {
            operateType = 1; //首次加载
        } else {
            operateType = 2; //上拉加载更多
        }
        // Must run after operateType is chosen, because refreshComplete makes isRefreshing false
        // and a pull refresh would then be recorded as 1.
        stopRefreshing();
        // An empty load-more just stops. An empty refresh shows the no-data view but leaves any
        // earlier rows in place, and no messages are scheduled.
        if (mFantuanFeedList == null || mFantuanFeedList.size() <= 0) {
            if (!startPolling) {
                return;
            }
            if (mNoData != null && mNoData.getVisibility() != View.VISIBLE) {
                mNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (feedItems == null || feedAdapter == null) {
            return;
        }
        // On refresh the old rows are dropped and the adapter is told at once, so the range insert
        // below starts from position 0.
        if (startPolling && feedItems.size() > 0) { //刷新先全清空
            feedItems.clear();
            feedAdapter.notifyDataSetChanged();
        }
        // Taken after the possible clear, so it is the insert start: 0 on refresh, or the old row
        // count on load-more.
        int statItemCount = feedItems.size();
        // The sentinel makes the first grouped post of a fresh list get a title row. On load-more
        // it is replaced by the group of the last post row, so a group spanning two pages keeps
        // one title. If the last row is a title row, its feed is not checked, and the sentinel
        // stays.
        String prevGroupId = "invalid";
        String groupId;
        FantuanRecommendItem lastData;
        FantuanRecommendItem item;
        //首次加载 和 上啦加载 需要合并 group 分组
        if (feedItems.size() > 0) {
            lastData = feedItems.get(feedItems.size() - 1);
            if (lastData != null && lastData.feed != null) {
                groupId = lastData.feed.group;
                prevGroupId = groupId;
            }
        }
        List<FantuanRecommendItem> insertItems = new ArrayList<>();
        for (FeedListBean feedItemBean : mFantuanFeedList) {
            // Example: previous group "A", new posts in groups A, A, "", B give rows post, post,
            // post, title B, post. An empty group adds no title and leaves prevGroupId unchanged.
            if (!TextUtils.equals(feedItemBean.group, prevGroupId) && !TextUtils.isEmpty(feedItemBean.group)) {
                // 分组标题项
                item = new FantuanRecommendItem(-1);
                item.groupTitle = feedItemBean.group;
                insertItems.add(item);
                prevGroupId = feedItemBean.group;
            }
            insertItems.add(new FantuanRecommendItem(feedItemBean));
        }
        if (insertItems.size() > 0) {
            // Count inserted is feedItems.size() minus statItemCount, which equals
            // insertItems.size().
            feedItems.addAll(insertItems);
            //不要用notifyDataSetChanged()
            feedAdapter.notifyItemRangeInserted(statItemCount, feedItems.size() - statItemCount);
        }
        //延迟会带上当前可见列表，1s后曝光数据
        Message msg = Message.obtain();
        msg.what = MSG_TRACK_EXPOSURE;
        msg.arg1 = operateType;
        // The report is delayed so it reads the rows visible after layout, one message per
        // successful load.
        sendMessageDelayed(msg, AUTO_PLAY_DELAY_MS);

        // Sent only after a refresh that produced rows, so the target feed can be searched among
        // the newly loaded items.
        if (startPolling && !TextUtils.isEmpty(pendingFeedId)) {
            Message scrollMsg = Message.obtain();
            scrollMsg.what = MSG_SCROLL_TO_FEED;
            sendMessage(scrollMsg);
        }
        if (startPolling) {
            // Load-more does not schedule autoplay. Playback there is rechecked when scrolling
            // stops instead.
            sendEmptyMessageDelayed(MSG_AUTO_PLAY, AUTO_PLAY_DELAY_MS);
        }
        // 仅刷新时触发长效弹层; 加载更多不触发
        if (startPolling && UserManager.isLogin()) {
            removeMessages(MSG_SHOW_COMMENT);
            sendEmptyMessageDelayed(MSG_SHOW_COMMENT, SCROLL_CHECK_DELAY_MS);
        }
    }

    private void publishFeed() {
        // Returns if the activity is already destroyed, so no dialog or navigation is started from
        // a dead activity.
        if (isDestroyed()) {
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Logged-out users go to login. Logged-in users without certification, when certification
        // is enabled, get the bind-phone dialog. Everyone else opens the publish screen.
        if (userInfo != null && userInfo.isLogined()) {
            // 用户未绑定手机
            if (ImgoLoginDataProvider.isCertificationEnabled()
                    && userInfo.iscert != 1) {
                // Any previous bind-phone dialog is dismissed before a new one replaces the field,
                // so repeated taps do not stack dialogs.
                DialogUtils.dismissDialog(bindPhoneDialog);
                bindPhoneDialog = new CommonDialog(this);
                bindPhoneDialog.setContent(getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(bindPhoneDialog) {
                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.dismissDialog(bindPhoneDialog);
                            }

                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                DialogUtils.dismissDialog(bindPhoneDialog);
                                // The right button closes the dialog and then opens the
                                // phone-binding web page.
                                WebActivity.openBindPhone(FantuanBestFeedsActivity.this);
                            }
                        });
                bindPhoneDialog.showDialog();
            } else {
                // Opens the publish screen through the router for a result with request code 112.
                new RouterBuilder().setPath("/mgtv/FantuanPublishActivity")
                        .withInt("activity_type", 16)
                        .build()
                        .navigation(this, 112);
            }
        } else {
            LoginEntry.showDefaultLogin();
        }
    }

    /**
     * Click action for feed rows. Only magnifier clicks are customised, and an opened video starts
     * the detail player for the clicked feed.
     */
    public static class FeedVideoClickListener extends FantuanAdapterItemClickAction {

        /**
         * Private, so only the enclosing activity can create it, which it does once in
         * onInitializeUI.
         */
        private FeedVideoClickListener(BaseActivity activity, BaseListAdapter<FantuanRecommendItem> adapter, RecyclerView recyclerView) {
            super(activity, adapter, recyclerView);
        }

        @Override
        public MagnifierVideoProvider magnifierVideo() {
            return new MagnifierVideoProvider() {
                @Override
                public String onMagnifierClick(int pos, CommonViewHolder holder, int op, FantuanRecommendItem item, int viewType) {
                    FeedListBean feed = item.feed;
                    // State 1 opens the detail player, but only if the feed has a video and the
                    // holder is present. States -1 and 0 show different toasts, and any other
                    // state does nothing.
                    if (feed.state == 1) {
                        if (feed.video != null && holder != null) {
                            FantuanDetailPlayActivity.startDetail(activity, feed, 4096, -1);
                        }
                    } else {
                        if (feed.state == -1) {
                            ToastUtil.show(R.string.fantuan_video_not_passed);
                        } else if (feed.state == 0) {
                            ToastUtil.show(com.rallerel.player.R.string.video_play_audit_not_pass);
                        }
                    }
                    // The same string is returned for every state, including when nothing was
                    // opened.
                    return "7";
                }
            };
        }
    }

    /**
     * 加载精选帖子列表
     *
     * @param startPolling 是否重置为第一页
     */
    private void loadFeeds(final boolean startPolling) {
        // Without a task starter no request is made and page is left unchanged.
        if (getTaskStarter() == null) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        if (startPolling) {
            page = 1;
        }
        // page is advanced while the request is built, before the outcome is known, so the next
        // load-more asks for the following page whatever this one returns.
        httpParams.put("page", page++);
        httpParams.put("pageSize", 15);
        httpParams.put("", 3);
        getTaskStarter().setCacheEnabled(true).startRequest("https://feeds.example/fantuan/feedBest",
                httpParams, new ImgoHttpCallBack<FantuanFeedEntity>() {
                    @Override
                    public void success(FantuanFeedEntity data) {
                        // A missing or empty list is passed on as null, so onFeedsLoaded handles
                        // all empty results along one path.
                        if (data != null && data.data != null && data.data.list != null &&
                                data.data.list.size() > 0) {
                            onFeedsLoaded(data.data.list, startPolling);
                        } else {
                            onFeedsLoaded(null, startPolling);
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject responseObject,
                                              Object data,
                                              Throwable e) {
                        super.onPostExecute(responseObject, data, e);
                    }

                    // Cached data handed to previewCache is ignored, so rows appear only from
                    // success.
                    @Override
                    public void previewCache(FantuanFeedEntity data) {
                    }

                    @Override
                    public void failed(@Nullable FantuanFeedEntity data, int err,
                                       int status, @Nullable String msg,
                                       @Nullable Throwable e) {
                        super.failed(data, err, status, msg, e);
                        // A failure is treated like an empty result. This still ends a running
                        // pull refresh, and on refresh it shows the no-data view.
                        onFeedsLoaded(null, startPolling);
                    }
                });
    }

}
