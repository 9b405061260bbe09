/*
 * Shows a two-column grid of topics, loaded page by page from one of two remote lists. The
 * fragment arguments pick the list: with no cid and no vid it loads fan-group topics by fantuanId,
 * otherwise it loads video topics by cid and videoId. The initial load and each load-more call go
 * through request(), whose success callback appends items to the shared topics list the adapter
 * displays. Taps on a topic or on either close control are forwarded to the TopicActionListener
 * set by the host.
 */
package com.rallerel.player.info.pop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.adapter.OnItemClickListener;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class VodTopicListFragment extends BaseFragment2 {

    public static final String FANTUAN_ID_KEY = "fantuanId";
    private static final int FROM_TYPE = 5;
    private static final int PAGE_SIZE = 15;
    public static final String CID_KEY = "TopicListFragment.CID";
    public static final String VID_KEY = "TopicListFragment.VID";
    /**
     * Next page number to send. Both request methods read it, and both requestFantuanTopics and
     * the success callback increment it.
     */
    int page = 1;
    private MGRecyclerView recyclerView;
    TopicListAdapter topicAdapter;
    /**
     * The same list instance is handed to the adapter, so request() appends to it in place and
     * then tells the adapter which range was inserted.
     */
    List<FantuanTopicListEntity.DataBean.TopicBean> topics;
    String cid;
    String vid;
    /**
     * Stays null until setListener is called. While it is null, topic and close clicks are
     * ignored.
     */
    TopicActionListener listener;
    private String fantuanId;


    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.vod_fragment_topic_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Two click targets, the close icon and the layoutTrigonometry container, both lead to the
        // same onBack callback.
        super.onInitializeUI(contentView, savedInstanceState);
        topics = new ArrayList<>();

        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.topic_list);
        ((ImageView) contentView.findViewById(R.id.topic_hide_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });

        ((LinearLayout) contentView.findViewById(R.id.layoutTrigonometry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        topicAdapter = new TopicListAdapter(topics);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the adapter's current data so that a stale click
                // position cannot index past the end of the list.
                List<FantuanTopicListEntity.DataBean.TopicBean> datas = topicAdapter.getData();
                if (datas != null && datas.size() > position)
                    if (listener != null) {
                        listener.onTopicClick(datas.get(position), position);
                    }
            }
        });
        recyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Uses the same source test as onInitializeData, so paging keeps using the source
                // chosen at first load.
                if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(vid)) {
                    requestFantuanTopics(page);
                } else {
                    requestVodTopics();
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        // The adapter is attached here, after onInitializeUI created it around the topics list.
        recyclerView.setAdapter(topicAdapter);
        if (b != null) {
            cid = b.getString(CID_KEY);
            vid = b.getString(VID_KEY);
            fantuanId = b.getString(FANTUAN_ID_KEY);
        }
        // Clears any topics left from an earlier initialization so the first page does not append
        // to old items.
        if (topics != null) {
            topics.clear();
        } else {
            topics = new ArrayList<>();
            topics.clear();
        }

        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(vid)) {
            refreshTopics();
        } else {
            requestVodTopics();
        }
    }


    @WithTryCatchRuntime
    final void requestVodTopics() {
        // With no cid nothing is requested. This includes the case where only vid was passed,
        // because that case still takes the video branch.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        ImgoHttpParams ps = new ImgoHttpParams();
        ps.put("cid", this.cid);
        ps.put("videoId", this.vid);
        ps.put("page", this.page);
        // The video list uses a fixed page size of 20, while the fan-group list uses PAGE_SIZE of
        // 15.
        ps.put("pageSize", 20);
        request("https://topics.service.example/v2/topic/vod/list", ps);
    }

    /**
     * 从第一页重新加载饭团话题
     */
    final void refreshTopics() {
        this.page = 1;
        // A null fantuanId is replaced with an empty string before being sent as a request
        // parameter.
        if (fantuanId == null) {
            this.fantuanId = "";
        }
        requestFantuanTopics(page);
    }


    /**
     * 获取饭团话题
     *
     * @param page 页码
     */
    @WithTryCatchRuntime
    private void requestFantuanTopics(int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("fantuanId", this.fantuanId);
        params.put("from", FROM_TYPE);
        // 已加载的页数加1
        this.page++;
        request("https://topics.service.example/topic/list", params);
    }

    @WithTryCatchRuntime
    private void request(String url, ImgoHttpParams params) {
        // The HTTP manager has caching turned on, but previewCache below is empty, so cached data
        // is not shown before the network reply arrives.
        getHttpManager().setCacheEnabled(true).execute(
                url, params,
                new ImgoHttpCallBack<FantuanTopicListEntity>() {
                    @Override
                    public void success(FantuanTopicListEntity entity) {
                        page++;
                        // A null entity, null data or an empty list leaves the topics unchanged.
                        // The page counter has already been advanced by the line above.
                        if (entity != null && entity.data != null &&
                                !entity.data.list.isEmpty()) {
                            if (topics != null) {
                                // Example: if 15 topics are shown and 15 more arrive, the adapter
                                // is notified of 15 items inserted at position 15.
                                int oldCount = topics.size();
                                topics.addAll(entity.data.list);
                                if (topicAdapter != null) {
                                    topicAdapter.notifyItemRangeInserted(oldCount,
                                            topics.size() - oldCount);
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable FantuanTopicListEntity data, int businessCode, int requestCode, @Nullable String message, @Nullable Throwable e) {
                        super.failed(data, businessCode, requestCode, message, e);

                        // The URL comes from the request attached to the callback and stays null
                        // if there is none. The report sends the request and business codes as
                        // strings.
                        String url = null;
                        if (getRequest() != null) {
                            url = getRequest().getUrl();
                        }
                        BigDataErrorReporter.getInstance().reportError(
                                message, url, String.valueOf(requestCode), String.valueOf(businessCode));
                    }

                    @Override
                    public void previewCache(FantuanTopicListEntity data) {

                    }
                }
        );
    }

    /**
     * Should be called by the host before any clicks occur. No click is lost through a null check,
     * but a click is dropped until the listener is set.
     */
    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    /**
     * 话题列表点击回调
     */
    interface TopicActionListener {
        /**
         * @param topic 被点击的话题
         * @param pos   列表位置
         */
        void onTopicClick(FantuanTopicListEntity.DataBean.TopicBean topic, int pos);

        /**
         * [关闭按钮]回调
         */
        void onBack();
    }
}
