/*
 * Shows a paged list of activities with pull-to-refresh and load-more, and falls back to one page
 * of recommended topics when the activity request returns nothing or fails on refresh or on an
 * empty list. onInitializeUI builds the adapter over the shared actItems list. getActList and
 * requestRecommendTopicList fill that list through their callbacks and the handleShow methods. The
 * fields page, hasMore, refreshing and topicsShown decide what the next request, load-more or
 * refresh does. Item clicks and visible topic rows are sent to the big-data reporters, and topic
 * rows are reported only once per topic bean through a flag on the bean.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.player.R;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanSquareActListEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.square.adapter.ActItem;
import com.cyvenor.ui.fantuan.square.adapter.FantuanActCentertListAdapter;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FantuanSquareActCenterFragment extends BaseFragment {

    /**
     * Key under which the first item's params are stored in BigDataStatistics on each successful
     * load; the page ends on pause and is cleared on destroy.
     */
    String pageName = getClass().getName();
    /**
     * Set from the response's hasNext; once false, getActList only completes the refresh until a
     * refresh resets it to true.
     */
    boolean hasMore = true;
    /**
     * Next page number to request. It is post-incremented when sent and decremented on failure, so
     * a failed page 2 request leaves page at 2 for the retry.
     */
    private int page = 1;

    FantuanActCentertListAdapter adapter;
    /**
     * Backing list shared with the adapter; every change here is followed by a notify call so the
     * RecyclerView stays consistent.
     */
    List<ActItem> actItems;

    @BindView(com.rallerel.imgo.activity.R.id.rvTopics)
    MGRecyclerView mRvTopics;

    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    private LinearLayoutManagerWrapper layoutManager;
    @BindView(com.rallerel.imgo.activity.R.id.no_data)
    View mllEmpty;
    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    CustomizeTitleBar mTitleBar;

    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;

    @BindView(R.id.tv_delete)
    TextView mNOContent;
    /**
     * True while the topic fallback is on screen; it blocks load-more so activity pages are not
     * appended beneath the topics.
     */
    boolean topicsShown;
    private FoldFantuanMainFragment.OnFragmentEventListener listener;
    /**
     * When a listener is set, topic clicks and the back button go to it instead of starting an
     * activity or finishing the host.
     */
    public void setListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.listener = listener;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // With network type 2 the no-network view is shown and nothing is loaded; tapping that
        // view retries once the type has changed.
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkObserver.getNetworkType() == 2)
                    return;
                initData();
            }
        });
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_fantuan_act_center_list;
    }

    /**
     * Resets paging and clears refreshing so a later topic fallback does not schedule a second
     * show report, then loads page 1 as a refresh.
     */
    @WithTryCatchRuntime
    final void initData() {
        hasMore = true;
        page = 1;
        refreshing = false;
        getActList(true);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        mTitleBar.setTitleText(com.rallerel.imgo.activity.R.string.fantuan_act_center_title);
        actItems = new ArrayList<>();
        topicsShown = false;
        adapter = new FantuanActCentertListAdapter(actItems);
        // Item type 0 carries an activity bean and type 1 a topic bean; other types are not
        // clickable here.
        adapter.setItemClickListener(new FantuanActCentertListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ActItem item, int position) {
                switch (item.type) {
                    case 0:
                        handleActClick(item, position);
                        break;
                    case 1:
                        handleTopicClick(item, position);
                        break;
                    default:
                }
            }
        });
        // Kept final so the scroll listener can ask it for the first visible position.
        final LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(mContext);
        wrapper.setOrientation(LinearLayoutManager.VERTICAL);
        mRvTopics.setLayoutManager(wrapper);
        mRvTopics.setAdapter(adapter);
        mRvTopics.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging only applies to activities; the topic fallback is a single page.
                if (topicsShown)
                    return;
                getActList(false);
            }
        });
        // Pull-to-refresh is turned off on any downward scroll (dy > 0). It is turned back on only
        // when scrolling stops with item 0 visible and its top at or below the list's top edge, so
        // a pull cannot start mid-list.
        mRvTopics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @WithTryCatchRuntime
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each time scrolling settles, the newly visible topics are reported with
                    // stype 2.
                    sendShowEvent(2);
                    int firstPos = wrapper.findFirstVisibleItemPosition();
                    if (firstPos == 0) {
                        CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                        if (holder != null && holder.getContentView() != null && holder.getContentView().getTop() >= 0) {
                            if (!mPtrFrameLayout.isEnabled())
                                mPtrFrameLayout.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && mPtrFrameLayout != null && mPtrFrameLayout.isEnabled()) {
                    mPtrFrameLayout.setEnabled(false);
                }
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the refresh so a topic fallback reached from it re-sends the show report;
                // getActList(true) resets page and hasMore.
                refreshing = true;
                getActList(true);
            }
        });
    }

    /**
     * The message obj carries the stype Integer that is passed on to sendShowEvent.
     */
    private static final int MSG_SHOW_EVENT = 0x12;

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_EVENT:
                sendShowEvent((Integer) msg.obj);
                break;
            default:
        }
    }

    /**
     * Limits the one-second retries that sendShowEvent schedules while no row is laid out yet;
     * with maxRetry 10 at most ten are sent while retryCount stays below it.
     */
    public int retryCount = 0;
    public int maxRetry = 10;

    @WithTryCatchRuntime
    public void sendShowEvent(int stype) {
        if (mRvTopics == null)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvTopics.getLayoutManager();
        if (layoutManager == null)
            return;
        StringBuilder ids = new StringBuilder();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        // Both positions are -1 when no row is laid out yet. Only the stype 1 report from onResume
        // is retried, one second later.
        if (lastPos == firstPos && firstPos == -1 && stype == 1 && retryCount < maxRetry) {
            retryCount++;
            sendMessageDelayed(MSG_SHOW_EVENT, (Integer) 1, 1000);
            return;
        }
        if (firstPos < 0 || lastPos < 0)
            return;
        firstPos = firstPos >= 0 ? firstPos : 0;
        // A last position past the end of actItems would make get throw, so the whole report is
        // skipped rather than trimmed.
        if (lastPos >= actItems.size()) {
            return;
        }
        for (int i = firstPos; i <= lastPos; i++) {
            ActItem item = actItems.get(i);
            if (item == null)
                continue;
            if (item.type != 1)
                continue;
            FantuanTopicListEntity.DataBean.TopicBean topic = (FantuanTopicListEntity.DataBean.TopicBean) item.data;
            if (topic.hasReportShow)
                continue;
            // The last visible row counts only if at least 130 pixels of its content are visible.
            // A partly shown row stays unreported so a later idle scroll can pick it up.
            if (i == lastPos) {
                CommonViewHolder viewHolder = (CommonViewHolder) mRvTopics.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    View view = viewHolder.getContentView();
                    Rect r = new Rect();
                    view.getLocalVisibleRect(r);
                    if (r.bottom - r.top < 130)
                        continue;
                }
            }
            // The flag is set on the topic bean itself, so a topic is reported once per bean; a
            // reload with new beans makes it reportable again.
            topic.hasReportShow = true;
            if (ids.length() != 0) {
                ids.append(",");
            }
            ids.append("stype=").append(stype).append("&smod=13&").append(topic.params);
        }
        if (ids.length() != 0) {
            BigDataReporter3.getInstance(AppContext.getContext()).reportShow(GlobalConfig3.getInstance().currentPageId, "", "", "105", ids.toString());
        }
    }

    @WithTryCatchRuntime
    final void handleActClick(ActItem item, int pos) {
        FantuanSquareActListEntity.DataBean act = (FantuanSquareActListEntity.DataBean) item.data;
        if (act == null)
            return;
        StringBuilder params = new StringBuilder();
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&fpid=").append(GlobalConfig3.getInstance().fpid);
        params.append(act.params);
        params.append("&itemid=").append(pos + 1);
        params.append("&url=").append(Uri.encode(act.jump));
        params.append("&name=").append(act.name);
        EventClickData data = new EventClickData("fantuan", "62", params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
        ImgoOpenActivity.open(AppContext.getContext(), act.jump);
    }

    @WithTryCatchRuntime
    final void handleTopicClick(ActItem item, int pos) {
        FantuanTopicListEntity.DataBean.TopicBean topic = (FantuanTopicListEntity.DataBean.TopicBean) item.data;
        if (topic == null)
            return;
        StringBuilder params = new StringBuilder();
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&fpid=").append(GlobalConfig3.getInstance().fpid);
        params.append("&itemid=").append(pos + 1);
        params.append("&topicid=").append(topic.topicId);
        params.append("&tcont=").append(topic.title);
        EventClickData data = new EventClickData("fantuan", "64", params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_HOT_TOPIC_ID", topic.topicId);
            bundle.putString("KEY_HOT_TOPIC_TITLE", topic.title);
            listener.onBundleReceived(6, bundle);
        } else {
            FantuanTopicDetailActivity.start(getContext(), topic.topicId, topic.title);
        }
    }

    @WithTryCatchRuntime
    final void showGlobalEmpty() {
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
            return;
        }
        if (mllEmpty != null && mllEmpty.getVisibility() != View.VISIBLE) {
            mllEmpty.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void hideGlobalEmpty() {
        if (mllEmpty != null && mllEmpty.getVisibility() == View.VISIBLE) {
            mllEmpty.setVisibility(View.GONE);
        }
    }

    boolean refreshing = false;

    @WithTryCatchRuntime
    final void cancelRefresh() {
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @WithTryCatchRuntime
    final void handleShowActList(List<FantuanSquareActListEntity.DataBean> list, boolean isRefresh) {
        if (actItems == null || adapter == null)
            return;
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        if (isRefresh) {
            actItems.clear();
            adapter.notifyDataSetChanged();
            if (mllEmpty != null && mllEmpty.getVisibility() == View.VISIBLE)
                mllEmpty.setVisibility(View.GONE);
        }
        if (list.size() > 0) {
            // Activity data replacing a topic fallback turns load-more back on.
            topicsShown = false;
            hideGlobalEmpty();
            int size = actItems.size();
            for (FantuanSquareActListEntity.DataBean bean : list) {
                actItems.add(new ActItem(0, bean));
            }
            adapter.notifyItemRangeInserted(size, actItems.size() - size);
        }
    }

    @WithTryCatchRuntime
    final void handleShowHotTopicList(FantuanTopicListEntity fantuanTopicListEntity) {
        if (adapter == null || actItems == null)
            return;
        actItems.clear();
        adapter.notifyDataSetChanged();
        if (fantuanTopicListEntity.data.list.size() > 0) {
            hideGlobalEmpty();
            actItems.add(new ActItem(3));
            actItems.add(new ActItem(2));
            topicsShown = true;
        } else {
            topicsShown = false;
            showGlobalEmpty();
        }
        // The cap of ten matches the pageSize of 10 sent by requestRecommendTopicList.
        for (int i = 0; i < 10 && i < fantuanTopicListEntity.data.list.size(); i++) {
            FantuanTopicListEntity.DataBean.TopicBean tb = fantuanTopicListEntity.data.list.get(i);
            actItems.add(new ActItem(1, tb));
        }
        actItems.add(new ActItem(256));
        adapter.notifyDataSetChanged();
        // 重新上报topic 浏览
        if (refreshing) {
            // After a pull refresh the topic beans are new, so an stype 3 show report is scheduled
            // one second later, once the rows are laid out.
            refreshing = false;
            sendMessageDelayed(MSG_SHOW_EVENT, (Integer) 3, 1000);
        }
    }

    @WithTryCatchRuntime
    final void getActList(final boolean refresh) {
        HttpParams params = new ImgoHttpParams();
        if (refresh) {
            page = 1;
            hasMore = true;
        }
        if (!hasMore) {
            cancelRefresh();
            return;
        }
        // Post-increment: page 1 is sent and page becomes 2 for the next load-more.
        params.put("page", page++);
        params.put("pageSize", 10);
        HttpTask lastTask = getHttpTask();
        if (lastTask == null) {
            lastTask = new HttpTask(mContext, new HttpExecutor(), getLoadingDialog());
        }
        lastTask.setShowLoading(true)
                .request("https://api.example/square/activityList", params, new ImgoHttpCallBack<FantuanSquareActListEntity>() {
                    @Override
                    public void handlePreview(FantuanSquareActListEntity fantuanSquareActListEntity) {

                    }

                    @Override
                    public void handleSuccess(FantuanSquareActListEntity fantuanSquareActListEntity) {
                        if (fantuanSquareActListEntity != null
                                && fantuanSquareActListEntity.data != null
                                && fantuanSquareActListEntity.data.list != null
                                && fantuanSquareActListEntity.data.list.size() > 0) {
                            BigDataStatistics.getInstance().putPageParams(pageName, fantuanSquareActListEntity.data.list.get(0).params);
                            // Only a hasNext of 1 keeps paging open; any other value ends it and
                            // appends the adapter's bottom item.
                            hasMore = fantuanSquareActListEntity.data.hasNext == 1;
                            handleShowActList(fantuanSquareActListEntity.data.list, refresh);
                            if (!hasMore)
                                adapter.addBottomItem();
                        } else {
                            // && binds tighter than ||, so the fallback runs when the list is
                            // empty or on any refresh. An empty refresh response therefore shows
                            // recommended topics.
                            if (actItems != null && actItems.size() <= 0 || refresh) {
                                requestRecommendTopicList();
                            }
                        }
                        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE && adapter.getItemCount() != 0)
                            mNoNetwork.setVisibility(View.GONE);
                        cancelRefresh();
                    }

                    public void handleFailure(@Nullable FantuanSquareActListEntity fantuanSquareActListEntity, int subtypeCode, int requestId, @Nullable String msg, @Nullable Throwable throwable) {
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                        ToastUtil.show(msg);
                        cancelRefresh();
                        String url = null;
                        if (getTraceObject() != null) {
                            url = getTraceObject().getUrl();
                        }
                        // With nothing on screen the failure is reported as an empty-page error
                        // and the empty text is set; otherwise it is reported as an ordinary
                        // error.
                        if (adapter != null && adapter.getItemCount() == 0) {
                            BigDataErrorReporter.getInstance().reportEmptyError(msg, url, String.valueOf(requestId), String.valueOf(subtypeCode));
                            mNOContent.setText(getString(com.rallerel.imgo.activity.R.string.fantuan_empty));
                        } else {
                            BigDataErrorReporter.getInstance().reportError(msg, url, String.valueOf(requestId), String.valueOf(subtypeCode));
                        }
                        // Same rule as on success: fall back to topics when the list is empty or
                        // this was a refresh.
                        if (actItems != null && actItems.size() <= 0 || refresh) {
                            requestRecommendTopicList();
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    final void requestRecommendTopicList() {
        HttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("pageSize", 10);
        HttpTask lastTask = getHttpTask();
        if (lastTask == null) {
            lastTask = new HttpTask(mContext, new HttpExecutor(), getLoadingDialog());
        }
        lastTask
                .setShowLoading(true)
                .request("https://api.example/topic/list", params, new ImgoHttpCallBack<FantuanTopicListEntity>() {
                    @Override
                    public void handlePreview(FantuanTopicListEntity fantuanTopicListEntity) {

                    }

                    @Override
                    public void handleSuccess(FantuanTopicListEntity fantuanTopicListEntity) {
                        if (fantuanTopicListEntity != null
                                && fantuanTopicListEntity.data != null
                                && fantuanTopicListEntity.data.list != null
                                && fantuanTopicListEntity.data.list.size() > 0) {
                            BigDataStatistics.getInstance().putPageParams(pageName, fantuanTopicListEntity.data.list.get(0).params);
                            handleShowHotTopicList(fantuanTopicListEntity);
                        }
                        // Shows the empty view if the adapter is still empty after the response,
                        // including when the response held no topics.
                        if (adapter != null && adapter.getItemCount() == 0)
                            showGlobalEmpty();
                        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE && adapter.getItemCount() != 0)
                            mNoNetwork.setVisibility(View.GONE);
                        cancelRefresh();
                    }

                    // A failure leaves the current items in place; only an empty adapter gets the
                    // empty view and the empty-error report.
                    public void handleFailure(@Nullable FantuanTopicListEntity fantuanTopicListEntity, int subtypeCode, int requestId, @Nullable String msg, @Nullable Throwable throwable) {
                        ToastUtil.show(msg);
                        cancelRefresh();
                        String url = null;
                        if (getTraceObject() != null) {
                            url = getTraceObject().getUrl();
                        }
                        if (adapter != null && adapter.getItemCount() == 0) {
                            BigDataErrorReporter.getInstance().reportEmptyError(msg, url, String.valueOf(requestId), String.valueOf(subtypeCode));
                            showGlobalEmpty();
                        } else {
                            BigDataErrorReporter.getInstance().reportError(msg, url, String.valueOf(requestId), String.valueOf(subtypeCode));
                        }
                    }
                });
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Marks the error module, reports the page and starts the statistics page. The stype 1
        // show report is delayed one second because the rows may not be laid out yet on resume.
        super.onResume();
        BigDataErrorReporter.getCurrent().currentModule = "fantuan";
        reportPage("fantuan_actcenter", "0");
        trackEvent("7249", "");
        BigDataStatistics.getInstance().startPage();
        sendMessageDelayed(MSG_SHOW_EVENT, (Integer) 1, 1000);
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Ends the statistics page that onResume started, under the same event code 7249.
        BigDataStatistics.getInstance().endPage(pageName, "7249", "");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        BigDataStatistics.getInstance().clearPage(pageName);
    }

    @OnClick({com.teltenix.R.id.ivLeft})
    @WithTryCatchRuntime
    public void onClick(View v) {
        // Outside MainActivity the back button finishes the host activity; inside it, event 0 goes
        // to the listener, if one is set.
        if (v.getId() == com.teltenix.R.id.ivLeft) {
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else {
                if (listener != null)
                    listener.onBundleReceived(0, null);
            }
        }
    }
}
