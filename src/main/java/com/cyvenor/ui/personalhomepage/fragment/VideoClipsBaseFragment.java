/*
 * Shows one user's videos in a three-column grid. The list is published or liked depending on the
 * page type passed in the arguments. Videos are fetched over HTTP in pages of 15, with
 * pull-to-refresh and load-more: each response is wrapped into CommonItems in videoItems and the
 * adapter is notified, and a refresh clears the list first. After a refresh, or whenever scrolling
 * stops, the videos in the visible range that have not been reported yet are sent as one exposure
 * report. A refresh report is delayed by a handler message, and while the fragment is hidden its
 * show type waits in pendingShowType until onVisibleChanged. Tapping a video sends a play request,
 * then opens the player through a URI scheme whether or not that request succeeds.
 */
package com.cyvenor.ui.personalhomepage.fragment;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.cyvenor.ui.personalhomepage.CommonItem;
import com.cyvenor.ui.personalhomepage.Request;
import com.cyvenor.ui.personalhomepage.adapter.VideoClipsAdapter;
import com.cyvenor.ui.personalhomepage.entity.VideoListEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *   Description: 个人主页 视频列表
 */
public class VideoClipsBaseFragment extends BaseFragment2 {
    /**
     * Sent as pageSize with every request, so each page asks for at most 15 videos.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Read from the arguments; 200 and 201 pick the request URL, the smod value and the report
     * page key, and any other value leaves requestUrl null and the page key empty.
     */
    private int pageType;
    /**
     * Sent as userId; while it is null or empty, loadVideos sends nothing.
     */
    private String uuid;

    VideoClipsAdapter adapter;

    /**
     * List handed to the adapter at construction; each add or clear here is followed by a notify
     * call on the adapter.
     */
    private List<CommonItem> videoItems = new ArrayList<>();

    /**
     * Next page to request, starting at 1; a refresh resets it to 1 and every request sent
     * advances it.
     */
    private int pageNum;
    /**
     * Show type kept for later while the fragment is hidden; it starts at 0, sendShowEvent sets it
     * to -1, and only values above 0 are replayed on becoming visible.
     */
    private int pendingShowType;

    private GridLayoutManagerWrapper layoutManager;
    /**
     * Converted once at class load through the application context, and the single decoration
     * built from it is shared by every instance.
     */
    private static final int itemSpacing = ScreenUtil.dpToPx(AppContext.getContext(),3f);
    private static final RenderInfo itemDecoration = new RenderInfo(itemSpacing);

    /**
     * 是否展示
     */
    private boolean visible;

    /**
     * The handler message's arg1 carries the show type to report.
     */
    private static final int MSG_SHOW_EVENT = 1;

    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRvIndex;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    RelativeLayout mLlEmpty;

    String requestUrl;

    public static final String UUID_KEY = "uuid";

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_personal_homepage_video_like;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString(UUID_KEY);
            pageType = arguments.getInt("fragment_page_type_key");
        }
        // Starts each UI setup from page 1 with an empty list.
        pageNum = 1;
        videoItems.clear();

        // Any pageType other than 200 or 201 leaves requestUrl null.
        if (pageType == 200) { // 我的发布
            requestUrl = "https://mtiny.api.cyvenor.com/mgtv/v2/video/mine";
        } else if (pageType == 201) { // 我的喜欢
            requestUrl = "https://mtiny.api.cyvenor.com/mgtv/v2/video/likeList";
        }

        // A vertical grid with three columns.
        layoutManager = new GridLayoutManagerWrapper(getContext(),3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvIndex.setLayoutManager(layoutManager);
        mRvIndex.addItemDecoration(itemDecoration);
        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        // Pull-down reloads from page 1; handleVideoResponse sees the spinner running and reports
        // with show type 3.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(requestUrl, true);
            }
        });
        adapter = new VideoClipsAdapter(getContext(), pageType, videoItems, uuid);
        adapter.setOnItemClickListener(new VideoClipsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder viewHolder, int position, CommonItem item) {
                jumpToVideoClipActivity(position, (VideoListEntity.VideoBean) item.data);
            }
        });
        if (adapter != null) {
            mRvIndex.setAdapter(adapter);
        }
        // When scrolling comes to rest, the visible items that have not been reported yet are
        // reported with show type 2.
        mRvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(2);
                }
            }
        });

        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        mRvIndex.setItemAnimator(animator);
        // Load-more asks for the next page and appends it without clearing.
        mRvIndex.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadVideos(requestUrl,false);
            }
            @Override
            public void onLoadMoreEnd() {
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // The first load counts as a refresh; no spinner is running then, so its report uses show
        // type 1.
        loadVideos(requestUrl,true);
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Delivers the delayed reports posted by handleVideoResponse and onVisibleChanged.
        if (msg.what == MSG_SHOW_EVENT) {
            sendShowEvent(msg.arg1);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        // Replays a report that was held back while hidden, one second after becoming visible;
        // sendShowEvent then sets pendingShowType to -1 so it is not replayed again.
        if (visible && pendingShowType > 0) {
            Message message = Message.obtain();
            message.what = MSG_SHOW_EVENT;
            message.arg1 = pendingShowType;
            sendDelayedMessage(message, 1000);
        }
    }

    @WithTryCatchRuntime
    private void handleVideoResponse(final List<VideoListEntity.VideoBean> list, final boolean refresh) {
        // Show type is 3 for a refresh with the pull spinner running, 1 for a refresh without it,
        // and 0 for load-more; the spinner is stopped in every case.
        int showType = 0;
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            if (refresh) {
                showType = 3;
            }
        } else {
            if (refresh) {
                showType = 1;
            }
        }
        // An empty or null list changes nothing here.
        if (list != null && list.size() > 0 && adapter != null) {
            if (mLlEmpty != null && mLlEmpty.getVisibility() == View.VISIBLE) {
                mLlEmpty.setVisibility(View.GONE);
            }
            // The old items are cleared and notified before the new page is appended, so a refresh
            // replaces the list.
            if (refresh && adapter != null) {
                videoItems.clear();
                adapter.notifyDataSetChanged();
            }

            // For example, with 15 items shown and 15 new ones, this calls
            // notifyItemRangeInserted(15, 15).
            int start = videoItems.size();

            for (VideoListEntity.VideoBean bean : list) {
                CommonItem item = new CommonItem(16384, bean);
                videoItems.add(item);
            }

            adapter.notifyItemRangeInserted(start, videoItems.size() - start);

            // Only refresh results trigger a report; while hidden, the type is stored for
            // onVisibleChanged.
            if (showType == 1 || showType == 3) {
                if (!visible) {
                    pendingShowType = showType;
                } else {
                    Message msg = Message.obtain();
                    msg.what = MSG_SHOW_EVENT;
                    msg.arg1 = showType;
                    sendDelayedMessage(msg, 1000);
                }
            }
        }
    }

    private void loadVideos(String url, final boolean refresh) {
        HttpTask task = getHttpTask();
        // With no task or an empty uuid nothing is sent and pageNum is left unchanged.
        if (task != null && !TextUtils.isEmpty(uuid)) {

            ImgoHttpParams params = new ImgoHttpParams();
            params.put("userId",uuid);
            if (refresh) {
                pageNum = 1;
            }
            // pageNum advances when the request is sent; a failed load-more steps it back.
            final int requestPage = pageNum++;
            // For example, a refresh sends page 1 and leaves pageNum at 2, so the next load-more
            // sends page 2.
            params.put("pageNum", requestPage);
            params.put("pageSize",PAGE_SIZE);
            task.setCacheEnabled(true).request(url, params, new ImgoHttpCallBack<VideoListEntity>() {

                @Override
                public void previewCache(VideoListEntity data) {

                }

                @Override
                public void success(VideoListEntity response) {
                    // An empty page after a refresh shows the empty view and stops the spinner; an
                    // empty load-more changes nothing, and pageNum stays advanced.
                    if (response != null && response.data != null && response.data.videos != null && response.data.videos.size() > 0) {
                        handleVideoResponse(response.data.videos, refresh);
                    } else {
                        if (refresh) {
                            if (mLlEmpty != null && mLlEmpty.getVisibility() != View.VISIBLE) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }

                @Override
                public void failed(@Nullable VideoListEntity error, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable tr) {
                    // A failed refresh shows the empty view. A failed load-more steps pageNum back
                    // only if no later request has moved it: a request for page 3 leaves pageNum
                    // at 4, and the failure resets it to 3, but if pageNum has since become 5 it
                    // is left alone.
                    if (refresh) {
                        if (mLlEmpty != null && mLlEmpty.getVisibility() != View.VISIBLE) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (pageNum == requestPage + 1) {
                        pageNum = requestPage;
                    }
                    // The spinner stops whether the request was a refresh or a load-more.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /*
     * 通过 scheme 打开小视频播放页
     * */
    private static void startMiniVideo(Context context, final String vid) {
        // The scheme depends on DeviceUtil.isOverseas, and the URI also carries the vid and the
        // device id for an ACTION_VIEW intent.
        String scheme;
        if (DeviceUtil.isOverseas()) {
            scheme = "omgotv";
        } else {
            scheme = "imgotv";
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(scheme + "://minivideo?vid=" + vid + "&did=" + DeviceUtil.getDeviceId())));
    }

    //------------------------- 跳转与上报 ---------------------------
    @WithTryCatchRuntime
    public void jumpToVideoClipActivity(final int position, final VideoListEntity.VideoBean bean) {
        // Items without a bean or a vid do nothing when tapped.
        if (bean != null && !TextUtils.isEmpty(bean.vid)) {
            Request.requestaddPlay(getHttpTask(), bean.vid, new ImgoHttpCallBack<JsonEntity>() {

                @Override
                public void previewCache(JsonEntity data) {

                }

                @Override
                public void success(JsonEntity result) {
                    // The count is raised locally and only this cell is redrawn before the player
                    // opens.
                    bean.playCount++;
                    adapter.notifyItemChanged(position);
                    //带上  vid  播放视频
                    startMiniVideo(mActivity, bean.vid);
                }

                @Override
                public void failed(@Nullable JsonEntity error,int errorType, int errorCode, @Nullable String msg, @Nullable Throwable tr) {
                    // 成功或者失败，都跳转 播放页
                    bean.playCount++;
                    adapter.notifyItemChanged(position);
                    startMiniVideo(mActivity, bean.vid);
                }
            });
        }
    }

    /*
     * 判断的依据为取可见位置的  第一个 和 最后一个 position, 之间的都为显示的.
     * */
    @WithTryCatchRuntime
    public void sendShowEvent(int showType) {
        // Cleared first, so a stored type is dropped even when this method returns early.
        pendingShowType = -1;

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (mRvIndex == null ||
                layoutManager == null) {
            return;
        }


        if (videoItems != null && videoItems.size() > 0) {

            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // The layout manager returns a negative position when nothing is visible, and a range
            // past the end of the list is skipped, so get(i) stays in bounds.
            if (firstVisiblePosition < 0 || lastVisiblePosition >= videoItems.size()) {
                return;
            }

            StringBuilder maidBuilder = new StringBuilder();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                CommonItem item = videoItems.get(i);
                if (item != null && item.data != null) {
                    VideoListEntity.VideoBean bean = (VideoListEntity.VideoBean) item.data;
                    if (!bean.hasReportShow) {
                        // 判断位置和当前可见区域
                        CommonViewHolder holder = (CommonViewHolder) mRvIndex.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            View view = holder.getItemView();
                            Rect rect = new Rect();
                            view.getLocalVisibleRect(rect);
                        }
                        // Marked as soon as it is seen, so each bean is added to at most one
                        // report.
                        bean.hasReportShow = true;

                        // Entries are separated by commas, for example
                        // pos=0&stype=1&smod=2&vid=a,pos=1&stype=1&smod=2&vid=b.
                        if (maidBuilder.length() != 0) {
                            maidBuilder.append(",");
                        }

                        String smod = "";
                        if (pageType == 200) { //  我的发布
                            smod = "&smod=2";
                        } else if (pageType == 201) { //  我的喜欢
                            smod = "&smod=3";
                        }

                        maidBuilder
                                .append("pos=")
                                .append(i)
                                .append("&stype=")
                                .append(showType)
                                .append(smod)
                                .append("&vid=")
                                .append(bean.vid);
                    }
                }
            }

            // Nothing is reported when every visible item was already marked.
            if (maidBuilder.length() != 0) {
                boolean myPageKey = false;
                // The own-page key pair is used only when the logged-in user's uuid equals this
                // page's uuid, and pageType then chooses within the pair.
                if (UserManager.isLogin()) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.uuid != null) {
                        if (TextUtils.equals(uuid , userInfo.uuid)) {
                            myPageKey = true;
                        }
                    }
                }

                String pageKey = "";
                if (myPageKey) {
                    if (pageType == 200) {
                        pageKey = "7217";
                    } else if (pageType == 201) {
                        pageKey = "7218";
                    }
                } else {
                    if (pageType == 200) {
                        pageKey = "7221";
                    } else if (pageType == 201) {
                        pageKey =  "7222";
                    }
                }
                // All new entries in the visible range go out in a single report call.
                BigDataReporter3.getInstance(mActivity).report(pageKey, GlobalConfig3.getInstance().battleNewsReceived,"", "105",maidBuilder.toString());
            }

        }
    }
}
