/*
 * A fragment that shows topics for one id in a two-column grid, pages through them from a remote
 * list request, and reports taps to a listener. onInitializeUI builds the views and an adapter
 * over the shared topics list, then onInitializeData attaches the adapter and calls loadTopics
 * with the id from the arguments. loadTopics resets the page counter and the list before
 * requestTopic sends the first page. Each successful response is appended to that same list, and
 * later pages are fetched by load-more using the stored id and counter. Selection and back events
 * reach the host only after setListener has been called; until then taps do nothing.
 */
package com.cyvenor.ui.fantuan.create;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment2 {
    /**
     * 参数中粉团id的key
     */
    public static final String FANTUAN_ID_KEY = "fantuanId";
    /**
     * 请求话题列表的page size
     */
    private static final int PAGE_SIZE = 17;
    /**
     * 请求话题列表时来源
     */
    private static final int FROM_SOURCE = 5;


    private MGRecyclerView recyclerView;
    private ImageView hideIcon;

    /**
     * 本地话题列表
     */
    List<FantuanTopicListEntity.DataBean.TopicBean> topics;
    /**
     * 话题列表适配器
     */
    TopicListAdapter adapter;
    /**
     * 话题选择监听器回调
     */
    TopicSelectListener listener;
    /**
     * 当前请求的粉团id
     */
    String fantuanId;
    /**
     * Holds the page to request next; it starts at 1 and is advanced by requestTopic each time a
     * request is built.
     */
    int pageNum = 1;
    private LinearLayout triangleLayout;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_topic_list;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        topics = new ArrayList<>();

        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.topic_list);
        hideIcon = (ImageView) contentView.findViewById(R.id.topic_hide_icon);
        // The hide icon and the triangle layout both send the same back event, so either one
        // closes the list.
        hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        triangleLayout = (LinearLayout) contentView.findViewById(R.id.layoutTraingle);
        triangleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        // Two columns stacked vertically, so items of unequal height can sit side by side.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TopicListAdapter(topics);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // The size check skips a click whose position is past the current data, and a
                // click with no listener set is dropped.
                List list = adapter.getData();
                if (list != null && list.size() > position && listener != null) {
                    listener.onTopicSelected((FantuanTopicListEntity.DataBean.TopicBean) list.get(position), position);
                }
            }
        });
        // Load-more reuses the stored id and the current counter, so it continues from wherever
        // the last request left off.
        recyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                requestTopic(fantuanId, PAGE_SIZE, pageNum, FROM_SOURCE);
            }
        });
    }


    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        recyclerView.setAdapter(adapter);
        // With no arguments the id is an empty string rather than null.
        loadTopics(bundle != null ? bundle.getString(FANTUAN_ID_KEY) : "");
    }

    /**
     * 加载话题列表
     */
    public void loadTopics(String fantuanId) {
        pageNum = 1;
        // A null id becomes an empty string, so the request never carries a null parameter.
        String fantuanIdString = fantuanId == null ? "" : fantuanId;
        if (topics != null) {
            topics.clear();
        } else {
            topics = new ArrayList<>();
            topics.clear();
        }

        // Stored so that later load-more requests ask for the same id.
        this.fantuanId = fantuanIdString;
        requestTopic(fantuanIdString, PAGE_SIZE, pageNum, FROM_SOURCE);
    }


    /**
     * 拉取话题列表
     */
    @WithTryCatchRuntime
    final void requestTopic(String fantuanId, int pageSize, int pageNum, int from) {
        final ImgoHttpParams params = new ImgoHttpParams();
        // The page sent here is the parameter value, while this.pageNum below is the field, which
        // the parameter shadows.
        params.put("page", Integer.valueOf(pageNum));
        params.put("pageSize", Integer.valueOf(pageSize));
        params.put("fantuanId", fantuanId);
        params.put("from", Integer.valueOf(from));

        // 下一次加载更多时请求的页码
        this.pageNum++;
        getTaskStarter().setFlag(true).startTask("https://api.service.example/topic/list", params, new ImgoHttpCallBack<FantuanTopicListEntity>() {

            @Override
            public void previewCache(FantuanTopicListEntity fantuanTopicListEntity) {
            }

            @Override
            public void success(FantuanTopicListEntity fantuanTopicListEntity) {
                appendTopics(fantuanTopicListEntity);
            }

            private void appendTopics(FantuanTopicListEntity fantuanTopicListEntity) {
                // An empty or missing page leaves the list and the adapter untouched.
                if (fantuanTopicListEntity != null && fantuanTopicListEntity.data != null && !fantuanTopicListEntity.data.list.isEmpty() && topics != null) {
                    // Only the new rows are announced: with 17 topics shown and 17 arriving, start
                    // is 17 and rows 17 to 33 are inserted.
                    int start = topics.size();
                    topics.addAll(fantuanTopicListEntity.data.list);
                    if (adapter != null)
                        adapter.notifyItemRangeInserted(start, topics.size() - start);
                }
            }


            @Override
            public void failed(@Nullable FantuanTopicListEntity fantuanTopicListEntity, int time, int status, @Nullable String error, @Nullable Throwable cause) {
                super.failed(fantuanTopicListEntity, time, status, error, cause);
                String errorUrl = null;
                // The URL is reported only when request info is available; otherwise null is
                // passed.
                if (getRequestInfo() != null) {
                    errorUrl = getRequestInfo().getUrl();
                }
                // Status and elapsed time are passed to the reporter as strings along with the
                // error text.
                BigDataErrorReporter.getInstance().reportError(error, errorUrl, String.valueOf(status), String.valueOf(time));
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object result, Throwable throwable) {
                super.onPostExecute(httpResponseObject, result, throwable);
            }
        });
    }


    public void setListener(TopicSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the host to receive the chosen topic with its list position, and the request
     * to close the list.
     */
    interface TopicSelectListener {
        void onTopicSelected(FantuanTopicListEntity.DataBean.TopicBean topic, int position);

        void onBack();
    }
}
