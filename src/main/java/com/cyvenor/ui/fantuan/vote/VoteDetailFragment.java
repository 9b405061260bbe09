/*
 * Shows one of two paged lists chosen by the vote type in the fragment arguments: type 0 shows
 * voting entries under a header with remaining votes and a rules link, and type 1 shows joined
 * entries with the header hidden. Both loaders share the page counter, the hasMore flag and
 * feedItems, which the adapter displays. Each successful response updates feedItems and then
 * notifies the adapter. Row clicks come back through itemClickListener, which votes, follows or
 * opens a homepage and reports some clicks as analytics. A follow success posts an event message,
 * and onEventMessage applies such messages to the matching row.
 */
package com.cyvenor.ui.fantuan.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.VotedFeedBean;
import com.cyvenor.ui.fantuan.entity.VotedFeedList;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.cyvenor.ui.fantuan.entity.VotingFeedList;
import com.cyvenor.ui.fantuan.entity.VotingResultBean;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.utils.FantuanUrlUtils;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailFragment extends BaseFragment2 {
    /**
     * Event codes the adapter passes to onItemClick, offset from ITEM_CLICK_BASE (4096), so
     * CLICK_HOMEPAGE is 4097 and CLICK_AVATAR is 4101. Homepage and avatar clicks are handled the
     * same way. Vote and vote-stats clicks differ only in whether a click event is reported.
     */
    public static final int CLICK_HOMEPAGE = VoteDetailFragment.ITEM_CLICK_BASE + 1;// 点击进主页
    public static final int CLICK_VOTE = VoteDetailFragment.ITEM_CLICK_BASE + 2;// 点击"投"
    public static final int CLICK_VOTE_STATS = VoteDetailFragment.ITEM_CLICK_BASE + 3;
    public static final int CLICK_FOLLOW = VoteDetailFragment.ITEM_CLICK_BASE + 4;// 关注按钮
    public static final int CLICK_AVATAR = VoteDetailFragment.ITEM_CLICK_BASE + 5;// 头像，同进主页
    private static final int ITEM_CLICK_BASE = 4096;
    /**
     * Sent as pageSize on every list request. The server's hasNext flag, not a count compared with
     * this size, decides whether more pages exist.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Cleared when a response reports hasNext == 0, which stops further load-more requests. A
     * refresh sets it back to true before requesting page 1.
     */
    private boolean hasMore = true;
    @BindView(R.id.ivRecycler)
    MGRecyclerView mRecyclerView;
    /**
     * Visible only for vote type 0.
     */
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    /**
     * Filled from remindContent on each voting-list load. It is rewritten with the remaining count
     * after each successful vote.
     */
    @BindView(R.id.txt_today_left)
    TextView mTxtTodayLeft;
    @BindView(R.id.img_rules)
    ImageView mImgRules;

    /**
     * 0 selects the voting list and 1 the joined list. Any other value loads nothing and leaves
     * the header as laid out.
     */
    int voteType;
    private VoteDetailAdapter adapter;
    /**
     * Page numbers start at 1. Each load-more asks for one more and keeps it only on success, so
     * the first load-more after a refresh sends page=2.
     */
    private int page;
    /**
     * Handed to the adapter through setItems. The click handlers index into it by adapter
     * position, so it must stay in the order the adapter shows.
     */
    List<VoteDetailAdapter.VoteItem> feedItems = new ArrayList();

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_vote_detail;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Requires arguments to be set. A missing key falls back to 0, the voting list.
        voteType = getArguments().getInt("ft_vote_type_key", 0);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VoteDetailAdapter(getActivity(),voteType, itemClickListener);
        mRecyclerView.setAdapter(adapter);
        // Load-more is refused while a request is in flight. Each loader also returns early once
        // hasMore is false.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public boolean canLoadMore() {
                return !isLoading();
            }

            @Override
            public void onLoadMore() {
                switch (voteType) {
                    case 1:
                        loadFantuanList(false);
                        break;
                    case 0:
                        loadVoteList(false);
                        break;
                }
            }

            @Override
            public void onLoadMoreAntepenultimate() {

            }

            @Override
            public void onLoadMoreEnd() {

            }
        });
        // Set before the first load. A refresh still requests page 1 whatever this holds.
        page = 1;
        switch (voteType) {
            case 1:
                mRlHeader.setVisibility(View.GONE);
                break;
            case 0:
                mRlHeader.setVisibility(View.VISIBLE);
                bindRulesClick();
                break;
        }
    }

    /**
     * Reports the rules-icon click with the current fpn and fpid, then opens the rules page. The
     * overseas address and path are chosen when DeviceUtil.isAbroad() is true.
     */
    private void bindRulesClick() {
        mImgRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String param = "fpn=" + GlobalConfig3.getInstance().fpn;
                param += "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData("fantuan", "88", param);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
                if (DeviceUtil.isAbroad()) {
                    WebActivity.open(activity, "https://app.example/fantuan-abroad"+ FantuanUrlUtils.getAbroadPath()+"/vote-introduce.html");
                } else {
                    WebActivity.open(activity, "https://app.example/fantuan/vote-introduce.html");
                }
            }
        });

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // The list is attached before the first request, so later additions followed by
        // notifyDataSetChanged appear on screen.
        adapter.setItems(feedItems);
        switch (voteType) {
            case 1:
                loadFantuanList(true);
                break;
            case 0:
                loadVoteList(true);
                break;
        }
    }

    /**
     * A logged-out user gets the login screen instead of a request. Only a voteResult of 1 or 2
     * leads to a vote; any other value, or a null bean, makes the click do nothing.
     */
    private void onVoteClick(int position, VotingFeedBean feedBean) {
        if (!UserManager.isLogin()) {// 未登录
            LoginEntry.showDefaultLogin();
            return;
        }
        if (feedBean != null && (feedBean.voteResult == 1 || feedBean.voteResult == 2)) {
            vote(position, feedBean);
        }
    }

    /**
     * Requires login and shows a toast plus the login screen otherwise. The request carries the
     * device uuid and ticket and the entry's fantuanId. On failure, the server message is toasted
     * and the error is reported.
     */
    private void onFollowClick(int position, VotedFeedBean feedBean) {
        if (!UserManager.isLogin()) {
            ToastUtil.show(R.string.toast_follow_needlogin);
            LoginEntry.showDefaultLogin();
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUuid());
        params.put("ticket", DeviceUtil.getTicket());
        params.put("artistId", feedBean.fantuanId);
        httpRequest().setEnabled(true).send(
                "https://feed.example/fans/addFollow", params,
                new ImgoHttpCallBack<JsonEntity>() {
                    @Override
                    public void success(JsonEntity data) {
                        handleSuccess(data);
                    }
                    public void handleSuccess(JsonEntity data){
                        // The row is marked joined locally. Event code 4 is then posted with the
                        // id, photo, name and account type; onEventMessage reacts to the same
                        // code.
                        feedBean.isJoin = 1;
                        adapter.notifyItemChanged(position);
                        // 抛消息通知更新
                        EventMessage msg = new EventMessage(4);
                        msg.fantuanId = feedBean.fantuanId;
                        msg.joined = true;
                        msg.photo = feedBean.photo;
                        msg.name = feedBean.fantuanName;
                        msg.accountType = feedBean.accountType;
                        postEvent(msg);
                    }

                    @Override
                    public void failed(@Nullable JsonEntity data, int requestId, int errorCode,
                                       @Nullable String msg, @Nullable Throwable e) {
                        handleFailure(data,requestId,errorCode,msg,e);

                    }
                    public void handleFailure(@Nullable JsonEntity data,int requestId, int errorCode,
                                              @Nullable String msg, @Nullable Throwable e){
                        ToastUtil.show(msg);
                        // The URL is read from the failed request when the base class still holds
                        // it, so the report names the endpoint.
                        String apiUrl = getHttpRequest() != null ? getHttpRequest().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(msg, apiUrl,
                                String.valueOf(errorCode), String.valueOf(requestId));
                    }

                    @Override
                    public void previewCache(JsonEntity data) {
                    }
                });
    }

    /**
     * A refresh requests page 1 and replaces feedItems, while load-more requests page + 1 and
     * appends. For example, after a refresh and one load-more, page is 2, so the next load-more
     * sends page=3. page only advances on success, so a failed load-more is retried with the same
     * number.
     */
    private void loadVoteList(boolean isRefresh) {
        if (isRefresh) {
            hasMore = true;
        }
        if (!hasMore) {
            return;
        }
        // Captured as final so the callback commits the page that was actually requested, not
        // whatever page holds when the response arrives.
        final int requestPage = isRefresh ? 1 : page + 1;
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("page", requestPage);
        httpParams.put("pageSize", PAGE_SIZE);
        httpRequest().setEnabled(true).send("https://fantuan.example/vote/list", httpParams, new ImgoHttpCallBack<VotingFeedList>() {
            @Override
            public void success(VotingFeedList data) {
                handleSuccess(data);
            }

            public void handleSuccess(VotingFeedList data) {
                // Committed even when the body has no list, so an empty or malformed response
                // still counts as a loaded page.
                page = requestPage;
                if (isRefresh) {
                    // Cleared only on success, so a failed refresh keeps the old rows on screen.
                    feedItems.clear();
                }
                if (data != null && data.data != null && data.data.list != null) {
                    if (data.data.list.size() > 0) {
                        for (int i = 0; i < data.data.list.size(); i++) {
                            VoteDetailAdapter.VoteItem item = new VoteDetailAdapter.VoteItem(data.data.list.get(i));
                            feedItems.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // A hasNext of 0 ends paging, and any other value allows another load-more.
                    // When paging ends, a footer item of type 3 is appended after the real
                    // entries, and the notifyDataSetChanged below picks it up.
                    hasMore = data.data.hasNext != 0;
                    mTxtTodayLeft.setText(data.data.remindContent);
                    if (!hasMore) {
                        // 底部无更多数据提示项
                        feedItems.add(new VoteDetailAdapter.VoteItem(3));
                    }
                }
                // Runs on every success, including a null body, so a refresh that returns nothing
                // still empties the list on screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void previewCache(VotingFeedList data) {
            }

            @Override
            public void failed(@Nullable VotingFeedList data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                handleFailure(data, requestId, errorCode, msg, e);
            }

            public void handleFailure(@Nullable VotingFeedList data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                // super.failed keeps the base callback's default failure handling before the error
                // is reported.
                super.failed(data, requestId, errorCode, msg, e);
                String apiUrl = getHttpRequest() != null ? getHttpRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(msg, apiUrl,
                        String.valueOf(errorCode), String.valueOf(requestId));
            }
        });
    }

    /**
     * Follows the same paging rules as loadVoteList, but for the joined list. The user's uuid and
     * ticket are added when logged in, and mTxtTodayLeft is not touched.
     */
    private void loadFantuanList(boolean isRefresh) {
        if (isRefresh) {
            hasMore = true;
        }
        if (!hasMore) {
            return;
        }
        final int requestPage = isRefresh ? 1 : page + 1;
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("page", requestPage);
        httpParams.put("pageSize", PAGE_SIZE);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Credentials are optional here: a logged-out user still gets the list without them.
        if (userInfo != null && userInfo.isLogined()) {
            httpParams.put("uuid", userInfo.uuid);
            httpParams.put("ticket", userInfo.ticket);
        }
        httpRequest().setEnabled(true).send("https://fantuan.example/vote/fantuanList", httpParams, new ImgoHttpCallBack<VotedFeedList>() {
            @Override
            public void success(VotedFeedList data) {
                handleSuccess(data);
            }

            public void handleSuccess(VotedFeedList data) {
                page = requestPage;
                if (isRefresh) {
                    // 刷新，先清列表数据
                    feedItems.clear();
                }
                if (data != null && data.data != null && data.data.list != null) {
                    if (data.data.list.size() > 0) {
                        for (int i = 0; i < data.data.list.size(); i++) {
                            VoteDetailAdapter.VoteItem item = new VoteDetailAdapter.VoteItem(data.data.list.get(i));
                            feedItems.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    hasMore = data.data.hasNext != 0;
                    if (!hasMore) {
                        // 底部无更多数据提示项
                        feedItems.add(new VoteDetailAdapter.VoteItem(3));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void previewCache(VotedFeedList data) {
            }

            @Override
            public void failed(@Nullable VotedFeedList data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                handleFailure(data, requestId, errorCode, msg, e);
            }

            public void handleFailure(@Nullable VotedFeedList data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(data, requestId, errorCode, msg, e);
                String apiUrl = getHttpRequest() != null ? getHttpRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(msg, apiUrl,
                        String.valueOf(errorCode), String.valueOf(requestId));
            }
        });
    }

    /**
     * Checks the stored user info again, opening login and returning false when it is missing or
     * logged out. Otherwise it returns true as soon as the request is sent, before any result
     * arrives. Callers ignore the return value.
     */
    private boolean vote(int position, VotingFeedBean feedBean) {
        ImgoHttpParams params = new ImgoHttpParams();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            LoginEntry.showDefaultLogin();
            return false;
        } else {
            params.put("uuid", userInfo.uuid);
            params.put("ticket", userInfo.ticket);
            params.put("applyId", feedBean.applyId);
            httpRequest().setEnabled(true).send("https://fantuan.example/vote/voting",
                    params, new ImgoHttpCallBack<VotingResultBean>() {
                        @Override
                        public void success(VotingResultBean data) {
                            handleSuccess(data);
                        }
                        public void handleSuccess(VotingResultBean data){
                            if (data != null && data.data != null) {
                                // When the count has reached the target and the server sent a
                                // message, the entry's count is capped at targetNum. For example,
                                // voteNum 12 with targetNum 10 shows the message and stores 10.
                                // Type 1 shows it in a JumpWebVipJoin dialog, only while the
                                // activity is alive; other types use a toast. Below the target,
                                // the server's voteNum is stored with a generic success toast.
                                if (data.data.voteNum >= data.data.targetNum && !TextUtils.isEmpty(data.data.toast)) {
                                    if (data.data.type == 1) {
                                        if (activity != null && !activity.isFinishing()) {
                                            JumpWebVipJoin dialog = new JumpWebVipJoin(activity);
                                            dialog.setContent(data.data.toast);
                                            dialog.show();
                                        }
                                    } else {
                                        ToastUtil.show(data.data.toast);
                                    }
                                    feedBean.voteNum = data.data.targetNum;
                                }else {
                                    ToastUtil.show(getString(R.string.fantuan_vote_success));
                                    feedBean.voteNum = data.data.voteNum;
                                }
                                // The remaining vote count comes from remainNum, appended to the
                                // localized prefix.
                                mTxtTodayLeft.setText(getResources().getString(R.string.vote_today_left) + data.data.remainNum);
                                // Passes payload 1 so the adapter can rebind just that row
                                // partially instead of doing a full bind.
                                adapter.notifyItemChanged(position, 1);
                            }
                        }

                        @Override
                        public void previewCache(VotingResultBean data) {
                        }

                        @Override
                        public void failed(@Nullable VotingResultBean data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                            handleFailure(data,requestId,errorCode,msg,e);

                        }
                        public void handleFailure(@Nullable VotingResultBean data, int requestId, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                            // The failure message and error code are shown through
                            // HideInputMethodClosure.showError, then the error is reported.
                            HideInputMethodClosure.showError(context, msg, errorCode, "");
                            String apiUrl = getHttpRequest() != null ? getHttpRequest().getUrl() : null;
                            BigDataErrorReporter.getInstance().reportError(msg, apiUrl,
                                    String.valueOf(errorCode), String.valueOf(requestId));
                        }


                    });
        }
        return true;
    }


    /**
     * Looks up the clicked entry by position and builds the analytics string from fpn, fpid and
     * entry data. Homepage, avatar and follow clicks act only on type 2 entries, and vote clicks
     * only on type 1; other types do nothing. Only CLICK_VOTE_STATS ("81") and CLICK_FOLLOW ("25")
     * set uuids, so only they send a click event. The other cases extend param without reporting
     * it.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onItemClick(int event, int position) {
            String uuids = "";
            String param = "fpn=" + GlobalConfig3.getInstance().fpn;
            param += "&fpid=" + GlobalConfig3.getInstance().fpid;
            // position must lie inside feedItems, otherwise get throws.
            final VoteDetailAdapter.VoteItem item = feedItems.get(position);
            switch (event) {
                case CLICK_HOMEPAGE:
                case CLICK_AVATAR:
                    if (item != null) {
                        if (item.getType() == 2) {
                            VotedFeedBean data = (VotedFeedBean) item.getData();
                            if (data != null) {
                                param += "&" + data.params;
                                FantuanUserHomepageActivity.startHomepageSimple(context, data.fantuanId, data.accountType, "");
                            }
                        }
                    }
                    break;
                case CLICK_VOTE:
                case CLICK_VOTE_STATS:
                    if (item != null) {
                        if (item.getType() == 1) {
                            VotingFeedBean data = (VotingFeedBean) item.getData();
                            if (data != null) {
                                param += "&applyid=" + data.applyId;
                            }
                            if (event == CLICK_VOTE_STATS) {
                                uuids = "81";
                            }
                            // Called even when data is null; onVoteClick checks for that case.
                            onVoteClick(position, data);
                        }
                    }
                    break;
                case CLICK_FOLLOW:
                    if (item != null) {
                        if (item.getType() == 2) {
                            VotedFeedBean data = (VotedFeedBean) item.getData();
                            if (data != null) {
                                param += "&"+data.params;
                                uuids = "25";
                                onFollowClick(position, data);
                            }
                        }
                    }
                    break;
            }
            if (!TextUtils.isEmpty(uuids)) {
                EventClickData eventClickData = new EventClickData("fantuan", uuids, param);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
            }

        }
    };

    /**
     * Implemented here by itemClickListener and passed to the adapter, which calls back with an
     * event code and the row position.
     */
    public interface ItemClickListener {
        void onItemClick(int event, int position);
    }

    /**
     * Acts only on EventMessage instances in category 1507328 with event code 4, the code
     * onFollowClick posts. It finds the first type 2 entry whose non-empty fantuanId equals the
     * message's id. It then sets isJoin to 1 or 0 from joined, redraws that row and stops. No
     * match leaves the list unchanged.
     */
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        int releaseKey = event.getEventCode();
        if (event.getCategory() == 1507328) {
            if (event instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) event;
                if (releaseKey == 4) {
                    String fantuanId = eventMessage.fantuanId;
                    for (int i = 0; i < feedItems.size(); i++) {
                        if (feedItems.get(i).getType() == 2) {
                            VotedFeedBean feedBean = (VotedFeedBean) feedItems.get(i).getData();
                            if (feedBean == null) {
                                continue;
                            }
                            String id = feedBean.fantuanId;
                            if (!TextUtils.isEmpty(id) && id.equals(fantuanId)) {
                                feedBean.isJoin = eventMessage.joined ? 1 : 0;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
