/*
 * Shows one user's works as a vertical list, optionally headed by an intro row, and fetches them
 * again on pull-to-refresh. The first works, intro and nick name come from the fragment arguments
 * and become ProductItem rows in mItems before the adapter is built over that list. A refresh
 * requests works by uuid, and replaceWorks rebuilds mItems and tells the adapter which ranges
 * changed. A scroll listener allows the pull gesture only when the list is not scrolling down, and
 * tapping a work opens the player page by its clip id.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.userhomepage.adapter.FantuanUserHomePageProductsListAdapter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示用户作品列表的fragment
 */
public class FantuanUserHomePageProductListFragment extends BaseFragment2 implements FantuanUserHomePageProductsListAdapter.ProductClickListener {
    /**
     * Argument keys read in onInitializeUI. BUNDLE_DATA must hold a serializable ArrayList of
     * WorksBean, and BUNDLE_UUID is sent as the uuid parameter when the list is fetched again.
     */
    public static final String BUNDLE_UUID = "bundle_uuid";
    public static final String BUNDLE_DATA = "bundle_data";
    public static final String BUNDLE_INTRO = "bundle_intro";
    public static final String BUNDLE_NICK_NAME = "bundle_nick_name";

    private String mUuid;
    private String mIntro;
    private String mNickName;

    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRvIndex;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    FrameLayout mLlEmpty;

    private FantuanUserHomePageProductsListAdapter mAdapter;
    /**
     * Rows in display order: at most one header at index 0, then one row per work. This is the
     * list handed to the adapter, so once the adapter exists, changes here are followed by notify
     * calls.
     */
    private List<ProductItem> mItems = new ArrayList<>();

    /**
     * One list row whose type selects the fields in use: TYPE_HEADER rows carry intro and
     * nickName, and TYPE_WORK rows carry work.
     */
    public static class ProductItem {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_WORK = 1;

        public int type;
        public WorksBean work;
        public String intro;
        public String nickName;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        this.mIntro = null;
        Bundle args = getArguments();

        if (args != null) {
            mUuid = args.getString(BUNDLE_UUID);
            ArrayList<WorksBean> worksBeans = (ArrayList<WorksBean>) args.getSerializable(BUNDLE_DATA);
            // A missing list is skipped here, and populateWorks ignores an empty one, so in both
            // cases mItems keeps its rows.
            if (worksBeans != null) {
                populateWorks(worksBeans);
            }
            this.mIntro = args.getString(BUNDLE_INTRO);
            this.mNickName = args.getString(BUNDLE_NICK_NAME);
            // Runs after populateWorks so the header goes ahead of the work rows. A null or empty
            // intro adds no header.
            addIntroHeader();
        }

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvIndex.setLayoutManager(layoutManager);

        mRvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling toward the end of the list (dy above zero) turns off nested scrolling
                // and the refresh gesture. Any zero or backward move turns both back on, so a pull
                // can start from the list again.
                if (dy > 0) {
                    if (mRvIndex != null && mRvIndex.isNestedScrollingEnabled()) {
                        mRvIndex.setNestedScrollingEnabled(false);
                    }
                    if (mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(false);
                    }
                } else {
                    if (mRvIndex != null && !mRvIndex.isNestedScrollingEnabled()) {
                        mRvIndex.setNestedScrollingEnabled(true);
                    }
                    if (!mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(true);
                    }
                }
            }
        });
        // 下拉刷新控件
        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        // A pull fetches works again, and onPostExecute of that request stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWorks();
            }
        });

        // Built after mItems is filled from the arguments, so the first layout shows the initial
        // rows without a notify call.
        mAdapter = new FantuanUserHomePageProductsListAdapter(getActivity(), mItems);
        mAdapter.setItemClickListener(this);
        mRvIndex.setAdapter(mAdapter);

    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // A downward scroll may have left nested scrolling off, so it is switched back on whenever
        // the page becomes visible.
        if (isVisibleToUser) {
            mRvIndex.setNestedScrollingEnabled(true);
        }
    }

    private void populateWorks(List<WorksBean> worksBeans) {
        // Null or empty input returns without clearing, so the current rows stay. Otherwise every
        // row, including any header, is replaced by one TYPE_WORK row per work, in input order.
        if (worksBeans == null || worksBeans.size() == 0) {
            return;
        }
        mItems.clear();
        for (WorksBean works : worksBeans) {
            ProductItem item = new ProductItem();
            item.type = ProductItem.TYPE_WORK;
            item.work = works;
            mItems.add(item);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_userhomepage_dynamic_list;
    }

    /**
     * 刷新作品列表
     */
    final void loadWorks() {
        ImgoHttpParams requestParams = new ImgoHttpParams();
        requestParams.put("uuid", mUuid);
        getTaskStarter().setCacheEnabled(true).get("https://homepage.video.example/ugc/getWorks", requestParams, new ImgoHttpCallBack<FantuanUserHomePageStarProductsResponse>() {
            @Override
            public void previewCache(FantuanUserHomePageStarProductsResponse data) {

            }

            @Override
            public void success(FantuanUserHomePageStarProductsResponse data) {
                handleResponse(data);
            }

            public void handleResponse(FantuanUserHomePageStarProductsResponse data) {
                // A missing or empty works list is ignored, so the rows already shown stay as they
                // are.
                if (data.data == null || data.data.works == null || data.data.works.size() == 0) {
                    return;
                }
                List<WorksBean> works = data.data.works;
                replaceWorks(works);
            }

            @Override
            public void failed(@Nullable FantuanUserHomePageStarProductsResponse output, int statusCode, int errorKind, @Nullable String desc, @Nullable Throwable tr) {
                // The URL comes from the trace object when there is one. Status code and error
                // kind are reported as strings before the base handling runs.
                String url = getTraceObject() != null ? getTraceObject().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(desc, url, String.valueOf(errorKind), String.valueOf(statusCode));
                super.failed(output, statusCode, errorKind, desc, tr);
            }

            @Override
            public void onPostExecute(HttpResponseObject ehro, FantuanUserHomePageStarProductsResponse output, Throwable tr) {
                super.onPostExecute(ehro, output, tr);
                // 下拉刷新控件
                if (mRefreshLayout != null) {
                    // Stops the refresh spinner when the request ends. The null check guards
                    // against the view having been unbound, which sets this field to null.
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Removes and reinserts every row instead of diffing, so the old count must be read before
     * clearing. Example: 3 old rows (header plus 2 works) and 4 new works with an intro give
     * notifyItemRangeRemoved(0, 3), then a header plus 4 works, then notifyItemRangeInserted(0,
     * 5).
     */
    private void replaceWorks(List<WorksBean> worksBeans) {
        int count = mItems.size();
        mItems.clear();
        mAdapter.notifyItemRangeRemoved(0, count);
        populateWorks(worksBeans);
        addIntroHeader();
        mAdapter.notifyItemRangeInserted(0, mItems.size());
    }

    /**
     * Puts a TYPE_HEADER row first when mIntro is non-empty. Both branches end with the header at
     * index 0, since adding to an empty list also lands there.
     */
    private void addIntroHeader() {
        if (!TextUtils.isEmpty(mIntro)) {
            ProductItem headerItem = new ProductItem();
            headerItem.type = ProductItem.TYPE_HEADER;
            headerItem.intro = mIntro;
            headerItem.nickName = mNickName;
            // 将intro item加到头部
            if (mItems.size() > 0) {
                mItems.add(0, headerItem);
            } else {
                mItems.add(headerItem);
            }
        }
    }


    @Override
    public void onProductClick(int position, WorksBean.DataBean work) {
        // Opens the player page with empty video and playlist ids and the clip id of the tapped
        // work.
        new RouterBuilder()
                .withPath("/mgtv/VodPlayerPageActivity")
                .withString("videoid", "")
                .withString("plid", "")
                .withString("clipid", work.clipId)
                .build().go(activity);
    }
}
