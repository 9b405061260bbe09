/*
 * Shows a paged, pull-to-refresh list of star entries and lets a logged-in user book or unbook
 * one. Every network action is posted as a Message and run from onHandleMessage: MSG_LOAD_LIST
 * fetches a page, MSG_BOOK_STAR sends the booking toggle, and MSG_REFRESH_ITEM redraws one row
 * after a toggle succeeds. The page counter and hasNext flag are shared between the first load,
 * pull-to-refresh and load-more, and initData resets both before a fresh load. List responses fill
 * starItems, and whether the list, the empty view or the no-network view shows depends on the
 * adapter's item count.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanSquareBookStarEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.square.adapter.FantuanStarAdapter;
import com.cyvenor.ui.fantuan.square.adapter.StarItem;
import com.cyvenor.ui.fantuan.square.view.FantuanSquareStarComingBottomOneView;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FantuanSquareStarFragment extends BaseFragment {

    /**
     * Message codes handled in onHandleMessage; for MSG_LOAD_LIST, arg1 of 1 means a refresh from
     * page one and 0 means load the next page.
     */
    public static final int MSG_LOAD_LIST = 1;
    public static final int MSG_BOOK_STAR = 2;
    public static final int MSG_REFRESH_ITEM = 3;
    /**
     * Number of entries asked for per request, sent as pageSize.
     */
    private static final int PAGE_SIZE = 10;
    LinearLayoutManagerWrapper layoutManager;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.player.R.id.tv_delete)
    TextView mNOContent;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(R.id.no_data)
    View mllEmpty;
    @BindView(R.id.rvStarComming)
    MGRecyclerView mRvStarComming;
    FantuanStarAdapter adapter;
    /**
     * Cleared when a response reports no further pages; getStarCommingList returns early while it
     * is false, so only initData's reset lets loading start again.
     */
    boolean hasNext = true;
    /**
     * Holds the rows shown by the adapter, which is built with this list; success appends one
     * StarItem per returned entry.
     */
    List<StarItem> starItems = new ArrayList<>();
    /**
     * Page number sent with the next list request; it is advanced as each request is sent, so
     * after the first load it already points at page 2.
     */
    private int page = 1;
    /**
     * Set by the host so the back button can notify it when this fragment sits inside
     * MainActivity.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener mainListener;


    public void setMainListener(FoldFantuanMainFragment.OnFragmentEventListener main) {
        mainListener = main;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_starcoming_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // With no connection only the no-network view is shown and nothing loads until that view
        // is tapped while a connection exists.
        super.onInitializeData(savedInstanceState);
        // network type 2: no connection
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                }
                initData();
            }
        });
    }

    @WithTryCatchRuntime
    private void initData() {
        // Resetting hasNext here is what lets a refresh run after the last page was reached.
        hasNext = true;
        page = 1;
        Message message = new Message();
        message.what = MSG_LOAD_LIST;
        // arg1 of 1 marks this as a refresh, so the page is forced to 1 and the adapter's old
        // items are reset on success.
        message.arg1 = 1;
        sendMessage(message);
    }


    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        mTitleBar.setTitleText(R.string.fantuan_star_comming_title);
        // The adapter gets starItems, the list that successful loads append to.
        adapter = new FantuanStarAdapter(starItems);
        // Booking clicks from a row's bottom view go through the message handler; arg1 carries the
        // row position used later to redraw that row.
        adapter.setBottomListener(new FantuanSquareStarComingBottomOneView.ItemClickListener() {
            @Override
            public void onItemClick(FantuanSquareStarListEntity.DataBean obj, int arg1, int arg2) {
                Message message = new Message();
                message.what = MSG_BOOK_STAR;
                message.obj = obj;
                message.arg1 = arg1;
                sendMessage(message);
            }
        });
        adapter.setStarItemListener(new FantuanStarAdapter.StarItemListener() {
            @Override
            public void onItemClick(StarItem bean, int position) {
                if (bean == null) {
                    return;
                }

                // The item's data is cast to DataBean, so every StarItem given to this adapter
                // must carry one; the click is reported with the global params plus the item's own
                // params, and only a non-empty jump target opens a page.
                FantuanSquareStarListEntity.DataBean data = (FantuanSquareStarListEntity.DataBean) bean.data;
                String params = GlobalConfig3.getInstance().otherParams + "&fpid=" + GlobalConfig3.getInstance().fpid;
                if (!TextUtils.isEmpty(data.params)) {
                    params += "&" + data.params;
                }
                EventClickData data1 = new EventClickData("fantuan", "120", params);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data1);
                if (!TextUtils.isEmpty(data.jump)) {
                    ImgoOpenActivity.open(AppContext.getContext(), data.jump);
                }
            }
        });

        layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvStarComming.setLayoutManager(layoutManager);
        mRvStarComming.setAdapter(adapter);
        // Load-more posts MSG_LOAD_LIST with arg1 0, so the current page counter is used without
        // resetting.
        mRvStarComming.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Message message = new Message();
                message.what = MSG_LOAD_LIST;
                message.arg1 = 0;
                sendMessage(message);
            }
        });

        mRvStarComming.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @WithTryCatchRuntime
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is switched back on only once scrolling stops with the first row
                // visible and its content top at or below the list top (top not negative).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0) {
                    CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null && holder.getContentView() != null && holder.getContentView().getTop() >= 0 && !mPtrFrameLayout.isEnabled()) {
                        mPtrFrameLayout.setEnabled(true);
                    }
                }
            }

            @Override
            @WithTryCatchRuntime
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int startPosition = layoutManager.findFirstVisibleItemPosition();
                int endPosition = layoutManager.findLastVisibleItemPosition();
                // Each visible row's bottom view recomputes its shadow and state on every scroll
                // step, since these depend on where the row is on screen.
                for (int i = startPosition; i <= endPosition; i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        FantuanSquareStarComingBottomOneView bottomView = itemView.findViewById(R.id.star_bottom);
                        if (bottomView != null) {
                            bottomView.setShadowState(bottomView);
                            bottomView.refreshState();
                        }
                    }
                }
                // Scrolling down the list turns pull-to-refresh off, so a pull gesture mid-list
                // cannot start a refresh; onScrollStateChanged turns it back on at the top.
                if (dy > 0) {
                    if (mPtrFrameLayout != null && mPtrFrameLayout.isEnabled()) {
                        mPtrFrameLayout.setEnabled(false);
                    }
                }
            }
        });

        // Horizontal drags are kept from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is scrolled to its start before reloading so the refreshed first page
                // is in view.
                if (adapter.getItemCount() > 0)
                    mRvStarComming.scrollToPosition(0);
                initData();
            }
        });


    }


    @WithTryCatchRuntime
    private void cancelRefresh() {
        // Ends the refresh animation only if one is running, so calling it after a load-more does
        // nothing.
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }


    @WithTryCatchRuntime
    private void getStarCommingList(boolean refresh) {

        // Once the last page is known, further load-more or refresh calls only stop the refresh
        // spinner.
        if (!hasNext) {
            cancelRefresh();
            return;
        }

        HttpParams params = new ImgoHttpParams();

        if (refresh) {
            page = 1;
        }
        // Post-increment sends the current page then advances it: a refresh sends page 1 and
        // leaves page at 2.
        params.put("page", page++);
        params.put("type", 0);
        params.put("pageSize", PAGE_SIZE);

        HttpTask task = getHttpTask();
        // A new task bound to this fragment's owner is built only when the base class has none.
        if (task == null) {
            task = new HttpTask(context, new HttpExecutor(), getTaskOwner());
        }
        task.setEnabled(true).startRequest("https://api.example/square/starList", params, new ImgoHttpCallBack<FantuanSquareStarListEntity>() {

            @Override
            public void success(FantuanSquareStarListEntity t) {
                if (adapter == null) {
                    return;
                }
                // The count before appending marks where the new rows start for the range
                // notification below.
                int oldCount = adapter.getItemCount();
                if (t != null && t.data != null && t.data.list != null && t.data.list.size() > 0) {
                    // Page statistics take the params of the first entry in the returned list.
                    BigDataStatistics.getInstance().setPageParams(pageName, t.data.list.get(0).params);
                    if (refresh) {
                        adapter.setComingTitle(t.data.comingTitle);
                        adapter.setLiveTitle(t.data.historyTitle);
                        // On refresh the adapter is reset and given new section titles before the
                        // new page is appended.
                        adapter.resetItems();
                    }
                    List<FantuanSquareStarListEntity.DataBean> list = t.data.list;
                    for (int i = 0; i < list.size(); i++) {
                        FantuanSquareStarListEntity.DataBean bean = list.get(i);
                        int type;
                        // liveState is mapped to a row type: 1 gives 0, 2 gives 1, 0 gives 2, and
                        // any other value falls back to 0; for example an entry with liveState 2
                        // is added as type 1.
                        switch (bean.liveState) {
                            case 1:
                                type = 0;
                                break;
                            case 2:
                                type = 1;
                                break;
                            case 0:
                                type = 2;
                                break;
                            default:
                                type = 0;
                                break;
                        }
                        starItems.add(new StarItem(type, list.get(i)));
                    }
                }
                // hasNext is true only when the response's hasNext equals 1; a response with no
                // data leaves the previous value.
                if (t != null && t.data != null) {
                    hasNext = t.data.hasNext == 1;
                }
                // A footer is added once there are no more pages.
                if (!hasNext) {
                    adapter.addFooter();
                }
                // A refresh redraws everything; a load-more notifies only the rows from oldCount
                // on, e.g. 10 old and 20 now notifies 10 rows from position 10.
                if (refresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeChanged(oldCount, adapter.getItemCount() - oldCount);
                }

                // The empty view and message follow the total item count, not just this response,
                // so an empty later page keeps the existing rows on screen.
                if (adapter.getItemCount() == 0) {
                    mllEmpty.setVisibility(View.VISIBLE);
                    mNOContent.setText(getString(R.string.fantuan_empty));
                } else {
                    mllEmpty.setVisibility(View.GONE);
                }
                // The no-network view left from an earlier failure is hidden once any rows exist.
                if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE && adapter.getItemCount() != 0) {
                    mNoNetwork.setVisibility(View.GONE);
                }
                cancelRefresh();
            }

            @Override
            public void previewCache(FantuanSquareStarListEntity t) {

            }

            ;

            @Override
            public void failed(@Nullable final FantuanSquareStarListEntity result, int what, int type, @Nullable String msg, @Nullable Throwable error) {
                ToastUtil.show(msg);
                cancelRefresh();
                String url = getRequest() == null ? null : getRequest().getUrl();
                // When nothing is loaded yet the failure is logged as a page error and replaces
                // the list with the no-network view (type 2 as in onInitializeData) or the empty
                // view; otherwise only a request error is logged and the loaded rows stay.
                if (adapter != null && adapter.getItemCount() == 0) {
                    BigDataErrorReporter.getInstance().reportPageError(msg, url, String.valueOf(type), String.valueOf(what));
                    if (NetworkObserver.getNetworkType() == 2) {
                        mNoNetwork.setVisibility(View.VISIBLE);
                    } else {
                        mllEmpty.setVisibility(View.VISIBLE);
                        mNOContent.setText(getString(R.string.fantuan_empty));
                    }
                } else {
                    BigDataErrorReporter.getInstance().reportRequestError(msg, url, String.valueOf(type), String.valueOf(what));
                }
            }

        });

    }


    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_LIST:
                // arg1 of 1 means a refresh; load-more sends 0.
                getStarCommingList(msg.arg1 == 1);
                break;
            case MSG_BOOK_STAR:
                getYuYue((FantuanSquareStarListEntity.DataBean) msg.obj, msg.arg1);
                break;
            case MSG_REFRESH_ITEM:
                // The position is checked against the item count, since the list may have changed
                // while the booking request ran; the "refresh_item" payload lets the adapter
                // redraw only part of the row.
                if (adapter != null && adapter.getItemCount() > msg.arg1) {
                    adapter.notifyItemChanged(msg.arg1, "refresh_item");
                }
            default:
                break;
        }
    }

    /**
     * Reports the click, then for a logged-in user sends a toggle request based on the entry's
     * current bookState and updates the entry on success; a logged-out user is sent to login
     * instead.
     */
    @WithTryCatchRuntime
    private void getYuYue(FantuanSquareStarListEntity.DataBean bean, int position) {

        String statName;
        // The click is reported as "116" when the entry is already booked (bookState 1) and as
        // "115" otherwise.
        if (bean != null && bean.bookState == 1) {
            statName = "116";
        } else {
            statName = "115";
        }
        String params = GlobalConfig3.getInstance().otherParams + "&fpid=" + GlobalConfig3.getInstance().fpid;

        if (bean != null && !TextUtils.isEmpty(bean.params)) {
            params += "&" + bean.params;
        }
        EventClickData data = new EventClickData("fantuan", statName, params);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);

        if (UserManager.isLogin()) {
            HttpParams params1 = new ImgoHttpParams();
            params1.put("", bean.id);
            // The state is read before the request and used in the callback, so the toggle
            // direction matches what was sent even if the bean changes meanwhile.
            int state = bean.bookState;
            // A bookState of 0 sends opType 1; any other state sends -1.
            if (state == 0) {
                params1.put("opType", 1);
            } else {
                params1.put("opType", -1);
            }
            HttpTask task = getHttpTask();
            if (task == null) {
                task = new HttpTask(context, new HttpExecutor(), getTaskOwner());
            }
            task.setEnabled(true).startRequest("https://api.example/square/bookStar", params1, new ImgoHttpCallBack<FantuanSquareBookStarEntity>() {

                @Override
                public void success(FantuanSquareBookStarEntity t) {
                    // The server's toast is shown for any response, but the entry is changed only
                    // when code is 200.
                    if (t != null) {
                        ToastUtils.show(t.toast);
                        if (t.code == 200) {
                            // A numeric bookNum moves by one with the toggle, e.g. "12" with state
                            // 0 becomes "13" and bookState 1; if bookNum is not numeric or cannot
                            // be parsed, only bookState flips.
                            if (NumberUtil.isNumber(bean.bookNum)) {
                                try {
                                    int count = Integer.parseInt(bean.bookNum);
                                    if (state == 0) {
                                        bean.bookNum = "" + (count + 1);
                                        bean.bookState = 1;
                                    } else {
                                        bean.bookNum = "" + (count - 1);
                                        bean.bookState = 0;
                                    }
                                } catch (NumberFormatException e) {
                                    if (state == 0) {
                                        bean.bookState = 1;
                                    } else {
                                        bean.bookState = 0;
                                    }
                                }
                            } else {
                                if (state == 0) {
                                    bean.bookState = 1;
                                } else {
                                    bean.bookState = 0;
                                }
                            }
                            // The row redraw is posted through the handler with the position
                            // captured at click time.
                            Message message = new Message();
                            message.what = MSG_REFRESH_ITEM;
                            message.arg1 = position;
                            sendMessage(message);
                        }

                    }
                }

                @Override
                public void previewCache(FantuanSquareBookStarEntity t) {

                }

                ;

                @Override
                public void failed(@Nullable final FantuanSquareBookStarEntity result, int what, int type, @Nullable String msg, @Nullable Throwable error) {
                    ToastUtil.show(msg);
                    String url = getRequest() == null ? null : getRequest().getUrl();

                    // A failed booking is always logged as a request error and leaves the entry
                    // unchanged.
                    BigDataErrorReporter.getInstance().reportRequestError(msg, url, String.valueOf(type), String.valueOf(what));
                }

            });
        } else {
            LoginEntry.showLoginFromPage(0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        // The error reporter's page extra is cleared before this page is reported and timing
        // starts.
        BigDataErrorReporter.getPageInfo().extra = "";
        reportPage("fantuan_starcenter", "0");
        trackEvent("7248", "");
        BigDataStatistics.getInstance().onPageStart();
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Page timing stops with the same event id that onResume tracked.
        BigDataStatistics.getInstance().onPageStop(pageName, "7248", "");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        BigDataStatistics.getInstance().onPageDestroy(pageName);
    }

    @OnClick({com.teltenix.R.id.ivLeft})
    @WithTryCatchRuntime
    public void onClick(View view) {
        if (view.getId() == com.teltenix.R.id.ivLeft) {
            // Outside MainActivity the back button closes the activity; inside it, the host
            // listener is told with code 0 and no bundle, and nothing happens if no listener is
            // set.
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else {
                if (mainListener != null) {
                    mainListener.onBundleReceived(0, null);
                }
            }
        }
    }


}
