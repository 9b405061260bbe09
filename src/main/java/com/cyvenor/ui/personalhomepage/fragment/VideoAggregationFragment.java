/*
 * Shows a user's playlists in a paged, pull-to-refresh list and reports clicks and on-screen items
 * to the analytics reporters. The callback dataCallback receives every playlist response; the
 * request's page number is kept in the shared page field. Page 0 replaces the shared playList list
 * and a higher page appends to it. After each success, and again when the fragment becomes
 * visible, a delayed MSG_REPORT_SHOW message goes through onHandleMessage to sendShowEvent. That
 * method reports the visible rows that have not yet been reported. The show state chosen by the
 * last first-page load travels in the message's arg1.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import com.rallerel.player.utils.DecodeUtil;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.personalhomepage.Request;
import com.cyvenor.ui.personalhomepage.adapter.UserhomepageListAdapter;
import com.cyvenor.ui.personalhomepage.entity.VideoAggregationEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoAggregationFragment extends BaseFragment2 {
    public static final String KEY_UUID = "uuid";
    /**
     * Message code for the delayed show report; arg1 carries the stype value that sendShowEvent
     * gets.
     */
    private static final int MSG_REPORT_SHOW = 1;

    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRvIndex;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    RelativeLayout mLlEmpty;

    UserhomepageListAdapter adapter;
    private LinearLayoutManager layoutManager;

    String uuid;
    private int accountType;
    /**
     * Handed to the adapter in onInitializeUI. success clears or extends this list and then calls
     * notifyDataSetChanged, and sendShowEvent indexes into it by adapter position.
     */
    List<VideoAggregationEntity.PlayList> playList = new ArrayList<>();
    private boolean visible;
    /**
     * Stays 0 until the first successful first-page load, so onVisibleChanged posts nothing before
     * then. It becomes 1 after a plain load and 3 after a pull-to-refresh. Scroll-idle reports
     * pass 2 directly and do not use this field.
     */
    int showState;
    /**
     * Zero-based page of the latest request. success treats 0 as replace-the-list and anything
     * higher as append, and failed lowers it again after a failed load-more.
     */
    int page = 0;
    /**
     * Cleared once a response brings fewer than 10 items or no items. While false, onLoadMore asks
     * for nothing.
     */
    boolean hasMore = true;

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (args != null) {
            // Reads the keys "bundle_uuid" and "KEY_ACCOUNT_TYPE"; without arguments both keep
            // their defaults, null and 0.
            uuid = args.getString("bundle_uuid");
            accountType = args.getInt("KEY_ACCOUNT_TYPE");
        }
    }

    @Override
    @WithTryCatchRuntime
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_personal_center_homepage;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Resetting to 0 makes the response replace the list rather than append to it.
        page = 0;
        // dataCallback is already set here because field initializers run when the fragment is
        // constructed.
        Request.requestPlayList(getTaskStarter(), uuid, 0, page, dataCallback);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new UserhomepageListAdapter(context);
        adapter.setPlayList(playList);

        mRvIndex.setLayoutManager(layoutManager);
        mRvIndex.setAdapter(adapter);

        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Adds and removes of rows animate for 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        mRvIndex.setItemAnimator(animator);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for page 0 again; success then clears the list and sets showState to 3
                // because the refresh spinner is still running.
                page = 0;
                Request.requestPlayList(getTaskStarter(), uuid, 0, page, dataCallback);
            }
        });

        adapter.setOnPlayItemClickListener(new UserhomepageListAdapter.OnPlayItemClickListener() {
            @Override
            public void onPlayItemClick(VideoAggregationEntity.PlayList item, int clickType) {

                // Only click type 5 opens the playlist and logs a click; other click types do
                // nothing.
                if (clickType == 5) {
                    // With decoder type 6 and a network, the playlist opens in
                    // ImmersivePlayActivity. Otherwise the router opens the VOD player with only
                    // plid set, empty video and clip ids and comment id -1.
                    if (DecodeUtil.getDecoderType() == 6 && NetworkUtil.isAvailable()) {
                        ImmersivePlayActivity.start(getActivity(), "", item.plid);
                    } else {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                .put("videoid", "")
                                .put("plid", item.plid)
                                .put("clipid", "")
                                .put("comment_id", -1L)
                                .build()
                                .navigateFrom(getActivity());
                    }

                    // The click report runs after navigation is started, on either path.
                    String params = "fpn=" + GlobalConfig3.getInstance().fpn + "&" +
                            "fpid=" + GlobalConfig3.getInstance().fpid;
                    EventClickData clickData = new EventClickData("fantuan", "60", params);
                    BigDataReporter2.getInstance().reportClick(clickData);
                }

            }
        });

        mRvIndex.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page rises before the request so the callback sees the page it asked for. If the
                // request fails, failed() lowers it back.
                if (hasMore) {
                    page = page + 1;
                    Request.requestPlayList(getTaskStarter(), uuid, 0, page, dataCallback);
                }
            }
        });

        mRvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, the rows now on screen are reported with stype 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(2);
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        // Becoming visible posts the report again after 1000 ms, so rows that scrolled in while
        // hidden are counted.
        if (visible && showState > 0) {
            Message message = Message.obtain();
            message.what = MSG_REPORT_SHOW;
            message.arg1 = showState;
            sendMessageDelayed(message, 1000);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_REPORT_SHOW) {
          sendShowEvent(msg.arg1);
        }
    }

    @WithTryCatchRuntime
    final void sendShowEvent(int stype) {
        // Reports nothing once the activity is gone or finishing, or while the list is empty.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mRvIndex == null || layoutManager == null || playList == null || playList.size() <= 0) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 when no row is laid out. A visible range past the
        // end of playList is skipped entirely rather than clipped.
        if (firstItem >= 0 && lastItem < playList.size()) {
            StringBuilder sb = new StringBuilder();
            for (; firstItem <= lastItem; firstItem++) {
                VideoAggregationEntity.PlayList item = playList.get(firstItem);
                // hasReportShow on each item makes sure a row is reported only once. Items from a
                // fresh page-0 response are new entries, so they can be reported again.
                if (item != null && !item.hasReportShow) {
                    item.hasReportShow = true;
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    // The character 4 is appended after stype, so stype 1 gives "stype=14". Rows 0
                    // and 1 therefore produce "pos=0&stype=14&plid=…,pos=1&stype=14&plid=…".
                    sb.append("pos=")
                            .append(firstItem)
                            .append("&stype=").append(stype).append("4")
                            .append("&plid=").append(item.plid);
                }
            }
            if (sb.length() != 0) {
                boolean isOwner = false;
                // The viewer owns the page only when logged in and when their uuid equals the uuid
                // from the arguments.
                if (UserManager.isLoggedIn()) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.uuid != null && TextUtils.equals(uuid, userInfo.uuid)) {
                        isOwner = true;
                    }
                }
                // the page type differs between the own homepage and another user's
                String pageType = isOwner ? "7219" : "7223";
                BigDataReporter3.getInstance(activity).reportShow(pageType, GlobalConfig3.getInstance().fpid, "", "105", sb.toString());
            }
        }
    }

    ImgoHttpCallBack<VideoAggregationEntity> dataCallback = new ImgoHttpCallBack<VideoAggregationEntity>() {
        @Override
        public void previewCache(VideoAggregationEntity resultData) {
        }

        // The failure is ignored for page 0, so the list and the empty view keep their previous
        // state.
        @Override
        public void failed(int httpStatus, int code, String message, Throwable throwable) {
            // A failed load-more gives its page back so the next load-more asks for it again.
            if (page > 0) {
                page--;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void success(VideoAggregationEntity resultData) {
            // A null response, null data, a null list or an empty list all count as no data.
            boolean hasData = resultData != null && resultData.data != null
                    && resultData.data.playList != null && resultData.data.playList.size() > 0;
            // On page 0 the list is cleared even when the new response is empty. The empty view is
            // shown only in that case.
            if (page == 0) {
                playList.clear();
                adapter.notifyDataSetChanged();
                if (hasData) {
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
                // A spinner that is still running means a pull-to-refresh, so showState becomes 3;
                // an initial load gives 1.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                    showState = 3;
                } else {
                    showState = 1;
                }
            }
            if (hasData) {
                playList.addAll(resultData.data.playList);
                adapter.notifyDataSetChanged();
                // a full page of 10 means more items may follow
                if (resultData.data.playList.size() == 10){
                    hasMore = true;
                }else{
                    hasMore = false;
                }
            } else {
                // An empty page stops further load-more requests until the next page-0 load, which
                // can set hasMore back to true.
                hasMore = false;
            }

            // Every success, including appended pages, schedules a report 1000 ms later. It uses
            // showState from the last page-0 load.
            Message message = Message.obtain();
            message.what = MSG_REPORT_SHOW;
            message.arg1 = showState;
            sendMessageDelayed(message, 1000);
        }
    };

}
