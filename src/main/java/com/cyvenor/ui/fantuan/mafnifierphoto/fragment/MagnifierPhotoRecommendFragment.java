/*
 * Shows a vertical list of photo feeds fetched for one feed passed in through the fragment
 * arguments, and reports click and exposure analytics for it. onInitializeData reads the feed and
 * calls requestImageList, whose success callback fills the items list that the adapter shares and
 * then refreshes it. Exposure reporting runs through sendShowEvent, which is called when scrolling
 * stops and, after a one-second delay through the handler message, when the fragment becomes
 * visible. Each feed is reported as shown at most once, because its hasReportShow flag is set on
 * report. Item clicks open FantuanMagnifierPhotoActivity for some component ids and send a click
 * event with the feed's feedId and fantuanId parameters.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.mafnifierphoto.FantuanMagnifierPhotoActivity;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.ItemClickListener;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MagnifierPhotoRecommendFragment extends BaseFragment2 {
    /**
     * Argument key under which the caller stores the serialized FeedListBean that onInitializeData
     * reads.
     */
    public static final String DATA_KEY = "data";
    /**
     * Handler message id that onHandleMessage routes to sendShowEvent, with msg.obj carrying the
     * stype value.
     */
    private static final int MSG_SEND_SHOW_EVENT = 18;

    @BindView(R.id.status_bar_placeholder)
    View mStatusBarPlaceholder;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(com.rallerel.player.R.id.recyclerView)
    MGRecyclerView mRecyclerView;

    /**
     * Source feed whose feedId, and fantuanId when present, form the image list request; while it
     * is null, requestImageList does nothing.
     */
    FeedListBean feedListBean;

    private FantuanRecommendAdapter adapter;
    /**
     * The adapter is built with this same list object, so adding or clearing here changes what it
     * shows once notifyDataSetChanged runs.
     */
    private List<FantuanRecommendItem> items = new ArrayList<>();
    /**
     * Counts delayed retries of sendShowEvent while nothing is laid out; onVisibleChanged resets
     * it, and it stops at maxRetryCount.
     */
    public int retryCount = 0;
    public int maxRetryCount = 10;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_magnifierphoto_recommend;
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_SEND_SHOW_EVENT) {
            sendShowEvent((int) msg.obj);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        //占位
        ViewGroup.LayoutParams layoutParams = mStatusBarPlaceholder.getLayoutParams();
        // The placeholder height becomes the status bar height so that the close button and list
        // sit below the status bar.
        layoutParams.height = ScreenUtil.getStatusBarHeight(getContext());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // 点击返回的时候
                    String stuff = GlobalConfig3.getInstance().userId + "&fpid=" + GlobalConfig3.getInstance().maxOnlinePlayer ;
                    EventClickData eventClickData = new EventClickData("fantuan", "126",
                            stuff);
                    BigDataReporter2.getInstance(AppContext.getInstance()).report(eventClickData);
                    // The click event is reported before the activity is finished.
                    getActivity().finish();
                }
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passing items by reference lets requestImageList's callback fill the list without
        // handing it to the adapter again.
        adapter = new FantuanRecommendAdapter(getActivity(), items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @WithTryCatchRuntime
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only once scrolling settles, with stype 2, so rows that
                // flash past during a fling are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(2);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setItemClickListener(new RecommendItemClickListener());
    }

    /**
     * Handles the adapter's two click callbacks: the first opens the viewer at image 0, and the
     * second opens it at the tapped child image, using a view holder transition when one is given.
     */
    private class RecommendItemClickListener implements ItemClickListener {
        @WithTryCatchRuntime
        @Override
        public void onItemClick(int componentId, int position, FantuanRecommendItem item, int childPosition) {
            String stype = "";
            String stuff = GlobalConfig3.getInstance().userId + "&fpid=" + GlobalConfig3.getInstance().maxOnlinePlayer+"&mtype=7";
            // Only component ids 3, 4, 24 and 28 open the viewer and set stype to "6"; any other
            // id leaves stype empty, but the click is still reported.
            switch (componentId) {
                case 3:
                case 4:
                case 24:
                case 28:
                    stype = "6";
                    FeedListBean bean = item.feedListBean;
                    if (bean.images != null && bean.images.size() > 0) {
                        FantuanMagnifierPhotoActivity.start(getActivity(), bean, 0, true);
                    }
                    break;

            }


            // Keeps only the '&'-separated parts of the feed params that contain "feedId" or
            // "fantuanId" as a substring, for example "a=1&feedId=9&x=2" gives "&feedId=9"; no
            // event is sent when params is empty.
            if (item != null && item.feedListBean != null && !TextUtils.isEmpty(item.feedListBean.params)) {
                String params = "";
                String[] split = item.feedListBean.params.split("&");
                if (split != null) {
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.contains("feedId") || s.contains("fantuanId")) {
                                params += "&" + s;
                            }
                        }
                    }
                }
                EventClickData eventClickData = new EventClickData("fantuan", stype,
                        stuff + params);
                BigDataReporter2.getInstance(AppContext.getInstance()).report(eventClickData);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onItemClick(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem item, int childPosition) {
            String stype = "";
            String stuff = GlobalConfig3.getInstance().userId + "&fpid=" + GlobalConfig3.getInstance().maxOnlinePlayer+"&mtype=7";
            // Only component id 5 opens the viewer here, starting at childPosition.
            switch (componentId) {
                case 5:
                    stype = "6";
                    FeedListBean bean = item.feedListBean;
                    if (bean.images != null && bean.images.size() > 0) {
                        // With a view holder the viewer opens with a transition from that row;
                        // without one it opens plainly at the same image.
                        if (holder != null) {
                            FantuanMagnifierPhotoActivity.startWithTransition(getActivity(), holder, bean, childPosition, true);
                        } else {
                            FantuanMagnifierPhotoActivity.start(getActivity(), bean, childPosition, true);
                        }
                    }
                    break;


            }

            if (item != null && item.feedListBean != null && !TextUtils.isEmpty(item.feedListBean.params)) {
                String params = "";
                String[] split = item.feedListBean.params.split("&");
                if (split != null) {
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.contains("feedId") || s.contains("fantuanId")) {
                                params += "&" + s;
                            }
                        }
                    }
                }
                EventClickData eventClickData = new EventClickData("fantuan", stype,
                        stuff + params);
                BigDataReporter2.getInstance(AppContext.getInstance()).report(eventClickData);
            }
        }
    }



    /**
     * Builds one exposure report for the visible rows whose feeds are not yet reported, tagging
     * each entry with stypeType3, and sends nothing when no row qualifies.
     */
    public void sendShowEvent(int stypeType3) {
        Log.d("PhotoRecommend", "sendShowEvent");
        if (mRecyclerView == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // offset is the index of the first item that has a feed; reported positions are relative
        // to it, and rows before it are skipped.
        int offset = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).feedListBean != null) {
                offset = i;
                break;
            }
        }

        StringBuilder stuff = new StringBuilder();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // When no row is laid out yet (both positions -1) and stype is 1, it tries again after
        // 1000 ms, up to maxRetryCount times.
        if (last == first && first == -1 && stypeType3 == 1 && retryCount < maxRetryCount) {
            retryCount++;
            sendMessageDelayed(MSG_SEND_SHOW_EVENT, stypeType3, 1000);
            return;
        }

        // Clamps the start so that rows before the first feed item are not reported.
        if (first < offset) {//feed list的第一个位置
            first = offset;
        }

        // Guards items.get against a last visible position beyond the current list.
        if (last < items.size()) {
            for (int i = first; i <= last; i++) {
                FantuanRecommendItem item = items.get(i);
                if (item == null || item.feedListBean == null) {
                    continue;
                }

                FeedListBean feedItem = item.feedListBean;
                if (!((FeedListBean) feedItem).hasReportShow) {
                    // A bound row must show at least 50 px of height to count; a row seen only
                    // partly is left unflagged, so a later call can still report it.
                    CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        View itemView = holder.getItemView();
                        final Rect currVisible = new Rect();
                        itemView.getLocalVisibleRect(currVisible);
                        int visibleHeight = currVisible.bottom - currVisible.top;
                        if (visibleHeight < 50) {//item曝光需超过50px
                            continue;//50px内没有曝光，不算
                        }
                    }
                    ((FeedListBean) feedItem).hasReportShow = true;
                    if (stuff.length() != 0) stuff.append(",");
                    // Each entry looks like "pos=2&stype=2&smod=15&<feed params>&mtype=7", and
                    // entries are joined with commas, for example item 2 with offset 0 gives
                    // pos=2.
                    stuff.append("pos=").append(i - offset).append("&stype=").append(stypeType3).append("&smod=15").append("&").append(feedItem.params).append("&mtype=7");
                }
            }
            if (stuff.length() != 0) {
                // All entries found in this pass go out as a single report with event id "105".
                BigDataReporter3.getInstance(activity).report(
                        GlobalConfig3.getInstance().userId,
                        "",
                        "",
                        "105",
                        stuff.toString());
            }
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Arguments may be missing, leaving feedListBean null so requestImageList returns early.
        Bundle arguments = getArguments();
        if (arguments != null) {
            feedListBean = (FeedListBean) arguments.getSerializable(DATA_KEY);
        }
        requestImageList();
    }

    public void requestImageList() {
        if (feedListBean == null) {
            return;
        }
        // Clearing here, before the request, keeps a repeated request from appending the same
        // images twice.
        items.clear();

        HttpTask task = obtainHttpTask();
        if (task == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", feedListBean.feedId);
        if (feedListBean.fantuan != null) {
            params.put("fantuanId", feedListBean.fantuan.fantuanId);
        }

        params.put("", GlobalConfig3.getInstance().userId);
        // Cached data is allowed, but previewCache only reaches handlePreview, which is empty, so
        // the list is filled only on success.
        task.setLoadCache(true).get("https://fantuan.example/feed/imageList", params, new ImgoHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void success(FantuanFeedEntity fantuanFeedEntity) {
                handleSuccess(fantuanFeedEntity);
            }

            @Override
            public void previewCache(FantuanFeedEntity o) {
                handlePreview(o);
            }

            @Override
            public void failed(@Nullable FantuanFeedEntity o, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                handleFailed(o, errorType, errorCode, errorMsg, ex);
            }

            public void handleSuccess(FantuanFeedEntity fantuanFeedEntity) {
                if (fantuanFeedEntity == null
                        || fantuanFeedEntity.data == null
                        || ListUtil.isEmpty(fantuanFeedEntity.data.list)) {
                    return;
                }
                for (int index = 0; index < fantuanFeedEntity.data.list.size(); index++) {
                    FeedListBean feedListBean = fantuanFeedEntity.data.list.get(index);
                    // Only feeds of type 1 or 4 that have at least one image become list items;
                    // all others in the response are dropped.
                    if (feedListBean != null && (feedListBean.type == 1 || feedListBean.type == 4)) {
                        if (!ListUtil.isEmpty(feedListBean.images)) {
                            // 图片展示
                            FantuanRecommendItem item = new FantuanRecommendItem(feedListBean, -18);
                            items.add(item);
                        }

                    }
                }

                if (adapter != null) {
                    // The adapter may still be null if the callback arrives before onInitializeUI;
                    // the items stay in the shared list either way.
                    adapter.notifyDataSetChanged();
                }
            }

            public void handlePreview(FantuanFeedEntity o) {
            }

            public void handleFailed(@Nullable FantuanFeedEntity o, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                // Failure handling is left to the default failed behaviour of ImgoHttpCallBack.
                super.failed(o, errorType, errorCode, errorMsg, ex);
            }
        });
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Each time the fragment becomes visible it resets the retry count and schedules an
        // exposure pass with stype 2 after one second, so the layout has time to settle.
        if (visible && isCurrentlyVisible()) {
            retryCount = 0;
            sendMessageDelayed(MSG_SEND_SHOW_EVENT, 2, 1000);
        }
    }
}
