/*
 * Shows a paged list of recommended fantuan accounts in a pull-to-refresh recycler view, and lets
 * the user open an account's homepage or follow it. reloadFirstPage loads page 1 when data is
 * first initialised, on refresh and on login. loadNextPage appends later pages, and page and
 * hasMoreData are shared with the refresh and load-more listener classes. A successful follow
 * updates the matching row and is posted as a code 4 event, which onEventMessage applies to rows.
 * Visible rows are reported as exposed, each row at most once, when the fragment becomes visible,
 * after page 1 arrives and when scrolling stops.
 */
package com.cyvenor.ui.fantuan.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.search.adapter.FantuanRecommendListAdapter;
import com.cyvenor.ui.fantuan.search.entity.FantuanRecommendResponse;
import com.cyvenor.ui.fantuan.search.entity.FantuanRecommendResponse.DataBean;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FantuanSearchRecommendListFragment extends BaseFragment2 implements FantuanRecommendListAdapter.RecommendActionListener {
    @BindView(R.id.recyclerView)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Argument key holding the list type; its value is sent as the request's type parameter and
     * decides which variant reportExposure reports.
     */
    public static final String TYPE_KEY = "bundle_key_type";
    public static final String TYPE_VALUE_2 = "2";
    public static final String TYPE_VALUE_3 = "3";

    private String type;

    private FantuanRecommendListAdapter adapter;
    /**
     * Rows backing the adapter: reloadFirstPage swaps in the response's list, next pages and the
     * end marker are appended to it, and follow success and code 4 events look rows up in it by
     * fantuanId.
     */
    private List<FantuanRecommendResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Starts at 1. loadNextPage increments it before requesting and takes it back on failure, so
     * a failed page is asked for again. Pull-to-refresh resets it to 1.
     */
    int page = 1;
    /**
     * Gate for load-more. It is cleared while a next-page request runs and after an empty page,
     * and is set true when a non-empty page arrives or a next-page request fails.
     */
    boolean hasMoreData;
    /**
     * Keeps the end marker to a single row however many empty next pages arrive.
     */
    private boolean endBeanAdded = false; //是否已加 尾部
    /**
     * Last value passed to onVisibleChanged; a new page 1 only triggers an exposure report while
     * it is true.
     */
    private boolean visible;

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        if (visible) {
            // Reports the rows on screen each time the fragment is shown; rows already reported
            // are skipped inside reportExposure.
            reportExposure(1);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Without arguments type stays null, and reportExposure then reports the "3" variant.
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
        }
        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        // The companion listener classes reset or advance page and hasMoreData on this fragment
        // directly, so those fields stay package-visible.
        mRefreshLayout.setOnRefreshListener(new FantuanSearchRecommendListFragment$3(this));
        // reportExposure casts the layout manager to LinearLayoutManager, so changing it here
        // needs a matching change there.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingData(new FantuanSearchRecommendListFragment$4(this));
        adapter = new FantuanRecommendListAdapter(getActivity(), dataList);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(scrollListener);
        // Registered here and removed in onDestroy; the pair must stay matched or the listener
        // stays registered after the fragment is destroyed.
        UserManager.getInstance().addListener(loginStateListener);

        // Makes this fragment the adapter's RecommendActionListener, whose onItemClick and
        // onJoinClick are implemented below.
        adapter.setListener(this);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        reloadFirstPage();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(loginStateListener);
    }

    /**
     * Reloads page 1 on any user change that leaves someone logged in; a change to logged out
     * leaves the current rows untouched.
     */
    private UserManager.UserStateListener loginStateListener = new UserManager.UserStateListener() {
        @Override
        public void onUserChanged(@Nullable UserInfo userInfo) {
            if (UserManager.isLogin()) {
                reloadFirstPage();
            }
        }
    };

    /**
     * Appends page + 1. hasMoreData is cleared before the request, so load-more cannot start a
     * second request meanwhile. A non-empty page or a failure sets it again.
     */
    final void loadNextPage() {
        post(new EventMessage(16));
        page = page + 1;
        hasMoreData = false;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("type", type);
        params.put("page", page);
        // previewCache does nothing, so cached data is never shown ahead of the response; rows
        // change only in success.
        newRequest().enableCache(true).get("https://recommend.example/fantuan/recommendList", params, new ImgoHttpCallBack<FantuanRecommendResponse>() {
            @Override
            public void previewCache(FantuanRecommendResponse data) {
            }

            @Override
            public void success(FantuanRecommendResponse data) {
                if (data.data == null || data.data.size() == 0) {
                    hasMoreData = false;
                    // The marker is added only once per load cycle and only below existing rows,
                    // e.g. with 20 rows an empty page inserts the end bean at index 20 and
                    // notifies one insertion there.
                    if (!endBeanAdded && adapter.getCount() > 0) {
                        endBeanAdded = true; //add endBean
                        int size = dataList.size();
                        DataBean endBean = new DataBean();
                        endBean.isEndBean = true;
                        dataList.add(size, endBean);
                        adapter.notifyItemRangeInserted(size, 1);
                    }
                } else {
                    // Only the new range is notified, e.g. 20 existing rows plus a page of 10
                    // notifies positions 20 to 29.
                    int sizeBefore = dataList.size();
                    dataList.addAll(data.data);
                    adapter.notifyItemRangeInserted(sizeBefore, data.data.size());
                    hasMoreData = true;
                }
            }

            @Override
            public void failed(FantuanRecommendResponse data, int status, int errCode, String message, Throwable tr) {
                super.failed(data, status, errCode, message, tr);
                page = page - 1;
                hasMoreData = true;
                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().report(message, url, String.valueOf(errCode), String.valueOf(status));
            }
        });
    }

    /**
     * Replaces the rows with page 1. Clearing endBeanAdded lets a later empty page add
     * the marker again. An empty response keeps the old rows.
     */
    final void reloadFirstPage() {
        endBeanAdded = false;
        page = 1;
        post(new EventMessage(16));
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("type", type);
        params.put("page", page);
        newRequest().enableCache(true).get("https://recommend.example/fantuan/recommendList", params, new ImgoHttpCallBack<FantuanRecommendResponse>() {
            @Override
            public void previewCache(FantuanRecommendResponse data) {
            }

            @Override
            public void success(FantuanRecommendResponse data) {
                // hasMoreData goes false, so load-more stays off until a later page 1 comes back
                // non-empty.
                if (data.data == null || data.data.size() == 0) {
                    hasMoreData = false;
                } else {
                    // The list reference is replaced rather than cleared, so later appends and
                    // lookups work on the response's list, and an end marker from earlier pages
                    // goes with the old list.
                    dataList = data.data;
                    adapter.setItems(dataList);
                    adapter.notifyDataSetChanged();
                    hasMoreData = true;
                    if (visible) {
                        // Posting waits for the recycler view to lay out the new rows, so the
                        // visible positions read by reportExposure belong to the new data.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                reportExposure(1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject executor, Object response, Throwable tr) {
                super.onPostExecute(executor, response, tr);
                // Stops the pull-to-refresh spinner for this request; the null check covers a view
                // that has been unbound.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(FantuanRecommendResponse data, int status, int errCode, String message, Throwable tr) {
                super.failed(data, status, errCode, message, tr);
                // A failed page 1 leaves the rows and hasMoreData unchanged; only the page reset
                // made before the request remains.
                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().report(message, url, String.valueOf(errCode), String.valueOf(status));
            }
        });
    }

    /**
     * Reports exposure with stype 2 each time scrolling comes to rest; rows passed over mid-scroll
     * are reported only if they are still on screen then.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure(2);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onItemClick(int position, DataBean bean) {
        // Click report with vtype 8: params are fpn and fpid from the global page config followed
        // by the row's own params string, e.g. fpn=A&fpid=B&<row params>.
        String vtype = "8";
        String params = "fpn=" + GlobalConfig3.getInstance().pageName + "&fpid=" + GlobalConfig3.getInstance().pageId + "&" + bean.params;
        EventClickData eventClickData = new EventClickData("fantuan", vtype, params);
        BigDataReporter2.getInstance(AppContext.getContext()).report(eventClickData);

        // For channel 7204 or 7203 the global fromType is set to 300 before the homepage opens;
        // other channels leave it unchanged.
        if ("7204".equals(GlobalConfig3.getInstance().channelId) || "7203".equals(GlobalConfig3.getInstance().channelId)) {
            GlobalConfig3.getInstance().fromType = "300";
        }

        FantuanUserHomepageActivity.startHomepageSimple(getActivity(), bean.fantuanId, bean.accountType, null);
    }

    @Override
    public void onJoinClick(int position, DataBean bean) {
        // isJoin is set to 1 by a successful follow, so that state only opens the homepage, with
        // no click report; any other value reports vtype 25 and follows.
        if (bean.isJoin == 1) { //进入主页
            if ("7204".equals(GlobalConfig3.getInstance().channelId) || "7203".equals(GlobalConfig3.getInstance().channelId)) {
                GlobalConfig3.getInstance().fromType = "300";
            }
            FantuanUserHomepageActivity.startHomepageSimple(getActivity(), bean.fantuanId, bean.accountType, null);
        } else { //点击 关注
            String vtype = "25";
            String params = "fpn=" + GlobalConfig3.getInstance().pageName + "&fpid=" + GlobalConfig3.getInstance().pageId + "&" + bean.params;
            EventClickData eventClickData = new EventClickData("fantuan", vtype, params);
            BigDataReporter2.getInstance(AppContext.getContext()).report(eventClickData);
            followArtist(bean.fantuanId, position);
        }
    }

    private void followArtist(final String artistId, final int position) {
        // Without login no request is sent: a toast shows, the login page opens, and the row stays
        // unchanged.
        if (!UserManager.isLogin()) { //未登录，跳转登录
            ToastUtil.show(com.rallerel.imgo.activity.R.string.toast_follow_needlogin);
            LoginEntry.showLoginFromPage(8100);
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUuid());
        params.put("artistId", artistId);
        newRequest().enableCache(true).get("https://follow.example/fans/addFollow", params, new ImgoHttpCallBack<JsonEntity>() {
            @Override
            public void previewCache(JsonEntity data) {
            }

            @Override
            public void success(JsonEntity data) {
                // Marks the current row with the followed id as joined. It then broadcasts type 4
                // with joined true so other lists update the same id.
                for (int i = 0; i < dataList.size(); i++) {
                    DataBean targetBean = dataList.get(i);
                    // Only the first row with that id is updated; null rows and a null id are
                    // skipped.
                    if (targetBean != null && artistId != null && artistId.equals(targetBean.fantuanId)) {
                        targetBean.isJoin = 1;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                EventMessage eventMessage = new EventMessage(4);
                eventMessage.joined = true;
                eventMessage.targetId = artistId;
                post(eventMessage);
            }

            @Override
            public void failed(JsonEntity data, int status, int errCode, String message, Throwable tr) {
                // A failed follow only reports the error; isJoin keeps its old value and no event
                // is posted.
                super.failed(data, status, errCode, message, tr);

                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().report(message, url, String.valueOf(errCode), String.valueOf(status));
            }
        });
    }

    /**
     * stype = 1：加载时上报；2：滚动时上报
     *
     * @param stype
     */
    public void reportExposure(int stype) {
        // Skips when the activity is gone or finishing or the view is unbound, since the layout
        // manager and rows may not be usable then.
        if (getActivity() == null || getActivity().isFinishing() || mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int aFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int aLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        List<DataBean> datas = adapter.getItems();
        // -1 means no row is on screen; a last position past the item list stops the whole report
        // instead of trimming the range.
        if (aFirstVisibleItemPosition == -1 || aLastVisibleItemPosition >= datas.size()) {
            return;
        }
        StringBuilder exposureValue = new StringBuilder();
        DataBean infoData;
        for (int i = aFirstVisibleItemPosition; i <= aLastVisibleItemPosition; i++) {
            infoData = datas.get(i);
            // hasReportShow makes each row object report at most once, so a row scrolled back into
            // view is not sent again.
            if (null != infoData && !infoData.hasReportShow) {
                infoData.hasReportShow = true;
                if (exposureValue.length() != 0) {
                    exposureValue.append(",");
                }
                // Entries are comma-joined, e.g. rows 3 and 4 newly seen on an idle scroll give
                // pos=3&stype=2&smod=1&<params>,pos=4&stype=2&smod=1&<params>.
                exposureValue.append("pos=").append(i).append("&stype=").append(stype).append("&smod=1").append("&").append(infoData.params);
            }
        }
        if (exposureValue.length() != 0) {
            // Sent only when at least one row was newly marked, so repeated idle scrolls over the
            // same rows send nothing; the second argument is "2" for TYPE_VALUE_2 lists and "3"
            // otherwise.
            BigDataReporter3.getInstance(pageContext).report("7205"
                    , TextUtils.equals(TYPE_VALUE_2, type) ? "2" : "3"
                    , ""
                    , "105"
                    , exposureValue.toString()
            );
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int eventType = event.getEventCode();
        // Only category 1507328 EventMessage instances are handled, and among them only code 4,
        // the follow-state sync that followArtist also posts.
        if (event.getCategory() == 1507328 && event instanceof EventMessage) {
            EventMessage eventMessage = (EventMessage) event;
            if (eventType == 4) { //同步各列表页的关注状态
                String followedFantuanId = eventMessage.targetId;
                for (int i = 0; i < dataList.size(); i++) {
                    DataBean recommendBean = dataList.get(i);
                    if (recommendBean.fantuanId != null && recommendBean.fantuanId.equals(followedFantuanId)) {
                        // joined true sets isJoin to 1 and false sets it back to 0; only the first
                        // matching row changes.
                        recommendBean.isJoin = eventMessage.joined ? 1 : 0;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_search_recommend_list;
    }

}
