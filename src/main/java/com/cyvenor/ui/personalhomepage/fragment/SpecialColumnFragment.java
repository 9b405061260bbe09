/*
 * Shows a paged list of column articles for the user whose id arrives in the arguments, loading 15
 * at a time over HTTP. Pull-to-refresh resets to page one and reaching the list end asks for the
 * next page. requestColumnList sends each request, and its callback either replaces or extends the
 * articles list that the adapter renders, setting hasMore from the size of the result. Becoming
 * visible, scrolling to rest and receiving data each lead to reportVisibleItems, which sends
 * exposure reports for the on-screen rows tagged with sourceType. Adapter clicks open an article,
 * toggle a praise or start sharing, and each click is reported.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.personalhomepage.ZlPraiseManager;
import com.cyvenor.ui.personalhomepage.adapter.UserhomepageListAdapter;
import com.cyvenor.ui.personalhomepage.entity.SpecialColumnListEntity;
import com.cyvenor.ui.personalhomepage.entity.SpecialColumnListEntity.DataBean.ListBean;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpecialColumnFragment extends BaseFragment2 {

    @BindView(R.id.llEmpty)
    RelativeLayout llEmpty;
    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView mEmptyTxt;
    UserhomepageListAdapter adapter;
    /**
     * Handed to the adapter in onInitializeData and afterwards only mutated in place (clear,
     * addAll), each change followed by an adapter notify.
     */
    List<ListBean> articles = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ZlPraiseManager praiseManager;
    /**
     * A page counts as full only at exactly this size, which is how hasMore is decided after each
     * load.
     */
    int pageSize = 15;
    /**
     * One-based page number; the load-more listener raises it before requesting, and a failed
     * load-more lowers it again.
     */
    int page = 1;
    boolean hasMore = true;
    private String artistId = null;
    /**
     * Exposure source tag read by reportVisibleItems: "1" after becoming visible, "2" when
     * scrolling stops, "3" after data arrives.
     */
    String sourceType;
    /**
     * Gates scroll-direction events and event counting; once onEventMessage sets it false, nothing
     * in this class sets it true again.
     */
    boolean trackingEnabled = true;
    /**
     * Counters of code-36 messages seen by onEventMessage, all of them and those with flag true,
     * used to decide whether to stop tracking.
     */
    private int eventCount = 0;
    private int flagCount = 0;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_personal_center_homepage;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            artistId = args.getString("bundle_uuid");
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Resetting to the first page makes handleResponse clear the list instead of appending.
        page = 1;
        requestColumnList();
        layoutManager = new LinearLayoutManager(getActivity());
        praiseManager = new ZlPraiseManager(getHttpTask());
        adapter = new UserhomepageListAdapter(mContext);
        adapter.setSpecialColumnList(articles);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);


        if (DeviceUtil.getUuid() != null && DeviceUtil.getUuid().equals(artistId)) {// 此处表示：自己访问自己的主页
            mEmptyTxt.setText(getString(com.rallerel.imgo.activity.R.string.fantuan_not_publish_zhuanlan));
        } else {
            mEmptyTxt.setText(getString(com.rallerel.imgo.activity.R.string.fantuan_empty));
        }

        mSwipeRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the current rows rather than add to them.
                page = 1;
                requestColumnList();
            }
        });

        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // When the last load was short or empty the page is not advanced and no request is
                // made.
                if (hasMore) {
                    page++;
                    requestColumnList();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!trackingEnabled) {
                    return;
                }
                // tell listeners which way the list is scrolling
                if (dy > 5) {
                    EventMessage coverFadeMessage = new EventMessage(36);
                    coverFadeMessage.subType = 3;
                    coverFadeMessage.flag = false;
                    sendEvent(coverFadeMessage);
                } else if (dy < -5) {
                    EventMessage coverFadeMessage = new EventMessage(36);
                    coverFadeMessage.subType = 3;
                    coverFadeMessage.flag = true;
                    sendEvent(coverFadeMessage);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a scroll coming to rest triggers a report, so rows passing by during a
                // fling are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sourceType = "2";
                    reportVisibleItems();
                }
            }
        });
        adapter.setOnSpecialColumnClickListener(new UserhomepageListAdapter.OnSpecialColumnClickListener() {
            @Override
            public void onSpecialColumnItemClick(ListBean columnBean, int type, int position) {
                // Stays null for click types without a case here; type 2 later gets "24", other
                // unhandled types are reported with a null pos.
                String pos = null;
                switch (type) {
                    case 1:
                        pos = "1";
                        break;
                    case 6:
                        pos = "23";
                        break;
                    case 3:
                        // Read before handlePraiseClick flips isPraise, so "6" marks a click on a
                        // row not yet praised and "7" one already praised.
                        pos = columnBean.isPraise ? "7" : "6";
                        handlePraiseClick(columnBean, position);
                        break;
                    case 4:
                        pos = "20";
                        // Without shareInfo nothing opens, yet the click is still reported with
                        // pos "20".
                        if (columnBean.shareInfo != null) {
                            ShareInfo shareInfo = new ShareInfo(columnBean.shareInfo.img, columnBean.shareInfo.title, columnBean.shareInfo.url, columnBean.shareInfo.desc);
                            shareInfo.setNeedReport(true).setReportFantuanPv(true);
                            if (AbroadConfig.getInstance().isAbroadMode()) {
                                shareInfo.setTypeList(new int[]{7, 1, 2, 3, 8, 5});
                            } else {
                                shareInfo.setTypeList(new int[]{0, 1, 2, 3, 4, 5});
                            }
                            MGShareActivity.goShare(getActivity(), shareInfo, 0, NewShareHelper.getInstance().createShareDialog(getActivity()));
                        }
                        break;
                    default:
                        break;
                }
                // only article clicks open the article page
                if (type == 1 || type == 2 || type == 6) {
                    if (pos == null) {
                        pos = "24";
                    }
                    String articleUrl = ColumArticleListEntity.appendArticleUrl(columnBean.articleUrl);
                    // An empty URL skips navigation but the click report below still goes out.
                    if (!TextUtils.isEmpty(articleUrl)) {
                        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", articleUrl).build().navigateFrom(mContext);
                    }
                }
                EventClickData data = new EventClickData();
                data.setPos(pos);
                data.setAct("columnist");
                BigDataReporter2.getInstance().reportClick(data);

            }
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // The null check covers calls before the views are bound; the report runs one second later
        // with source "1".
        if (isVisibleToUser && mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sourceType = "1";
                    reportVisibleItems();
                }
            }, 1000L);
        }
    }

    /**
     * Reports every row between the first and last visible positions, so rows still on screen are
     * reported again on each call; hasShow is set but not checked here. Example: positions 0 to 2
     * with sourceType "2" send three exposures, each with args like
     * "smod=26&stype=2&sids=<id>&url=<url>".
     */
    final void reportVisibleItems() {
        if (layoutManager == null || mRecyclerView == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Returns when nothing is visible (positions of -1) or when a visible position lies past
        // the end of articles.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition || lastVisiblePosition >= articles.size()) {
            return;
        }

        // The page id depends on whether artistId matches this device's uuid; TextUtils.equals
        // accepts null for either side.
        String pageId = TextUtils.equals(artistId, DeviceUtil.getUuid()) ? "7252" : "7253";

        for (int index = firstVisiblePosition; index <= lastVisiblePosition; index++) {
            ListBean bean = articles.get(index);
            String args = "smod=26&stype=" + sourceType + "&sids=" + bean.articleId + "&url=" + bean.articleUrl;
            if (!TextUtils.isEmpty(bean.params)) {
                args += "&params=" + bean.params;
            }
            bean.hasShow = true;
            BigDataReporter3.getInstance(mAppContext).reportExposure(pageId, "", "", "105", args);
        }
    }

    /**
     * Counts code-36 messages of category 1507328 whatever their subType. On the second one,
     * tracking stops if fewer than two had flag true, and the adapter's first-item margin is
     * switched off. Example: flags true then false give eventCount 2 and flagCount 1, so tracking
     * stops; two true flags keep it on, and since eventCount then passes 2 the check never fires
     * again.
     */
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int type = event.getCategory();
        int msgType = event.getEventCode();

        if (type == 1507328 && event instanceof EventMessage) {
            EventMessage emEvent = (EventMessage) event;
            if (msgType == 36) {
                if (!trackingEnabled) {
                    return;
                }
                eventCount++;
                if (emEvent.flag) {
                    flagCount++;
                }
                if (eventCount == 2 && flagCount < 2 && trackingEnabled) {
                    trackingEnabled = false;
                    if (adapter != null) {
                        adapter.setFirstItemMarginEnabled(trackingEnabled);
                    }
                }
            }
        }
    }


    @WithTryCatchRuntime
    final void handlePraiseClick(ListBean dataBean, int position) {
        // Without a login only the login screen opens and the row keeps its state.
        if (!UserManager.isLogin()) {
            LoginEntry.showDefaultLogin();
        } else {
            boolean result = praiseManager.requestCommonPraise(!dataBean.isPraise, String.valueOf(dataBean.articleId), "zl");
            // Local state changes only when requestCommonPraise returns true.
            if (result) {
                dataBean.isPraise = !dataBean.isPraise;
                String digg = dataBean.praiseNum;
                int diggcount = 1;
                try {
                    // Count rules: a number moves by one in the new direction ("9" unpraised
                    // becomes 8); an empty count becomes 1 when praised and 0 otherwise; text that
                    // does not parse becomes 0.
                    if (!TextUtils.isEmpty(digg)) {
                        diggcount = Integer.parseInt(digg);
                        if (dataBean.isPraise) {
                            diggcount += 1;
                        } else {
                            diggcount -= 1;
                        }
                    } else if (dataBean.isPraise) {
                        diggcount = 1;
                    } else {
                        diggcount = 0;
                    }
                } catch (NumberFormatException e) {
                    diggcount = 0;
                } finally {
                    // Zero or below is stored as an empty string, so "1" unpraised ends as "".
                    if (diggcount <= 0) {
                        dataBean.praiseNum = "";
                    } else {
                        dataBean.praiseNum = String.valueOf(diggcount);
                    }
                }
                // The "payload_digg" payload lets the adapter rebind just the praise part of the
                // row.
                adapter.notifyItemChanged(position, "payload_digg");
            }
        }

    }


    @WithTryCatchRuntime
    final void handleListPraise(List<ListBean> articles) {
        if (!UserManager.isLogin()) {
            return;
        }
        for (ListBean dataBean : articles) {
            dataBean.isPraise = praiseManager.isPraised(String.valueOf(dataBean.articleId));
        }
    }


    @WithTryCatchRuntime
    final void requestColumnList() {
        HttpTask httpTask = getHttpTask();
        if (httpTask == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", artistId);
        params.put("page", Integer.valueOf(page));
        params.put("pageSize", Integer.valueOf(pageSize));
        // Captured so the callback knows which page this response belongs to, even if page changes
        // before it returns.
        final int requestedPage = page;

        httpTask.setCacheable(true).startRequest("http://column.api.example/article/list", params, new ImgoHttpCallBack() {
            @Override
            public void onPostExecute(HttpResponseObject ro, Object responseObj, Throwable exception) {
                super.onPostExecute(ro, responseObj, exception);
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (exception != null && requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                // Runs after success and failure alike, so the refresh spinner stops either way.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void previewCache(Object previewData) {
                // handlePreview is empty, so cached preview data never reaches the list.
                handlePreview((SpecialColumnListEntity) previewData);
            }

            @Override
            public void success(Object responseObject) {
                handleResponse((SpecialColumnListEntity) responseObject);
            }

            public void handleResponse(SpecialColumnListEntity columnItem) {
                // True only for a non-null, non-empty list.
                boolean hasColumns = (columnItem != null && columnItem.data != null && columnItem.data.list != null && columnItem.data.list.size() > 0);
                if (page == 1) {
                    articles.clear();
                    adapter.notifyDataSetChanged();

                    // Sent on every first-page response, with flag telling whether any articles
                    // came back.
                    EventMessage coverFadeMessage = new EventMessage(36);
                    coverFadeMessage.subType = 2;
                    coverFadeMessage.flag = hasColumns;
                    sendEvent(coverFadeMessage);
                }

                if (hasColumns) {

                    handleListPraise(columnItem.data.list);
                    articles.addAll(columnItem.data.list);
                    adapter.notifyDataSetChanged();
                    // Example: 15 rows keep hasMore true and 9 rows set it false; a last page of
                    // exactly 15 leads to one more request, whose empty result sets it false.
                    if (columnItem.data.list.size() == pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // mVisible is inherited; the new rows are reported with source "3" one second
                    // later, and only while the fragment is visible.
                    if (mVisible && mRecyclerView != null) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sourceType = "3";
                                reportVisibleItems();
                            }
                        }, 1000L);
                    }
                } else {
                    hasMore = false;
                }

            }

            public void handlePreview(SpecialColumnListEntity previewData) {

            }
        });

    }

}
