/*
 * Shows search results for a keyword taken from the fragment arguments, with optional filter rows,
 * an empty view and a recommendation grid below. doSearch resets state and calls requestSearch,
 * whose success callback fills the result adapter, rebuilds the filter rows from filterBeans and
 * then starts the recommendation request. Scrolling to the end calls requestLoadMore for the next
 * page. A filter change reaches the fragment as message 16, which searches again with the chosen
 * values. Exposure entries for visible items are gathered in visibleRenderData and sent through
 * exposureHandler as message 17.
 */
package com.cyvenor.ui.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.imgo.widget.indicator.base.IndicatorListener;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.SearchEventReporter;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.NewSearchResultEntity;
import com.cyvenor.net.entity.SearchGuessYouLikeEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.reporter.data.pv.lob.SearchPvLob;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.adapter.SearchFilterTabAdapter;
import com.cyvenor.ui.search.adapter.SearchGuessYouLikeAdapter;
import com.cyvenor.ui.search.adapter.SearchResultAdapter;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultFilterBean;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment2 {

    /**
     * Message codes: 1 ends the load-more guard, 16 re-runs the search after a filter change and
     * 17 triggers an exposure report. The listeners in this package post 16 and 17 as bare
     * numbers, so these values must stay in step with them.
     */
    private static final int MSG_CLEAR_LOADING = 1;
    private static final int MSG_FILTER_CHANGED = 16;
    private static final int MSG_REPORT_EXPOSURE = 17;

    /**
     * Delays in milliseconds. 150 matches the delay the render listener passes as a literal, and
     * onResume waits SCROLL_DELAY before it reports.
     */
    private static final int EXPOSURE_DELAY = 150;
    private static final int SCROLL_DELAY = 100;

    /**
     * Layer states for showContentLayer; any other value leaves the views as they are.
     */
    private static final int STATE_CONTENT = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_LOADING = 4;

    private static final String PARAM_QUERY = "q";
    private static final String PARAM_CORR = "corr";
    private static String PARAM_PAGE_NUM = "pn";

    String TAG = SearchResultFragment.class.getName();

    /**
     * Picks which of the two search endpoints requestSearch and requestLoadMore call; it is read
     * each time a request is built.
     */
    boolean cinemaSearch = false;

    public void setCinemaSearch(boolean isCinema) {
        this.cinemaSearch = isCinema;
    }

    /**
     * Last page number loaded. Success of a fresh search sets it to 1, each non-empty load-more
     * reply adds 1, and the next load-more asks for pageIndex + 1.
     */
    @FieldMeta
    int pageIndex = 1;

    @BindView(R.id.tvSearchResultName)
    TextView tvSearchResultName;

    @BindView(R.id.rlTopFilter)
    RelativeLayout rlTopFilter;

    @BindView(R.id.llHomeButton)
    LinearLayout llToggleFilter;

    @BindView(R.id.tvToggleFilter)
    TextView tvToggleFilter;

    @BindView(R.id.ivToggleFilter)
    ImageView ivToggleFilter;

    @BindView(R.id.llSubFilterLayout)
    LinearLayout llSubFilterLayout;

    @BindView(R.id.sivTypeFilter)
    ScrollIndicatorView sivTypeFilter;

    /**
     * setupFilter adds one indicator per bean in bean order, so index i here and in filterBeans
     * describe the same row. getFilterParams, putFilterParams and hasTypeFilterSelected all rely
     * on that pairing.
     */
    public List<ScrollIndicatorView> filterIndicators = new ArrayList<>();

    @FieldMeta
    @SuppressLint("SaveStateParameterTypeError")
    public List<SearchResultFilterBean> filterBeans = new ArrayList<>();

    @BindView(R.id.lvSearchResults)
    MGRecyclerView lvSearchResults;

    @BindView(R.id.llEmptyView)
    MgScrollView llEmptyView;

    @BindView(R.id.gvGuessYouLike)
    NoScrollGridView gvGuessYouLike;

    @BindView(R.id.tvGuessYouLike)
    TextView tvGuessYouLike;

    /**
     * Read by adapter position when a scroll stops, to pick the items now on screen.
     */
    List<SearchResultRenderData> renderDataList = new ArrayList<>();

    SearchResultAdapter resultAdapter;
    SearchGuessYouLikeAdapter guessAdapter;
    SearchBoxReporter statistics;
    SearchEventReporter bigDataStatistics;

    /**
     * hasMore comes from the latest reply. loadingMore blocks a second load-more until
     * MSG_CLEAR_LOADING clears it one second later, whether or not the reply has arrived.
     */
    @FieldMeta
    boolean hasMore = false;
    @FieldMeta
    private boolean loadingMore = false;
    String keyword;
    String typeId = "0";

    /**
     * onVisibleChanged sends page views only while hiddenFlag is false; doSearch and hiding the
     * fragment set it to true. While collectExposure is true, rendered items are queued for
     * exposure; any scroll turns it off until startExposureCollect runs.
     */
    boolean resetPending = true;
    boolean hiddenFlag = false;
    boolean collectExposure = false;

    /**
     * Sent as stype in each exposure entry: "1" after startExposureCollect, "2" after a scroll
     * stops, and "3" or "4" on resume depending on the global resolution value.
     */
    private String sourceType;
    List<SearchResultRenderData> visibleRenderData = new ArrayList<>();


    long initTime = -1L;

    AdBannerController adBannerController;

    /**
     * Selections in the type row go to typeFilterListener and selections in all other rows go to
     * subFilterListener; both end in message 16.
     */
    IndicatorListener subFilterListener = new SubFilterIndicatorListener(this);
    IndicatorListener typeFilterListener = new TypeFilterIndicatorListener(this);

    /**
     * Only message 17 does anything here. Every sender removes pending 17s before it posts, so at
     * most one report stays queued.
     */
    Handler exposureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SearchResultFragment.MSG_REPORT_EXPOSURE) {
                reportExposured();
            }
        }
    };


    /**
     * Attached to the result adapter after each successful search.
     */
    BaseResultViewRender.RenderExposureListener renderExposureListener = new SearchResultRenderExposureListener(this);


    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        initTime = System.currentTimeMillis();
        setupResultList();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        adBannerController  = new AdBannerController(getActivity());
        // When an ad is shown at a position past the first, the result item at that position is
        // removed and the list is told, so the ad takes its place. Position 0 and positions beyond
        // the list are ignored.
        adBannerController.setCallback(new AdBannerController.AdCallback() {
            @Override
            public void onAdShown(int position) {
                if (position > 0 && resultAdapter.getDataList().size() > position ) {
                    resultAdapter.getDataList().remove(position);
                    resultAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void onAdRemoved(int position) {
            }
        });
        initStatistics();
        Bundle bundle = getArguments();
        // The first search comes from the fragment arguments and is flagged as the initial one.
        doSearch(bundle,true);
        MgKidManager.getInstance().setSearchState(true);
    }

    /**
     * Starts a fresh search from the bundle's "jump_search_keyword": resets the type to "0",
     * collapses and rewinds the filters, scrolls to the top, clears the old results behind the
     * loading state and requests page 1 with corr 1 and no filters. It stops early if the fragment
     * is invalid or the list view is not bound.
     */
    @WithTryCatchRuntime
    public void doSearch(@NonNull Bundle bundle,boolean isInitSearch) {
        if (isFragmentInvalid()) {
            return;
        }
        // Set before the request, so onVisibleChanged sends no page view for this search.
        hiddenFlag = true;
        resetPending = true;
        keyword = bundle.getString("jump_search_keyword");

        typeId = ("0");

        resetFilter();

        if (lvSearchResults == null) {
            return;
        }

        lvSearchResults.scrollToPosition(0);
        showContentLayer(STATE_LOADING);
        requestSearch(isInitSearch, keyword, 1, false, false);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Page views go out only when the fragment is visible and not flagged hidden. sobody is
        // the operator value, followed by "&" and the buffered third value when that is not empty;
        // operator "x" with third "y" gives "x&y".
        if (isVisible && !hiddenFlag) {
            // 搜索结果页 pv
            sendPVData("19", typeId, false);
            SearchPvLob data = new SearchPvLob();
            data.cpid = typeId;
            data.skw = keyword;
            data.sobody = GlobalState.getInstance().operator + (TextUtils.isEmpty(PvLobBuffer.third) ? "" : "&" + PvLobBuffer.third);
            ReportManager.getInstance().reportPv("so_result", data);
            ReportManager.getInstance().updatePageInfo("c_soresult", "so_result", null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hiddenFlag = true;
        }
    }

    @WithTryCatchRuntime
    protected void sendPVData(@Nullable String pn, @Nullable String cpid, boolean allowSkipRepeat) {

        PVSourceEvent.getInstance(AppContext.getContext()).sendPv(pn, cpid, keyword, allowSkipRepeat);
        ReportHelper.updateFromModuleFromGlobal();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_CLEAR_LOADING:
                loadingMore = false;
                break;
            // After a filter change, the toggle is greyed out when the type row sits on "-1", the
            // parent is told with code 6, and page 1 is fetched again with every row's current
            // value. The parent fragment must be a SearchFragment, or the cast throws.
            case MSG_FILTER_CHANGED:
                // 筛选项变动
                setFilterEnabled(!hasTypeFilterSelected());
                ((SearchFragment) getParentFragment()).reportSearchFromType(keyword, 6);
                requestSearch(false, keyword, 1, true, false);
                break;
        }
    }

    private void setupResultList() {
        lvSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more is attempted whenever the list asks for it while the fragment is valid;
        // requestLoadMore drops the call when there is no more data or a load is in flight.
        lvSearchResults.setLoadingData(new MGRecyclerView.LoadingData() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                requestLoadMore(keyword);
            }

            @Override
            public boolean isLoadEnabled() {
                return !isFragmentInvalid();
            }
        });
        lvSearchResults.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the list collapses an open filter panel.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if(filterExpanded){
                        toggleFilter();
                    }
                }

                // When scrolling stops, the items from the first to the last visible position are
                // copied into visibleRenderData and a report is sent at once. For example,
                // positions 2 to 5 with only 4 entries in renderDataList are clamped to 2 to 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sourceType = "2";

                    int firstItemPos = -1, lastItemPos = -1;

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (null != layoutManager && layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        lastItemPos = linearLayoutManager.findLastVisibleItemPosition();
                        firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    }

                    // A position of -1, for no visible item or a layout manager that is not
                    // linear, leaves nothing to report.
                    if (firstItemPos < 0) {
                        return;
                    }
                    // 滑动过多则有越界风险，此处保护
                    if (renderDataList.size() <= lastItemPos) {
                        lastItemPos = renderDataList.size() - 1;
                    }
                    visibleRenderData.clear();
                    for (int index = firstItemPos; index <= lastItemPos; index++) {
                        // Adapter position
                        SearchResultRenderData data = renderDataList.get(index);
                        visibleRenderData.add(data);
                    }
                    exposureHandler.removeMessages(MSG_REPORT_EXPOSURE);
                    Message msg = new Message();
                    msg.what = MSG_REPORT_EXPOSURE;
                    exposureHandler.sendMessage(msg);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll movement ends render-time collection, so later renders are not queued
                // until startExposureCollect runs again.
                collectExposure = false;
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * Begins a fresh render-time collection: clears the queued items and tags new entries with
     * stype "1".
     */
    final void startExposureCollect() {
        collectExposure = true;
        sourceType = "1";
        visibleRenderData.clear();
    }

    /**
     * Joins exposure entries for all queued items and sends them as one report. The module type
     * sets how many entries are checked: 1 for the single-card types, 2 for dbcross, 3 for ccross
     * and the column types, and every entry for rartist, rstar and rsearch. tccolumn, tccross,
     * taglist and pluralism use the nested child list. Other types and items with null or empty
     * data are skipped.
     */
    @WithTryCatchRuntime
    private void reportExposured() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < visibleRenderData.size(); i++) {
            SearchResultRenderData data = visibleRenderData.get(i);
            if (data != null && data.data != null && data.data.length > 0) {
                SearchModuleType type = SearchModuleType.getModuleType(data.type);

                switch (type) {
                    case person:
                    case media:
                    case blive:
                    case slive:
                    case video:
                    case hvideo:
                    case qcorr:
                    case dvideo:
                    case qcross2:
                    case fdescribe:
                    case activity:
                        sb.append(buildExposureParams(data,1, false));
                        break;
                    case dbcross:
                        sb.append(buildExposureParams(data,2, false));
                        break;
                    case ccross:
                    case ccolumn:
                    case dccolumn:
                        sb.append(buildExposureParams(data,3, false));
                        break;
                    case rartist:
                    case rstar:
                    case rsearch:
                        sb.append(buildExposureParams(data,data.data.length,false));
                        break;
                    case tccolumn:
                    case tccross:
                    case taglist:
                    case pluralism:
                        sb.append(buildExposureParams(data,data.data.length,true));
                        break;
                    default:
                        break;
                }
            }
        }

        // Entries already reported come back as empty strings, so a pass made only of repeats
        // sends nothing.
        if (sb.length() != 0) {
            ExposureReporter.getInstance(AppContextHolder.getContext()).reportExposure(
                    GlobalState.getInstance().resolution, GlobalState.getInstance().country, "", "108", sb.toString());
        }
    }

    /**
     * 构造曝光参数
     * @return 曝光数据参数
     */
    String buildExposureParams(@NonNull SearchResultRenderData data,int length,boolean isChild) {
        // Builds one "pos=...&stype=..." entry for each unreported item, adds smod and the item's
        // sobody when present, and marks the item as reported so it goes out only once. Each entry
        // ends with a comma; idx 4, stype "2", smod "a" and no sobody give
        // "pos=4&stype=2&smod=a,". Without isChild it checks the first length top-level items,
        // capped at the array size.
        StringBuffer sb = new StringBuffer();
        if (!isChild) {
            for (int index = 0; index < length; index++) {
                // 避免数组越界
                if (index < data.data.length && !data.data[index].hasReportShow) {
                    sb.append("pos=" + data.idx + "&stype=" + sourceType);
                    if (!TextUtils.isEmpty(data.data[index].smod)) {
                        sb.append("&smod=");
                        sb.append(data.data[index].smod);
                    }
                    if (!TextUtils.isEmpty(data.data[index].sobody)) {
                        sb.append("&" + data.data[index].sobody);
                    }
                    if (index != length) {
                        sb.append(",");
                    }
                    data.data[index].hasReportShow = true;
                }
            }
        }

        if (isChild) {
            // With isChild it checks every item nested under data.data[childModuleDataIndexId] and
            // uses that parent's smod; length is not used on this path.
            SearchResultRenderData.ModuleData[] moduleDataList =  data.data[data.childModuleDataIndexId].data;
            for (int i = 0; i < moduleDataList.length; i++) {
                if (!moduleDataList[i].hasReportShow) {
                    sb.append("pos=" + data.idx + "&stype=" + sourceType);
                    if (!TextUtils.isEmpty(data.data[data.childModuleDataIndexId].smod)) {
                        sb.append("&smod=");
                        sb.append(data.data[data.childModuleDataIndexId].smod);
                    }
                    if (!TextUtils.isEmpty(moduleDataList[i].sobody)) {
                        sb.append("&" + moduleDataList[i].sobody);
                    }
                    if (i != moduleDataList.length) {
                        sb.append(",");
                    }
                    moduleDataList[i].hasReportShow = true;
                }
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }

    boolean filterExpanded = false;

    /**
     * Rebuilds the filter rows from filterBeans and hides the bar when there are none. The bean
     * whose param is "ty" reuses the fixed type row, and every other bean gets an inflated row
     * labeled with its name.
     */
    final void setupFilter() {
        if (rlTopFilter == null) {
            return;
        }

        if (filterBeans == null || filterBeans.size() <= 0) {
            rlTopFilter.setVisibility(View.GONE);
            return;
        } else {
            rlTopFilter.setVisibility(View.VISIBLE);
        }

        llToggleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFilter();
            }
        });

        // Old rows and indicators are cleared first, so repeated searches do not stack rows.
        llSubFilterLayout.removeAllViews();
        if (filterIndicators == null) {
            filterIndicators = new ArrayList<>();
        } else {
            filterIndicators.clear();
        }
        // At most 8 non-"ty" rows are added. Once there are 8, the loop stops, so later beans,
        // even a "ty" one, get no indicator.
        int maxSize = 8;
        for (SearchResultFilterBean bean : filterBeans) {
            if (maxSize == 0) {
                break;
            }
            List<String> name = new ArrayList<>();
            for (SearchResultFilterBean.FilterItem item : bean.items) {
                name.add(item.name);
            }

            if ("ty".equals(bean.param)) {
                setupIndicator(sivTypeFilter, name, true);
                filterIndicators.add(sivTypeFilter);
                continue;
            }
            View item = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_template_library_filter_for_search, llSubFilterLayout, false);
            ScrollIndicatorView indicator = (ScrollIndicatorView) item.findViewById(R.id.sivIndicator);
            setupIndicator(indicator, name, false);
            TextView tv = (TextView) item.findViewById(R.id.item_name);
            tv.setText(String.format("%s:", bean.name));
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llSubFilterLayout.addView(item, params);
            filterIndicators.add(indicator);
            maxSize--;
        }

        ivToggleFilter.setSelected(false);

        // The toggle is disabled when the type row already sits on "-1".
        setFilterEnabled(!hasTypeFilterSelected());
    }

    /**
     * Flips the sub-filter panel between shown and hidden and sets the arrow state and label color
     * to match. filterExpanded is flipped last, so the branch taken reflects the state before the
     * call; each view is null-checked.
     */
    public void toggleFilter() {
        if(isFragmentInvalid()){
           return;
        }

        if (filterExpanded) {
            if(null != ivToggleFilter){
                ivToggleFilter.setSelected(false);
            }
            if(null != llSubFilterLayout) {
                llSubFilterLayout.setVisibility(View.GONE);
            }
            if(null != tvToggleFilter) {
                tvToggleFilter.setTextColor(ContextCompat.getColor(getActivity(),com.teltenix.R.color.skin_color_text_primary));
            }
        } else {
            if(null != ivToggleFilter){
                ivToggleFilter.setSelected(true);
            }
            if(null != llSubFilterLayout) {
                llSubFilterLayout.setVisibility(View.VISIBLE);
            }
            if(null != tvToggleFilter) {
                tvToggleFilter.setTextColor(ContextCompat.getColor(getActivity(),com.teltenix.R.color.color_F06000));
            }
        }
        filterExpanded = !filterExpanded;
    }

    /**
     * type chooses the listener and is passed to the tab adapter, so the type row reports through
     * typeFilterListener.
     */
    public void setupIndicator(@NonNull ScrollIndicatorView indicator, @NonNull List<String> items, boolean type) {
        indicator.setSplitAuto(false);
        indicator.setOnItemSelectListener(type ? typeFilterListener : subFilterListener);
        indicator.setAdapter(new SearchFilterTabAdapter(items, type));
    }

    @Override
    public void onResume() {

        // sourceType is set before the report queued SCROLL_DELAY ms later, so its entries carry
        // "3" or "4".
        if(TextUtils.equals(GlobalState.getInstance().resolution, "19")){
            sourceType = "3";
        }else {
            sourceType = "4";
        }
        super.onResume();
        exposureHandler.removeMessages(MSG_REPORT_EXPOSURE);
        Message msg = new Message();
        msg.what = MSG_REPORT_EXPOSURE;
        exposureHandler.sendMessageDelayed(msg, SCROLL_DELAY);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    protected void initStatistics() {
        statistics = SearchBoxReporter.create(getActivity());
        bigDataStatistics = SearchEventReporter.create(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Clears the queued items and the global svid, so later requests no longer carry that
        // svid.
        visibleRenderData.clear();
        GlobalState.getInstance().clearSvidValue();
        super.onDestroyView();
    }

    /**
     * Requests page 1 again with corr 0 and the current typeId sent as "ty", without the other
     * filter rows. The cpid of the last page-view record is blanked first, if such a record
     * exists.
     */
    public void reloadSearch() {
        resetPending = true;

        if (ReportManager.getInstance().getLastPvLob() != null) {
            ReportManager.getInstance().getLastPvLob().cpid = "";
        }

        requestSearch(false, keyword, 0, false, true);
    }

    /**
     * Loading hides both the list and the empty view and empties the adapter, so stale results do
     * not show when the list comes back.
     */
    @WithTryCatchRuntime
    final void showContentLayer(int whichLayer) {
        switch (whichLayer) {
            case STATE_CONTENT:
                lvSearchResults.setVisibility(View.VISIBLE);
                llEmptyView.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                lvSearchResults.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                lvSearchResults.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.GONE);
                if (resultAdapter != null && resultAdapter.getDataList() != null) {
                    resultAdapter.clearData();
                }
                break;
        }
    }

    /**
     * Moves every indicator back to its first item and collapses the panel, leaving filterExpanded
     * false.
     */
    final void resetFilter() {
        if(isFragmentInvalid()){
            return;
        }
        if (filterIndicators != null && filterIndicators.size() > 0) {
            for (ScrollIndicatorView v : filterIndicators) {
                v.setCurrentItem(0);
            }
        }

        if(null != ivToggleFilter){
            ivToggleFilter.setSelected(false);
        }
        if(null != tvToggleFilter){
            tvToggleFilter.setTextColor(ContextCompat.getColor(getActivity(),com.teltenix.R.color.skin_color_text_primary));
        }
        if(null != llSubFilterLayout){
            llSubFilterLayout.setVisibility(View.GONE);
        }
        filterExpanded = false;
    }

    /**
     * Returns the selected values of the "ty", "du", "pt" and "sort" rows in that order, with ""
     * for any row that is absent. A lone "sort" row on its second item gives {"", "", "", that
     * item's value}.
     */
    @NonNull
    @WithTryCatchRuntime
    public String[] getFilterParams() {
        String[] params = {"", "", "", ""};
        // type duration source sort  4 item
        if (filterIndicators != null && filterIndicators.size() > 0 && filterBeans != null) {
            for (int i = 0; i < filterIndicators.size(); i++) {
                int cur = filterIndicators.get(i).getCurrentItem();
                if ("ty".equals(filterBeans.get(i).param)) {
                    // ty
                    params[0] = filterBeans.get(i).items.get(cur).value;
                } else if ("du".equals(filterBeans.get(i).param)) {
                    // du
                    params[1] = filterBeans.get(i).items.get(cur).value;
                } else if ("pt".equals(filterBeans.get(i).param)) {
                    // pt
                    params[2] = filterBeans.get(i).items.get(cur).value;
                } else if ("sort".equals(filterBeans.get(i).param)) {
                    // sort
                    params[3] = filterBeans.get(i).items.get(cur).value;
                }
            }
        }
        return params;
    }


    /**
     * True only when the "ty" row's current item has the value "-1"; callers then lock the toggle
     * through setFilterEnabled(false).
     */
    private boolean hasTypeFilterSelected() {
        if (filterIndicators != null && filterIndicators.size() > 0) {
            if (filterBeans != null && filterBeans.size() > 0) {
                for (int i = 0; i < filterIndicators.size(); i++) {
                    int cur = filterIndicators.get(i).getCurrentItem();
                    if ("ty".equals(filterBeans.get(i).param)) {
                        if ("-1".equals(filterBeans.get(i).items.get(cur).value)) {
                            // 整体过滤下，不展示
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Disabling collapses the panel and makes the toggle unclickable and grey. Enabling restores
     * the click and picks the label color from filterExpanded.
     */
    private void setFilterEnabled(boolean enabled) {
        if (!enabled) {
            filterExpanded = false;
            if(null != ivToggleFilter){
                ivToggleFilter.setSelected(false);
            }
            if(null != llSubFilterLayout){
                llSubFilterLayout.setVisibility(View.GONE);
            }
            if(null != llToggleFilter){
                llToggleFilter.setClickable(false);
            }
            if(null != tvToggleFilter){
                tvToggleFilter.setTextColor(ContextCompat.getColor(getActivity(),com.teltenix.R.color.color_888888));
            }
            if(null != ivToggleFilter){
                ivToggleFilter.setImageResource(R.drawable.icon_search_filtrate_no_click);
            }
        } else {
            if(null != llToggleFilter){
                llToggleFilter.setClickable(true);
            }
            if(null != tvToggleFilter){
                tvToggleFilter.setTextColor(filterExpanded ? ContextCompat.getColor(getActivity(),com.teltenix.R.color.color_F06000) : ContextCompat.getColor(getActivity(),com.teltenix.R.color.skin_color_text_primary) );
            }
            if(null != ivToggleFilter){
                ivToggleFilter.setImageResource(R.drawable.icon_search_result_filter);
            }
        }
    }


    /**
     * Adds each row's current value under its bean's param name, so every row's param, not only
     * the four known ones, reaches the request.
     */
    private void putFilterParams(@Nullable ImgoHttpParams params) {
        if (params == null) {
            return;
        }

        if (filterIndicators != null && filterIndicators.size() > 0) {
            if (filterBeans != null && filterBeans.size() > 0) {
                // type duration source sort  4 item
                for (int i = 0; i < filterIndicators.size(); i++) {
                    int cur = filterIndicators.get(i).getCurrentItem();
                    params.put(filterBeans.get(i).param, filterBeans.get(i).items.get(cur).value);
                }
            }
        }
    }

    /**
     * Fetches the first page for keyword from the cinema or the default endpoint, with page size
     * 30 and "pn" always 1. corr is sent as given, overrideTy adds typeId as "ty", useFilters adds
     * every row's value, and a non-empty global svid is added as well.
     */
    public void requestSearch(boolean recordPv, @NonNull String keyword, int corr, boolean useFilters, boolean overrideTy) {

        ImgoHttpParams params = new ImgoHttpParams();
        params.put(PARAM_QUERY, keyword);
        params.put("pc", Integer.valueOf(30));
        params.put(PARAM_PAGE_NUM, Integer.valueOf(1));
        params.put(PARAM_CORR, Integer.valueOf(corr));
        params.put("novel", Integer.valueOf(1));

        if (overrideTy) {
            // 设置视频筛选项
            params.put("ty", typeId);
        }

        if (useFilters) {
            putFilterParams(params);
        }

        String svidValue = GlobalState.getInstance().getSvidValue();
        if (!TextUtils.isEmpty(svidValue)) {
            params.put("svid", svidValue);
        }

        // The global bootId and the buffered third value are cleared as each request starts, so
        // the sobody built in onVisibleChanged then leaves out the third part.
        GlobalState.getInstance().bootId = null;
        PvLobBuffer.third = null;
	    getTaskStarter().setCacheEnabled(true).startTask(
	            cinemaSearch ? "https://search.example/cinema/search/v1" : "https://search.example/aphone/search/v12", params,
	            new ImgoHttpCallBack<NewSearchResultEntity>() {

                    @Override
                    public void success(NewSearchResultEntity entity) {
                        // A fresh search restarts paging at 1 and takes hasMore from the reply; a
                        // missing entity or data counts as no more.
                        pageIndex = 1;
                        hasMore = entity != null && entity.data != null && entity.data.hasMore;

                        if (entity != null && entity.data != null && entity.data.contents != null
                                && entity.data.contents.size() > 0) {
                            showContentLayer(STATE_CONTENT);
                        } else {
                            showContentLayer(STATE_EMPTY);
                        }

                        lvSearchResults.complete();

                        if (entity == null || entity.data == null) {
                            return;
                        }

                        // Past this point entity and entity.data are read directly, so a missing
                        // one stops above. The adapter is created once and then only
                        // gets new data.
                        if (resultAdapter == null) {
                            resultAdapter = new SearchResultAdapter(getActivity(), entity.data.contents,
                                    adBannerController);
                            lvSearchResults.setAdapter(resultAdapter);
                        } else {
                            resultAdapter.setData(entity.data.contents);
                        }
                        resultAdapter.setRenderExposureListener(renderExposureListener);

                        // The filter rows and the heading are rebuilt after every successful
                        // search; the heading is parsed as HTML from entity.data.query.
                        setupFilter();
                        tvSearchResultName.setText(Html.fromHtml(entity.data.query));
                        tvSearchResultName.setVisibility(View.VISIBLE);

                        // The recommendation grid reloads after each search that returned data,
                        // including one with an empty result list.
                        loadGuessYouLike();
                    }

                    @Override
                    public void previewCache(NewSearchResultEntity entity) {
                    }
                });
    }

    /**
     * Asks for page pageIndex + 1 with corr 0, every current filter value and the svid. Repeats
     * are blocked until MSG_CLEAR_LOADING arrives one second later. For example, after page 1 it
     * sends "pn" 2, and SearchResultLoadMoreCallback raises pageIndex to 2 on a non-empty reply.
     */
    private void requestLoadMore(@NonNull String keyword) {

        if (hasMore && !loadingMore) {
            loadingMore = true;
            sendEmptyMessageDelayed(MSG_CLEAR_LOADING, 1000L);

            ImgoHttpParams params = new ImgoHttpParams();
            params.put(PARAM_QUERY, keyword);
            params.put("pc", Integer.valueOf(30));
            params.put(PARAM_PAGE_NUM, Integer.valueOf(pageIndex + 1));
            params.put(SearchResultFragment.PARAM_CORR, Integer.valueOf(0));

            putFilterParams(params);

            String svidValue = GlobalState.getInstance().getSvidValue();
            if (!TextUtils.isEmpty(svidValue)) {
                params.put("svid", svidValue);
            }
            GlobalState.getInstance().bootId = null;
            PvLobBuffer.third = null;

            getTaskStarter().setCacheEnabled(true).startTask(
                    cinemaSearch ? "https://search.example/cinema/search/v1" : "https://search.example/aphone/search/v12", params,
                    new SearchResultLoadMoreCallback(this));
        }
    }

    /**
     * Joins each item's videoId with commas and leaves no comma after the item found at the last
     * index; ids 11, 12 and 13 give "11,12,13". entity.data must not be null, since it is iterated
     * directly.
     */
    String buildVideoIds(@NonNull SearchGuessYouLikeEntity entity) {
        StringBuilder builder = new StringBuilder();
        if (entity != null) {
            List<SearchGuessYouLikeEntity.DataBean> list = entity.data;
            for (SearchGuessYouLikeEntity.DataBean bean : list) {
                builder.append(bean.videoId);
                if (entity.data.indexOf(bean) != entity.data.size() - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Joins rcType the same way buildVideoIds joins the ids.
     */
    String buildRcTypes(@NonNull SearchGuessYouLikeEntity entity) {
        StringBuilder builder = new StringBuilder();
        if (entity != null) {
            List<SearchGuessYouLikeEntity.DataBean> list = entity.data;
            for (SearchGuessYouLikeEntity.DataBean bean : list) {
                builder.append(bean.rcType);
                if (entity.data.indexOf(bean) != entity.data.size() - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Hides the heading first, and the callback shows it again only when items come back. When
     * recommendations are turned off on the device, nothing is requested, the heading stays hidden
     * and the grid keeps its old content.
     */
    final void loadGuessYouLike() {
        tvGuessYouLike.setVisibility(View.GONE);
        if (DeviceInfo.isRecommendDisabled()) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("guid", DeviceInfo.getGuid());
        getTaskStarter().setCacheEnabled(true).startTask(
                "https://rc.example/mobile/rank",
                params,
                new SearchGuessYouLikeCallback(this)
        );
    }

}
