/*
 * Shows a user's feed on a personal homepage. A presenter loads pages of feeds and hands them to
 * onFeedList, which appends them to the list the adapter shares. Clicks on rows are routed through
 * FeedItemClickListener and FeedActionAdapter. Those routes cover praise toggling, opening scheme
 * or web links, video playback, and the report and delete requests. sendShowEvent reports each
 * visible feed as shown at most once. It runs after a refresh (one second later, or once the
 * fragment is visible) and whenever scrolling stops. onInitializeUI must run before
 * onInitializeData, because the presenter is built with the owner uuid and the list wiring that
 * the UI step prepares.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.recommend.DefaultAdapterItemClickListener;
import com.cyvenor.ui.fantuan.recommend.FantuanAdapterItemClickAction;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.personalhomepage.mvp.DynamicPresenter;
import com.cyvenor.ui.personalhomepage.mvp.DynamicView;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment2 implements DynamicView {
    /**
     * What-code of the delayed Message that onHandleMessage turns into sendShowEvent, with the
     * show type carried in arg1.
     */
    public static final int MESSAGE_SHOW_EVENT = 1;

    @BindView(R.id.llEmpty)
    RelativeLayout mLlEmpty;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRvIndex;

    DynamicFeedAdapter adapter;
    DynamicPresenter presenter;
    LinearLayoutManagerWrapper layoutManager;
    /**
     * The same list instance is given to DynamicFeedAdapter, so onFeedList edits it in place and
     * then notifies the adapter; assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<FantuanRecommendItem> items;
    /**
     * Shared with the adapter, which reads praise state from it on every bind; set to null in
     * onDestroy so that handleDiggClick returns early afterwards.
     */
    FantuanPraiseHelper praiseManager;
    /**
     * Uuid of the homepage owner, taken from the "bundle_uuid" argument and passed to the
     * presenter, the action adapter and praise requests, and compared with the logged-in user when
     * reporting impressions.
     */
    String userUuid;
    private boolean visible;
    /**
     * Show type waiting for the fragment to become visible: positive means a report is pending,
     * sendShowEvent sets it to -1, and it starts at 0.
     */
    private int pendingShowType;

    /**
     * Intercepts clicks before the default handling: action 10 goes to handleDiggClick, actions 8
     * and 13 always fall through, and any other action on a feed with type 2 and source 4, or with
     * a source above 4, opens a link instead of the default behaviour.
     */
    private class FeedItemClickListener extends DefaultAdapterItemClickListener {
        @Override
        public void onItemClick(int action, int position, FantuanRecommendItem item, int requestCode) {
            // A null item or feed drops the click entirely, including the default handling.
            if (item == null || item.feed == null) {
                return;
            }

            if (action == 10) {
                handleDiggClick(position, item);
            } else if (action != 8 && action != 13) {
                // This branch reads item.feed.video.videoId directly, so such feeds are expected
                // to carry a video.
                if (item.feed.type == 2 && item.feed.source == 4) {
                    openSchemeUri(AppContext.getContext(), item.feed.video.videoId);
                } else if (item.feed.source > 4) {
                    openFeedSchema(AppContext.getContext(), item.feed);
                } else {
                    super.onItemClick(action, position, item, requestCode);
                }
            } else {
                super.onItemClick(action, position, item, requestCode);
            }
        }

        @Override
        public void onItemClick(int action, CommonViewHolder holder, int position, FantuanRecommendItem item, int requestCode) {
            if (item == null || item.feed == null) {
                return;
            }
            if (action == 10) {
                handleDiggClick(position, item);
            } else if (action != 8 && action != 13) {
                if (item.feed.type == 2 && item.feed.source == 4) {
                    openSchemeUri(AppContext.getContext(), item.feed.video.videoId);
                } else if (item.feed.source > 4) {
                    openFeedSchema(AppContext.getContext(), item.feed);
                } else {
                    super.onItemClick(action, holder, position, item, requestCode);
                }
            } else {
                super.onItemClick(action, holder, position, item, requestCode);
            }
        }
    }


    /**
     * Click action for feed rows that keeps the homepage owner's id. The id is sent with
     * report-option, report and delete requests, and on source 3 playback it is compared with the
     * device uuid to choose the fpn.
     */
    public static class FeedActionAdapter extends FantuanAdapterItemClickAction {
        private String artistId;

        public FeedActionAdapter(BaseActivity activity, BaseListAdapter<FantuanRecommendItem> adapter, RecyclerView recyclerView, String _artistId) {
            super(activity, adapter, recyclerView);
            artistId = _artistId;
        }

        @Override
        public MagnifierVideoProvider magnifierVideo() {
            return new MagnifierVideoProvider() {
                @Override
                public String onVideoClick(int adapterTypePlay, CommonViewHolder holder,
                                int position, FantuanRecommendItem item, int requestCode) {
                    return handleVideoClick(holder, item);
                }
            };
        }

        /**
         * Checks state first, then source. A state of 1 with a video opens it: source 4 by scheme,
         * source 1 in the detail player, source 3 through the router to the VOD player, and any
         * other source in the magnifier with a transition from the holder. States -1 and 0 show
         * different toasts, and other states do nothing. "7" is returned on every path.
         */
        private String handleVideoClick(CommonViewHolder holder, FantuanRecommendItem item) {
            String refer = "7";
            FeedListBean feedItem = item.feed;

            if (feedItem.state == 1) {
                if (feedItem.video != null) {
                    if (feedItem.source == 4) {
                        DynamicFragment.openSchemeUri(AppContext.getContext(),item.feed.video.videoId);
                    } else if (feedItem.source == 1) {
                        FantuanDetailPlayActivity.startDetail(mActivity, feedItem, 4096, -1);
                    } else if (feedItem.source == 3) {
                        // A null artistId counts as another user, so fpn becomes "7220".
                        boolean isCurrentUser = artistId != null && artistId.equals(DeviceUtil.getUuid());
                        String fpn = isCurrentUser ? "7216" : "7220";
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                .withParam("videoid", feedItem.video.videoId)
                                .withParam("plid", "")
                                .withParam("clipid", "")
                                .withParam("comment_id", -1L)
                                .withParam("report_fpa", "10")
                                .withParam("report_fpn", fpn)
                                .build().navigateFrom(mActivity);
                    } else {
                        MagnifierVideoActivity.launchWithTransition(mActivity, holder,
                                null, feedItem.feedId, feedItem.video.videoId, feedItem.video.size);
                    }
                }
            } else if (feedItem.state == -1) {
                ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_video_not_passed);
            } else if (feedItem.state == 0) {
                ToastUtil.show(R.string.video_play_audit_not_pass);
            }
            return refer;
        }

        @Override
        public MagnifierVideoProvider magnifierVideoCompat() {
            return new MagnifierVideoProvider() {
                @Override
                public String onVideoClick(int adapterTypePlay, CommonViewHolder holder,
                                int position, FantuanRecommendItem item, int requestCode) {
                    return handleVideoClick(holder, item);
                }
            };
        }

        @Override
        public void requestReportOptions(FantuanRecommendItem item) {
            HttpParams params = new ImgoHttpParams();
            if (item == null || item.feed == null) {
                params.put("source", 4);
            } else {
                params.put("source", item.feed.source);
            }
            params.put("artistId", artistId);
            mActivity.getTaskStarter().setWithoutEncrypt(true).startTask("https://homepage.api.example/v2/user/feed/reportOptions", params, new ImgoHttpCallBack<FantuanReportOptionEntity>() {
                @Override
                public void success(FantuanReportOptionEntity result) {
                    onReportOptionsSuccess(result);
                }

                @Override
                public void previewCache(FantuanReportOptionEntity result) {
                    onReportOptionsPreview(result);
                }

                @Override
                public void failed(@Nullable FantuanReportOptionEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    onReportOptionsFailed(result, errorCode, subCode, errorMsg, throwable);
                }

                public void onReportOptionsSuccess(FantuanReportOptionEntity result) {
                    // A null result leaves the earlier reportOptions in place.
                    if (result != null) {
                        reportOptions = result.data;
                    }
                }

                public void onReportOptionsFailed(@Nullable FantuanReportOptionEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    // Base failure handling runs first, then the error is sent to the error
                    // reporter with the trace URL when trace data exists, otherwise a null URL.
                    super.failed(result, errorCode, subCode, errorMsg, throwable);
                    String url = getTraceData() != null ? getTraceData().getUrl() : null;
                    BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(subCode), String.valueOf(errorCode));
                }

                public void onReportOptionsPreview(FantuanReportOptionEntity result) {}
            });
        }

        @Override
        public void submitReport(FeedListBean feed, FantuanReportOptionEntity.DataBean option) {
            HttpParams params = new ImgoHttpParams();
            if (feed != null) {
                params.put("source", feed.source);
                params.put("feedId", feed.feedId);
            }
            if (option != null) {
                params.put("type", option.type);
                params.put("desc", option.name);
            }
            params.put("artistId", artistId);
            mActivity.getTaskStarter().setWithoutEncrypt(true).startTask("https://homepage.api.example/v2/user/feed/report", params, new ImgoHttpCallBack<EmptyEntity>() {
                @Override
                public void success(EmptyEntity result) {
                    onReportSuccess(result);
                }

                @Override
                public void previewCache(EmptyEntity result) {
                    onReportPreview(result);
                }

                @Override
                public void failed(@Nullable EmptyEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    onReportFailed(result, errorCode, subCode, errorMsg, throwable);
                }

                public void onReportSuccess(EmptyEntity result) {
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_report_success);

                }

                public void onReportFailed(@Nullable EmptyEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    super.failed(result, errorCode, subCode, errorMsg, throwable);
                    String url = getTraceData() != null ? getTraceData().getUrl() : null;
                    BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(subCode), String.valueOf(errorCode));
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.network_request_failed);
                }

                public void onReportPreview(EmptyEntity result) {

                }
            });
        }

        @Override
        public void deleteFeed(final FantuanRecommendItem item) {

            // For example, lastFpn 12, lastFpid 34 and params "x=1" give the source
            // "12&fpid=34&x=1".
            String source = "" + GlobalConfig3.getInstance().lastFpn + "&fpid="
                    + GlobalConfig3.getInstance().lastFpid + "&" + item.feed.params;
            EventClickData clickData = new EventClickData("fantuan", "39", source);
            BigDataReporter2.getInstance().sendClickEvent(clickData);

            HttpParams params = new ImgoHttpParams();
            params.put("feedId", item.feed.feedId);
            params.put("source", item.feed.source);
            params.put("artistId", artistId);
            mActivity.getTaskStarter().startTask("https://homepage.api.example/v2/user/feed/delete", params, new ImgoHttpCallBack<EmptyEntity>() {
                @Override
                public void success(EmptyEntity result) {
                    onDeleteSuccess(result);
                }

                @Override
                public void previewCache(EmptyEntity result) {
                    onDeletePreview(result);
                }

                @Override
                public void failed(@Nullable EmptyEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    onDeleteFailed(result, errorCode, subCode, errorMsg, throwable);
                }

                public void onDeleteSuccess(EmptyEntity result) {}

                public void onDeleteFailed(@Nullable EmptyEntity result, int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    super.failed(result, errorCode, subCode, errorMsg, throwable);
                    String url = getTraceData() != null ? getTraceData().getUrl() : null;
                    BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(subCode), String.valueOf(errorCode));
                }

                public void onDeletePreview(EmptyEntity result) {

                }
            });
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_personal_center_homepage;
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        visible = isVisible;
        if (isVisible && pendingShowType > 0) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_SHOW_EVENT;
            msg.arg1 = pendingShowType;
            sendDelayedMessage(msg, 1000L);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments userUuid stays null, and that null is then passed on to the
            // presenter and the action adapter.
            userUuid = args.getString("bundle_uuid");
        }

        items = new ArrayList<>();

        praiseManager = new FantuanPraiseHelper(getTaskStarter());

        layoutManager = new LinearLayoutManagerWrapper(getContext());
        mRvIndex.setLayoutManager(layoutManager);

        adapter = new DynamicFeedAdapter(getActivity(), items, praiseManager);

        FeedItemClickListener itemClickListener = new FeedItemClickListener();
        // The host activity must be a BaseActivity, or this cast throws.
        itemClickListener.setClickAction(new FeedActionAdapter((BaseActivity) mActivity, adapter, mRvIndex, userUuid));
        adapter.setItemClickListener(itemClickListener);

        mRvIndex.setAdapter(adapter);
        mRvIndex.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (presenter != null) {
                    // Passing false asks for the next page, so onFeedList appends rather than
                    // clears.
                    presenter.requestFeedList(false);
                }
            }
        });

        mRvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle scroll reports newly visible rows right away with show type 2, without
                // the one-second delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(2);
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.requestFeedList(true);
                }
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        presenter = new DynamicPresenter(this, getTaskStarter(), userUuid);
        presenter.requestFeedList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        praiseManager = null;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // arg1 carries the show type set when the message was queued.
        if (msg.what == MESSAGE_SHOW_EVENT) {
            sendShowEvent(msg.arg1);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onFeedList(List<FeedListBean> result, boolean more, boolean refresh) {
        int showType = 0;
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            showType = refresh ? 3 : 0;
        } else {
            showType = refresh ? 1 : 0;
        }
        // An empty result on refresh shows the empty view and returns before the clear below, so
        // items already in the list stay. An empty load-more simply returns.
        if (result == null || result.size() <= 0) {
            if (refresh && mLlEmpty != null && mLlEmpty.getVisibility() != View.VISIBLE) {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mLlEmpty != null && mLlEmpty.getVisibility() == View.VISIBLE) {
            mLlEmpty.setVisibility(View.GONE);
        }
        // Clearing and notifying before appending makes the inserted range below start at position
        // 0.
        if (refresh) {
            if (adapter != null) {
                this.items.clear();
                adapter.notifyDataSetChanged();
            }
        }

        // For example, with 20 rows already shown and 10 new feeds, notifyItemRangeInserted(20,
        // 10) is called; after a refresh pos is 0.
        int pos = this.items.size();
        for (FeedListBean o : result) {
            FantuanRecommendItem item = new FantuanRecommendItem(o);
            this.items.add(item);
        }
        if (adapter != null) {
            adapter.notifyItemRangeInserted(pos, this.items.size() - pos);
        }
        // sendShowEvent reads visible positions from the layout manager, so the report is delayed
        // one second to let the new rows lay out; while hidden, the type is kept in
        // pendingShowType for onVisibleChanged.
        if (showType == 1 || showType == 3) {
            if (!visible) {
                pendingShowType = showType;
            } else {
                Message msg = Message.obtain();
                msg.what = MESSAGE_SHOW_EVENT;
                msg.arg1 = showType;
                sendDelayedMessage(msg, 1000L);
            }
        }
    }

    @Override
    public void onFeedFailed(String errorMessage, boolean refresh) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (refresh && mLlEmpty != null &&
                mLlEmpty.getVisibility() != View.VISIBLE &&
                items.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shifts a praise count held as text by one and shows zero or less as blank. "5" plus gives
     * "6", "1" minus gives "", an empty count plus gives "1", and text that doesn't parse is
     * returned unchanged. Integer.MAX_VALUE plus one wraps negative and so also gives "".
     */
    private String adjustCount(String num, boolean isPlus) {
        if (TextUtils.isEmpty(num)) {
            return isPlus ? "1" : "";
        }

        try {
            int number = Integer.parseInt(num);
            if (isPlus) {
                number++;
            } else {
                number--;
            }
            return number <= 0 ? "" : String.valueOf(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return num;
        }
    }

    @WithTryCatchRuntime
    private void handleDiggClick(final int position, final FantuanRecommendItem item) {
        if (UserManager.isLogin()) {
            if (item.feed != null) {
                if (item.feed.state == 1) {
                    if (praiseManager == null) {
                        return;
                    }
                    // Flipped before the request because requestPraise takes the new state as its
                    // argument.
                    item.feed.mPraise = !item.feed.mPraise;
                    boolean ret = praiseManager.requestPraise(item.feed.mPraise, item.feed, userUuid);

                    if (ret) {
                        if (item.feed.mPraise) {
                            praiseManager.addPraised(item.feed.feedId);
                        } else {
                            praiseManager.removePraised(item.feed.feedId);
                        }
                        item.feed.praiseNum = adjustCount(item.feed.praiseNum, item.feed.mPraise);

                        if (adapter != null) {
                            // Passing a payload lets RecyclerView rebind this row as a partial
                            // change instead of a full rebind.
                            adapter.notifyItemChanged(position, "digg");
                        }

                    }
                } else {
                    ToastUtil.show(R.string.like_price_not_pass);
                }
            }
            String source = "" + GlobalConfig3.getInstance().lastFpn + "&fpid=" + GlobalConfig3.getInstance().lastFpid;
            EventClickData clickData = new EventClickData("fantuan", "", source);
            BigDataReporter2.getInstance().sendClickEvent(clickData);
        } else {
            LoginEntry.showDefaultLogin();
        }
    }

    /**
     * Appends the device id as a "did" parameter and opens the result with a VIEW intent.
     * FLAG_ACTIVITY_NEW_TASK is required because callers pass the application context, not an
     * activity.
     */
    private static void openSchemeUri(Context context, String schema) {
        schema = "" + schema + "&did=" + DeviceUtil.getDeviceId();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(schema));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null feed or an empty schema. Links starting with "http", which also
     * covers https, open in WebActivity. There an isHalf parameter of "1" adds a boolean extra,
     * and source 5 links go through appendArticleUrl first. Other schemas are opened with a VIEW
     * intent.
     */
    private static void openFeedSchema(Context context, FeedListBean item) {
        if (item == null) {
            return;
        }
        String schema = item.schema;
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = null;
        if (schema.startsWith("http")) {
            intent = new Intent(context, WebActivity.class);
            String half = UrlParamUtils.getParam(schema, "isHalf");
            if ("1".equals(half)) {
                intent.putExtra("", true);
            }
            intent.putExtra("url", item.source == 5 ?
                    ColumArticleListEntity.appendArticleUrl(schema) : schema);
        } else if (schema.startsWith("") && DeviceUtil.isMgtvApp()) {
            schema = schema.replace("", "");
            intent = new Intent("android.intent.action.VIEW", Uri.parse(schema));
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(schema));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @WithTryCatchRuntime
    public void sendShowEvent(int type) {
        pendingShowType = -1;
        if (mActivity == null || mActivity.isFinishing()
                || mRvIndex == null || layoutManager == null
                || items == null || items.size() <= 0) {
            return;
        }

        int from = layoutManager.findFirstVisibleItemPosition();
        int to = layoutManager.findLastVisibleItemPosition();

        // from is negative when nothing is laid out, and to can reach past the list if it shrank
        // before this ran.
        if (from < 0 || to >= items.size()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        boolean report = false;
        for (int i = from; i <= to; i++) {
            FantuanRecommendItem item = items.get(i);
            if (item == null || item.feed == null) {
                continue;
            }
            FeedListBean feed = item.feed;
            if (feed.hasReportShow) {
                continue;
            }
            // When no holder is bound for the position, the height check is skipped and the feed
            // still counts as shown.
            CommonViewHolder holder = (CommonViewHolder) mRvIndex.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                View view = holder.getContentView();
                Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                // items showing less than 130px are not counted as shown
                if (rect.bottom - rect.top < 130) {
                    continue;
                }
            }
            // Marked before sending, so later scrolls and refreshes that keep this same bean skip
            // it.
            feed.hasReportShow = true;
            if (sb.length() != 0) {
                sb.append(",");
            }
            // For row 3, type 2, params "a=1&" and feedId 9, the entry begins
            // "&pos=3&stype=2&smod=1&a=1&feedId=9". feed.params is followed by "feedId=" with no
            // separator, so it needs a trailing "&" to keep the keys apart.
            sb.append("&pos=").append(i).append("&stype=").append(type);
            sb.append("&smod=1");
            report = true;

            sb.append("&");
            sb.append(feed.params);
            sb.append("feedId=").append(feed.feedId);
            if (feed.user != null && feed.user.uuid != null) {
                sb.append("&uuid=").append(feed.user.uuid);
            }
            if (feed.source > 4) {
                sb.append("&source=").append(feed.source);
            }
        }
        if (report) {
            // The fpn depends on whether the logged-in user's uuid matches the homepage owner; a
            // user who isn't logged in counts as another user.
            boolean currentUser = false;
            if (UserManager.isLogin()) {
                UserInfo user = UserManager.getInstance().getUserInfo();
                if (user != null && user.uuid != null && TextUtils.equals(userUuid, user.uuid)) {
                    currentUser = true;
                }
            }
            String fpn = currentUser ? "7216" : "7220";
            BigDataReporter3.getInstance(mActivity).reportShow(fpn, GlobalConfig3.getInstance().lastFpid, "", "105", sb.toString());
        }
    }

    /**
     * Binds feed rows with praise state taken from the shared helper, then hides the avatar,
     * author and top info views on every feed row it binds.
     */
    static class DynamicFeedAdapter extends FantuanRecommendAdapter {
        FantuanPraiseHelper praiseHelper;

        public DynamicFeedAdapter(@NonNull Activity activity, List<FantuanRecommendItem> items,
                                  FantuanPraiseHelper helper) {
            super(activity, items);
            praiseHelper = helper;
        }

        @Override
        protected void setFeedCommon(CommonViewHolder holder, int position, FantuanRecommendItem item, @NonNull List<Object> payloads) {
            if (item.feed == null) {
                super.setFeedCommon(holder, position, item, payloads);
                return;
            }
            // Recomputed on each bind so that changes recorded through addPraised or removePraised
            // still show after a row is recycled; the helper must be non-null whenever a row with
            // a feed is bound.
            item.feed.mPraise = praiseHelper.isPraised(item.feed.feedId);
            super.setFeedCommon(holder, position, item, payloads);
            holder.getView(com.rallerel.imgo.activity.R.id.ivAvatar).setVisibility(View.GONE);
            holder.getView(com.rallerel.imgo.activity.R.id.tvAuthor).setVisibility(View.GONE);
            holder.getView(com.rallerel.imgo.activity.R.id.lTopInfoLayout).setVisibility(View.GONE);
        }
    }
}
