/*
 * Shows a channel's library page: it fetches the channel's filter configuration, builds tag rows
 * both in a floating layer and in the list header, and then pages through library items for the
 * selected tags. Items are grouped into rows of two or three, and banner ads are spliced in
 * between rows. Control passes through the fragment's message queue: filter data posts
 * MSG_GET_LIBRARY, the first page arrives as MSG_SET_LIBRARY, and binding near the list end posts
 * MSG_GET_MORE, whose result is appended through MSG_RESTRUCT_LIST. filterSelections is the shared
 * state that indicator clicks write and that every request reads back through refreshTagState.
 * Render callbacks queue item exposures, which a delayed MSG_EXPOSURE_CHECK flushes, while ad
 * loads refresh the adapter through MSG_REFRESH_ADAPTER and scrolling swaps the floating filter
 * layer for a compact tag bar.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.HttpException;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.OkHttpCallback;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlPatterns;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.mpdt.statistics.search.SearchLogReporter;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.ads.api.loader.OnSimpleLoadListener;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.loader.MgmiSdk;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelFilterNewEntity;
import com.cyvenor.net.entity.ChannelLibraryEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.reporter.data.pv.lob.ChannelPvLob;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.ui.channel.common.bean.ChannelLibraryBean;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.common.render.ThreeColumnLibraryRender;
import com.cyvenor.ui.channel.common.render.TwoColumnLibraryRender;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CommonRecyclerViewHolder;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 频道二级页面
 */
public class ChannelLibraryHomeFragment extends BaseFragment2 {

    /**
     * Bundle keys for the page arguments; onInitializeUI reads the channel id, the initial filter
     * string and the module id through these keys.
     */
    public static final String EXTRA_LIB_ID = "extra_lib_id";
    public static final String EXTRA_ORIGIN_FILTERS = "extra_origin_filters";
    public static final String EXTRA_ORIGIN_PAGE = "extra_origin_page";
    public static final String EXTRA_SHOW_SINGLE_CONTENT = "extra_show_single_content";
    public static final String EXTRA_MODULE_ID = "extra_moduleid";

    /**
     * 原始筛选参数
     */
    @FieldMeta
    public String originFilters;
    /**
     * 频道Id
     */
    @FieldMeta
    public String channelId;

    /**
     * 是否是特殊频道
     */
    @FieldMeta
    public boolean isSpecialChannel = false;

    /**
     * 是否跳过第一个filter
     */
    @FieldMeta
    private boolean skipFirstFilter = false;

    /**
     * Message codes handled by onHandleMessage: 1 requests the first page, 2 applies it, 3
     * requests the next page, 4 appends it, 17 flushes exposures, 7 sends the search-log PV and 32
     * refreshes the adapter after an ad load.
     */
    private static final int MSG_GET_LIBRARY = 1;
    private static final int MSG_SET_LIBRARY = 2;
    private static final int MSG_GET_MORE = 3;
    private static final int MSG_RESTRUCT_LIST = 4;
    private static final int MSG_EXPOSURE_CHECK = 17;
    private static final int MSG_REPORT_PV = 7;
    private static final int MSG_REFRESH_ADAPTER = 32;
    /**
     * Each exposure callback cancels the pending check and posts a new one, so a burst of rows
     * reported while scrolling is flushed as one batch 150 ms after the last of them.
     * CHECK_DELAY_MS is the shorter delay used when the page becomes visible or resumes.
     */
    private static final int EXPOSURE_DELAY_MS = 150;
    private static final int CHECK_DELAY_MS = 100;

    private SearchLogReporter searchLogReporter;
    private ChannelFilterNewEntity filterEntity;
    private LayoutInflater inflater;
    /**
     * The hot-search row appears twice, once in the floating filter layer and once in the list
     * header, so each place needs its own helper with its own view; one view can have only one
     * parent.
     */
    private InnerSearchKeyHelper searchKeyHelper = new InnerSearchKeyHelper();
    private InnerSearchKeyHelper headerSearchKeyHelper = new InnerSearchKeyHelper();

    /**
     * Rows of the list rather than single items: each bean holds a slice of two or three hits, or
     * one ad. restructLibList fills it, and LibraryAdapter shares the same list object.
     */
    List<ChannelLibraryBean> libraryItems;
    /**
     * Holds the indicators of both the floating layer and the list header. Each one carries its
     * Filter as the view tag, so refreshTagState can keep both copies on the same selected tag.
     */
    private List<ScrollIndicatorView> indicatorViews;
    private List<ChannelFilterNewEntity.DataBean.ListItemsBean> filterItems;
    private List<Filter> filters;
    /**
     * Block ad map from the latest first-page response, with null values removed. restructLibList
     * skips banner ads whose id is a key here.
     */
    Map<String, ChannelLibraryEntity.DataBean.LibAdBean> libAds;

    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView rvIndex;
    @BindView(com.rallerel.imgo.activity.R.id.llTagLayout)
    LinearLayout llTagLayout;
    @BindView(com.rallerel.imgo.activity.R.id.tvTags)
    TextView tvTags;
    @BindView(com.rallerel.imgo.activity.R.id.llFilterLayoutLayer)
    LinearLayout llFilterLayoutLayer;

    private View headerView;
    private ChannelInfoListener channelNameListener;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * onInitializeUI replaces this default with the platform's scaled touch slop. Scroll deltas of
     * at least this many pixels hide the filter layer, and animateHide uses it as the hide
     * distance while filterOffsetPx is still zero.
     */
    @FieldMeta
    int touchSlop = 20;
    /**
     * Distance animateHide moves the floating filter layer up. It is the measured height of the
     * header plus 40 dp when the header has a hot-search row.
     */
    @FieldMeta
    int filterOffsetPx = 0;

    // 当前页码
    @FieldMeta
    int pageNumber = 1;
    /**
     * loadingMore stays true while a next-page request is in flight, so getMore ignores duplicate
     * triggers. noMoreData comes from the response's hasMore flag and is reset by every
     * getLibrary.
     */
    @FieldMeta
    boolean loadingMore = false;
    @FieldMeta
    boolean noMoreData = false;

    /**
     * Sent as s_module with the search-log PV.
     */
    @FieldMeta
    private String moduleId = "";
    //当前宫格请求的index
    @FieldMeta
    private int lastRequestedIndex = 0;

    /**
     * Created lazily by the first setLibrary and reused on every filter change, so its header view
     * and its ad loader cache survive reloads.
     */
    private LibraryAdapter adapter;
    /**
     * getLibrary rebuilds this map with channelId and the selected filter values. The click
     * listener later adds item fields to the same map before reporting.
     */
    private HashMap<String, String> reportParams;

    private LibraryListItemClickListener itemClickListener;
    /**
     * The stype written into each exposure record. onResume sets it to "3" or "4" depending on the
     * resolution value, and clearRecodeList resets it to "1" when a first page is applied.
     */
    String exposureType;

    // 已选中的筛选标签
    HashMap<String, String> filterSelections;

    /**
     * Kept so that showDownloadDialog can dismiss a dialog that is already showing before it
     * creates a new one.
     */
    CommonExceptionDialog downloadDialog;

    /**
     * Localized label of the "all" tag. The tag bar never lists it among the labels and shows it
     * alone when no other label qualifies.
     */
    private final String allFilterLabel = AppContextHolder.getContext()
            .getResources().getString(com.rallerel.player.R.string.template_filter_all);
    private static final String PREFIX_SORT = "sort";
    private static final String FLAG_TAGS_SEPARATOR = "+";
    /**
     * 筛选项数量超过该值时才可跳过第一个筛选项
     */
    private static final int MAX_SHOW_FILTER_ITEM_SIZE = 1;

    /**
     * exposureTracking turns on with the first applied page, and item exposures reported before
     * that are dropped. pendingExposureItems collects hits until reportExposured sends them and
     * empties the list.
     */
    boolean exposureTracking = false;
    List<ChannelLibraryEntity.BaseLibInfo> pendingExposureItems = new ArrayList<>();
    /**
     * Read from the vip_tag argument. When it is true, becoming visible reports the chvip_lib PV,
     * and the adapter is given a footer.
     */
    @FieldMeta
    protected boolean vipTag = false;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_channel_library_home;
    }

    /**
     * Arguments must be read before any request is made, because initSelectedTagMap needs
     * originFilters and every request needs channelId, which defaults to "-1". isSpecialChannel
     * only decides whether onResume reports the list_index PV. Tapping the tag bar slides the
     * filter layer back into view.
     */
    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        Bundle bundle = getArguments();
        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        if (bundle != null) {
            originFilters = bundle.getString(EXTRA_ORIGIN_FILTERS);
            vipTag = bundle.getBoolean("vip_tag");
            initSelectedTagMap();
            channelId = bundle.getString(EXTRA_LIB_ID, "-1");
            isSpecialChannel = channelId.equals("88");
            vipTag = bundle.getBoolean("vip_tag");
            moduleId = bundle.getString(EXTRA_MODULE_ID, "");
        }
        if (llTagLayout != null) {
            llTagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateShow();
                }
            });
        }
    }

    /**
     * 将原始筛选参数解析为已选中的标签
     */
    @WithTryCatchRuntime
    private void initSelectedTagMap() {
        // Always leaves a non-null map, which is empty when originFilters is empty. Segments split
        // on the URL parameter separator are each split on the key-value separator and kept only
        // if they give exactly two parts; a repeated key keeps its last value.
        filterSelections = new HashMap<>();
        if (TextUtils.isEmpty(originFilters)) {
            return;
        }
        final String str = originFilters;
        String[] s = TextUtils.split(str, UrlPatterns.PARAM_SEPARATOR);
        for (String s1 : s) {
            if (!TextUtils.isEmpty(s1)) {
                String[] ss = TextUtils.split(s1, UrlPatterns.KEY_VALUE_SEPARATOR);
                if (ss.length == 2) {
                    filterSelections.put(ss[0], ss[1]);
                }
            }
        }
    }

    /**
     * The lists must exist before initFilterData, which empties them and the floating layer and
     * then requests the filter config that everything downstream depends on.
     */
    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        searchLogReporter = SearchLogReporter.getInstance();
        libraryItems = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        filterItems = new ArrayList<>();
        filters = new ArrayList<>();
        initFilterData();
    }

    /**
     * Only VIP pages report a PV here. The pending exposure check is replaced rather than stacked,
     * so at most one is ever queued.
     */
    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (vipTag) {
                StatisticsHelper.setChannelPage("", channelId);
                ChannelPvLob lob = new ChannelPvLob();
                lob.cpid = channelId;
                lob.abt = PvLobBuffer.drain();
                ReportManager.getInstance().reportPv("chvip_lib", lob);
                removeMessages(MSG_EXPOSURE_CHECK);
                Message msg = new Message();
                msg.what = MSG_EXPOSURE_CHECK;
                sendMessageDelayed(msg, CHECK_DELAY_MS);
            }
        }
    }

    /**
     * Becoming visible replaces any queued exposure check with a new delayed one, so items already
     * collected are flushed shortly after.
     */
    @WithTryCatchRuntime
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            removeMessages(MSG_EXPOSURE_CHECK);
            Message msg = new Message();
            msg.what = MSG_EXPOSURE_CHECK;
            sendMessageDelayed(msg, CHECK_DELAY_MS);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // The handlers for codes 2 and 4 expect a ChannelLibraryEntity.DataBean in msg.obj, posted
        // by the request callbacks.
        switch (msg.what) {
            case MSG_GET_LIBRARY:
                getLibrary();
                break;
            case MSG_SET_LIBRARY:
                setLibrary((ChannelLibraryEntity.DataBean) msg.obj);
                break;
            case MSG_GET_MORE:
                getMore();
                break;
            case MSG_RESTRUCT_LIST: {
                // The page is appended only while the adapter exists and the page is valid;
                // otherwise the message is dropped and the rows are not added. For example, with 5
                // rows, one header and 3 new rows, the call is notifyItemRangeInserted(6, 3).
                if (adapter != null && !isPageInvalid()) {
                    ChannelLibraryEntity.DataBean obj = (ChannelLibraryEntity.DataBean) msg.obj;
                    if (obj != null) {
                        List<ChannelLibraryEntity.DataBean.HitDocsBean> hitDocs = obj.hitDocs;
                        List<ChannelLibraryEntity.DataBean.LibAdBean> advs = obj.advs;
                        //请求之前的列表长度
                        int preCount = libraryItems.size();
                        restructLibList(libraryItems, hitDocs, advs, libAds);
                        //比较是否新增了列表内容
                        int newAddedCount = libraryItems.size() - preCount;
                        adapter.notifyItemRangeInserted(preCount + adapter.getHeaderCount(), newAddedCount);
                    }
                    break;
                }
                // 适配器不可用时丢弃该消息
                break;
            }
            case MSG_REPORT_PV:
                // setFilterData queues this message right after MSG_GET_LIBRARY, so getLibrary has
                // already rebuilt reportParams with channelId and the filter values; s_module is
                // added on top of them.
                reportParams.put("s_module", moduleId);
                searchLogReporter.reportList(reportParams);
                break;
            case MSG_EXPOSURE_CHECK:
                // When InnerExposuredListener posts the check, msg.obj is the row view. If that
                // view's visible rect runs past the screen width or left of zero (say left is
                // -20), nothing is sent and the batch waits for a later check. Checks posted
                // without a view always report.
                Object viewObj = msg.obj;
                boolean visible = true;
                if (viewObj instanceof View) {
                    Rect r = new Rect();
                    ((View) viewObj).getGlobalVisibleRect(r);
                    if (r.right > DeviceUtil.getInstance().screenWidth || r.left < 0) {
                        visible = false;
                    }
                }
                if (visible) {
                    reportExposured();
                }
                break;
            case MSG_REFRESH_ADAPTER:
                Object object = msg.obj;
                // The refresh waits until the list is idle. Until then it reposts a copy every 500
                // ms, because the Looper recycles the message being handled after dispatch, so
                // that same message cannot be sent again.
                if (rvIndex != null
                        && rvIndex.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null) {
                    // A position other than -1 removes just that row; -1 or any other object leads
                    // to a full refresh.
                    if (object instanceof RemovedPosition) {
                        RemovedPosition positionHolder = (RemovedPosition) object;
                        if (positionHolder.position != -1) {
                            adapter.notifyItemRemoved(positionHolder.position);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    sendMessageDelayed(Message.obtain(msg), 500L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the filter items, the indicators and the floating layer's views before requesting the
     * config, so a repeated call does not stack duplicate rows.
     */
    @WithTryCatchRuntime
    private void initFilterData() {
        // 重置布局
        filterItems.clear();
        indicatorViews.clear();
        llFilterLayoutLayer.removeAllViews();
        getFilterData();
    }

    /**
     * Requests the filter configuration for this channel on the mobile platform; the result goes
     * to setFilterData.
     */
    @WithTryCatchRuntime
    private void getFilterData() {
        ImgoHttpParams p = new ImgoHttpParams();
        p.put("platform", "mobile");
        p.put("channelId", channelId);
        getTaskStarter().setAutoCancel(true).startTask("https://catalog.api.example/rider/config/channel/v1", p,
                new OkHttpCallback<ChannelFilterNewEntity>() {
                    @WithTryCatchRuntime
                    @Override
                    public void onResult(ChannelFilterNewEntity result) {
                        setFilterData(result);
                    }
                });
    }

    @WithTryCatchRuntime
    final void setFilterData(ChannelFilterNewEntity entity) {
        // The method does nothing when the response is incomplete or the page is no longer valid.
        // In that case no first-page request is made either, because that request is only
        // triggered from here.
        if (entity == null || entity.data == null || entity.data.listItems == null || isPageInvalid()) {
            return;
        }
        filterEntity = entity;
        if (filterItems != null) {
            filterItems.addAll(entity.data.listItems);
            if (!filterItems.isEmpty()) {
                // Each config item with at least one tag becomes a Filter named by its eName, with
                // one FilterTag per tag; items with no tags get no row at all.
                for (ChannelFilterNewEntity.DataBean.ListItemsBean item : filterItems) {
                    List<ChannelFilterNewEntity.DataBean.ListItemsBean.TagBean> tagBeans = item.items;
                    if (tagBeans != null && !tagBeans.isEmpty()) {
                        Filter filter = new Filter(item.eName);
                        for (ChannelFilterNewEntity.DataBean.ListItemsBean.TagBean tagBean : tagBeans) {
                            FilterTag filterTag = new FilterTag(item.eName, tagBean.tagId, tagBean.tagName);
                            filter.tags.add(filterTag);
                        }
                        filters.add(filter);
                    }
                }
            }
        }
        // Builds the floating-layer rows first. createFilterView also records a default selection
        // for every filter, which the header rows and getLibrary rely on.
        if (!filters.isEmpty()) {
            for (int idx = 0; idx < filters.size(); ++idx) {
                createFilterView(filters.get(idx));
            }
        }
        // Passes the channel name from the config to the listener set through
        // setChannelNameListener.
        if (channelNameListener != null) {
            channelNameListener.onLoadError(entity.data.channelName);
        }
        searchKeyHelper.createSearchKeyLayer(context, filterEntity, llFilterLayoutLayer);
        //初始化Header
        if (adapter != null) {
            // On the first load the adapter does not exist yet; setLibrary attaches the header
            // itself when it creates the adapter.
            adapter.setHeaderView(createFilterViewHeader());
        }
        // The first page is requested only now, after the filters exist, so that its parameters
        // include the selected tag values.
        sendMessage(MSG_GET_LIBRARY);
        if (getActivity() != null && getActivity() instanceof ChannelSecondIndexActivity) {
            sendMessage(MSG_REPORT_PV);
        }
        // Makes the tag bar fully transparent after the filters are set up.
        tagAlpha(0F);
    }

    /**
     * 有筛选列表才显示
     */
    @WithTryCatchRuntime
    private View createFilterViewHeader() {
        // Returns null when there are no filters, which setHeaderView ignores. The header is built
        // once and cached, so later calls return the same view and setHeaderView treats them as
        // no-ops.
        if (filters == null || filters.isEmpty()) {
            return null;
        }
        if (headerView != null) {
            return headerView;
        }
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < filters.size(); ++i) {
            View view = createFilterViewHeaderItem(layout, filters.get(i));
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(view, layoutParams);
        }
        // The height is unknown until layout. The listener adds the measured height to
        // filterOffsetPx on the first non-zero pass and then unregisters itself, so the height is
        // counted only once; for example, a 300 px header with a hot-search row gives 300 px plus
        // 40 dp.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layout.getMeasuredHeight() != 0) {
                    filterOffsetPx += layout.getMeasuredHeight();
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The 40 dp added here equals the height createSearchKeyLayer gives the hot-search row in
        // this layout.
        boolean hasSearchKey = headerSearchKeyHelper.createSearchKeyLayer(context, filterEntity, layout);
        if (hasSearchKey) {
            filterOffsetPx += ScreenUtil.dpToPx(context, 40.0F);
        }
        headerView = layout;
        return headerView;
    }

    @WithTryCatchRuntime
    private void createFilterView(Filter filter) {
        // Builds one floating-layer row whose scrollable indicator shows the filter's tags; a
        // selection on it goes to indicatorSelectListener.
        View view = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_template_library_filter,
                llFilterLayoutLayer, false);
        ScrollIndicatorView indicatorView = view.findViewById(com.rallerel.imgo.activity.R.id.sivIndicator);
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(indicatorSelectListener);
        indicatorView.setTag(filter);
        TagAdapter tagAdapter = new TagAdapter(filter.tags);
        indicatorView.setAdapter(tagAdapter);
        if (filterSelections == null) {
            filterSelections = new HashMap<>();
        }
        // A saved selection for this filter wins. Otherwise findCur compares the whole
        // originFilters string with each tag value and falls back to index 0, the first tag, and
        // that tag is written into filterSelections so every filter has a recorded selection.
        if (!filterSelections.isEmpty() && filterSelections.containsKey(filter.name)) {
            indicatorView.setCurrentItem(filter.findCur(filterSelections.get(filter.name)));
        } else {
            int curTagIndex = filter.findCur(originFilters);
            // findCur returns 0 even for an empty tag list, so the index is checked before it is
            // used.
            if (curTagIndex < filter.tags.size()) {
                FilterTag tag = filter.tags.get(curTagIndex);
                if (tag != null) {
                    filterSelections.put(tag.key, tag.value);
                }
            }
            indicatorView.setCurrentItem(filter.findCur(originFilters));
        }

        ViewGroup.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        llFilterLayoutLayer.addView(view, layoutParams);

        indicatorViews.add(indicatorView);
    }

    @WithTryCatchRuntime
    private View createFilterViewHeaderItem(ViewGroup viewGroup, Filter filter) {
        // Builds the header copy of a filter row. Unlike createFilterView, it does not write
        // defaults into filterSelections; it relies on the floating row for the same filter having
        // done so first.
        View view = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_template_library_filter,
                viewGroup, false);
        ScrollIndicatorView indicatorView = view.findViewById(com.rallerel.imgo.activity.R.id.sivIndicator);
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(indicatorSelectListener);
        indicatorView.setTag(filter);
        TagAdapter tagAdapter = new TagAdapter(filter.tags);
        indicatorView.setAdapter(tagAdapter);

        if (!filterSelections.isEmpty() && filterSelections.containsKey(filter.name)) {
            indicatorView.setCurrentItem(filter.findCur(filterSelections.get(filter.name)));
        } else {
            indicatorView.setCurrentItem(filter.findCur(originFilters));
        }

        indicatorViews.add(indicatorView);
        return view;
    }

    @WithTryCatchRuntime
    public void setLibrary(ChannelLibraryEntity.DataBean dataBean) {
        // A page without hitDocs leaves everything unchanged, including the exposure state.
        if (dataBean.hitDocs == null) {
            return;
        }
        List<ChannelLibraryEntity.DataBean.HitDocsBean> hitDocs = dataBean.hitDocs;
        List<ChannelLibraryEntity.DataBean.LibAdBean> advs = dataBean.advs;
        // Resets the exposure batch and starts tracking before the rows are rebuilt, so exposures
        // from the new page are recorded under stype "1".
        clearRecodeList();
        if (filterEntity == null || isPageInvalid()) {
            return;
        }
        LinearLayoutManagerWrapper layoutManager =
                new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A fresh vertical layout manager is installed on every first-page load.
        rvIndex.setLayoutManager(layoutManager);
        libraryItems.clear();
        if (adapter != null) {
            // The ad rows are rebuilt below, so the cached ad loader views are destroyed and the
            // map is emptied; ads then reload on their next exposure.
            adapter.clearBannerView();
        }
        restructLibList(libraryItems, hitDocs, advs, libAds);
        // The adapter is created once. Later calls hand it the same libraryItems list through
        // setItems.
        if (adapter == null) {
            itemClickListener = new LibraryListItemClickListener(this);
            adapter = new LibraryAdapter(this, libraryItems);
            adapter.setHeaderView(createFilterViewHeader());
        }
        adapter.setOnFooterClickListener(new InnerExposuredListener(this));
        // The config's image type picks two-column ("0") or three-column ("1") rows in the
        // adapter, with "1" used when the config has no data.
        adapter.setImageType(filterEntity != null && filterEntity.data != null
                ? filterEntity.data.imgType : "1");
        adapter.setHasFooter(vipTag);
        if (rvIndex.getAdapter() == null) {
            rvIndex.setAdapter(adapter);
            rvIndex.addOnScrollListener(scrollListener);
        } else {
            adapter.setItems(libraryItems);
        }
    }

    @WithTryCatchRuntime
    final void tagAlpha(float alpha) {
        llTagLayout.setAlpha(alpha);
    }

    @WithTryCatchRuntime
    public boolean hasData() {
        // True once at least one row, item or ad, is in the list.
        return libraryItems != null && !libraryItems.isEmpty();
    }

    @WithTryCatchRuntime
    private void getLibrary() {
        // Called for the first page and again for every tag change, so paging state and the bind
        // trigger in getMoreLibrary are reset.
        noMoreData = false;
        pageNumber = 1;
        lastRequestedIndex = 0;
        ImgoHttpParams p = new ImgoHttpParams();
        p.put("", pageNumber);
        p.put("channelId", channelId);

        if (reportParams == null) {
            reportParams = new HashMap<>();
        } else {
            reportParams.clear();
        }
        reportParams.put("channelId", channelId);

        // Every indicator, floating and header, is first set to the tag recorded in
        // filterSelections, so the current items read below are the selected tags.
        refreshTagState();
        if (indicatorViews != null && !indicatorViews.isEmpty()) {
            StringBuffer tags = new StringBuffer();
            Set<String> filterNames = new HashSet<>();
            int start = 0;
            // The first indicator is skipped only when the config has more than
            // MAX_SHOW_FILTER_ITEM_SIZE items and skipFirstFilter is set.
            if (filterItems.size() > MAX_SHOW_FILTER_ITEM_SIZE && skipFirstFilter) {
                start = 1;
            }
            for (int i = start; i < indicatorViews.size(); i++) {
                ScrollIndicatorView view = indicatorViews.get(i);
                int index = view.getCurrentItem();
                View item = view.getItemView(index);
                if (item != null) {
                    // Reads back the FilterTag that TagAdapter.getView stored on the item view.
                    // Because both copies of a row are in indicatorViews and were synced above,
                    // the same key is written twice with the same value.
                    FilterTag filterTag = (FilterTag) item.getTag();
                    // Sort tags are sent as numbers: "sort1" becomes 1, and any other value
                    // starting with "sort" becomes 2. All other tags are sent as their string
                    // value.
                    if (filterTag.value.startsWith(PREFIX_SORT)) {
                        p.put(filterTag.key, (filterTag.value.equals("sort1") ? 1 : 2));
                    } else {
                        p.put(filterTag.key, filterTag.value);
                    }
                    reportParams.put(filterTag.key, filterTag.value);
                }
                // Builds the tag bar text from selected tags that are not the "all" tag, that pass
                // the value check and whose label is not already listed, joined with "+", for
                // example "A+B".
                for (Filter filter : filters) {
                    if (view.getTag() == filter) {
                        // 被选中的
                        FilterTag cur = filter.findTag(filterSelections.get(filter.name));

                        if (cur != null
                                && !TextUtils.equals(cur.label, allFilterLabel)
                                && !filterNames.contains(cur.label)
                                && !cur.value.startsWith("")) {
                            if (tags.length() != 0) {
                                tags.append(FLAG_TAGS_SEPARATOR);
                            }
                            tags.append(cur.label);
                            filterNames.add(cur.label);
                        }
                    }
                }
            }
            if (tags.length() == 0) {
                tags = new StringBuffer(allFilterLabel);
            }
            tvTags.setText(tags);
        }
        p.put("hudong", 1);
        getTaskStarter().setAutoCancel(true).startTask("https://catalog.api.example/rider/list/mobile/v3", p,
                new OkHttpCallback<ChannelLibraryEntity>() {
                    @WithTryCatchRuntime
                    @Override
                    public void onResult(ChannelLibraryEntity result) {
                        if (result.data == null) {
                            return;
                        }
                        ChannelLibraryEntity.DataBean dataBean = result.data;
                        // The page number comes from the server's currentPage, so getMore asks for
                        // the page after the one actually returned.
                        pageNumber = dataBean.currentPage;
                        noMoreData = !dataBean.hasMore();
                        if (dataBean.libAd != null) {
                            libAds = dataBean.libAd.blockMap;
                            // Entries with a null ad are removed so that every key left in libAds
                            // names a real block ad.
                            if (libAds != null && !libAds.isEmpty()) {
                                Iterator<Map.Entry<String, ChannelLibraryEntity.DataBean.LibAdBean>> iterator =
                                        libAds.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, ChannelLibraryEntity.DataBean.LibAdBean> next = iterator.next();
                                    if (next.getValue() == null) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } else {
                            libAds = null;
                        }
                        Message msg = new Message();
                        msg.what = MSG_SET_LIBRARY;
                        msg.obj = dataBean;
                        // Cancels a page still waiting to be applied, so with quick tag changes
                        // only the latest response reaches setLibrary.
                        removeMessages(MSG_SET_LIBRARY);
                        sendMessageDelayed(msg, 100L);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // hide layout
        hideLayer();
    }

    @WithTryCatchRuntime
    final void hideLayer() {
        // Hides the tag bar and the floating layer at once, without animation, right after a
        // first-page request is sent.
        if (llTagLayout != null && llTagLayout.getVisibility() != View.GONE) {
            llTagLayout.setVisibility(View.GONE);
        }
        if (llFilterLayoutLayer != null && llFilterLayoutLayer.getVisibility() != View.GONE) {
            llFilterLayoutLayer.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void getMore() {
        // Skips the request while one is already in flight or after the server reported no more
        // pages.
        if (loadingMore) {
            // 正在加载中
            return;
        }
        if (noMoreData) {
            Logger2.error(TAG, "no more ");
            return;
        }
        loadingMore = true;
        ImgoHttpParams p = new ImgoHttpParams();
        // Requests the page after the current one with the same tag parameters as getLibrary, but
        // leaves reportParams and the tag bar text alone.
        p.put("", pageNumber + 1);
        p.put("channelId", channelId);
        if (indicatorViews != null && !indicatorViews.isEmpty()) {
            int start = 0;
            if (filterItems.size() > MAX_SHOW_FILTER_ITEM_SIZE && skipFirstFilter) {
                start = 1;
            }
            for (int i = start; i < indicatorViews.size(); i++) {
                ScrollIndicatorView view = indicatorViews.get(i);
                int index = view.getCurrentItem();
                View item = view.getItemView(index);
                if (item != null) {
                    FilterTag filterTag = (FilterTag) item.getTag();
                    if (filterTag.value.startsWith(PREFIX_SORT)) {
                        p.put(filterTag.key, (filterTag.value.equals("sort1") ? 1 : 2));
                    } else {
                        p.put(filterTag.key, filterTag.value);
                    }
                }
            }
        }
        p.put("hudong", 1);
        getTaskStarter().setAutoCancel(true).startTask("https://catalog.api.example/rider/list/mobile/v3", p,
                new OkHttpCallback<ChannelLibraryEntity>() {
                    @WithTryCatchRuntime
                    @Override
                    public void onResult(ChannelLibraryEntity result) {
                        // loadingMore is cleared on both result and failure, so a later trigger
                        // can try again.
                        loadingMore = false;
                        ChannelLibraryEntity.DataBean data = result.data;
                        if (data == null) {
                            return;
                        }
                        pageNumber = data.currentPage;
                        noMoreData = !data.hasMore();
                        Message msg = new Message();
                        msg.what = MSG_RESTRUCT_LIST;
                        msg.obj = data;
                        // The page number is updated before the rows are appended; a
                        // MSG_RESTRUCT_LIST still waiting is replaced by this one.
                        removeMessages(MSG_RESTRUCT_LIST);
                        sendMessageDelayed(msg, 100L);
                    }

                    @WithTryCatchRuntime
                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        loadingMore = false;
                    }
                });
    }

    @WithTryCatchRuntime
    private void getMoreLibrary(int maxPos) {
        // Called for every bound position. At first lastRequestedIndex is 0, so binding position 0
        // requests a page and moves the index to adapter.getCount() - 1, say 10; the next page is
        // requested when position 10 is bound, and getLibrary resets the index to 0.
        if (lastRequestedIndex == maxPos && adapter != null) {
            sendMessage(MSG_GET_MORE);
            lastRequestedIndex = adapter.getCount() - 1;
        }
    }

    @WithTryCatchRuntime
    private void clearRecodeList() {
        // Turns exposure tracking on with stype "1" and drops items collected for the previous
        // list.
        exposureTracking = true;
        exposureType = "1";
        pendingExposureItems.clear();
    }

    @WithTryCatchRuntime
    private void reportExposured() {
        // Builds one record per hit, "pos=<pIndex>&stype=<type>" plus its params, separated by
        // commas; for example, pIndex 3 and 4 with stype "1" give "pos=3&stype=1,pos=4&stype=1".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pendingExposureItems.size(); i++) {
            ChannelLibraryEntity.BaseLibInfo info = pendingExposureItems.get(i);
            if (info instanceof ChannelLibraryEntity.DataBean.HitDocsBean) {
                ChannelLibraryEntity.DataBean.HitDocsBean data = (ChannelLibraryEntity.DataBean.HitDocsBean) info;
                sb.append("pos=")
                        .append(data.pIndex)
                        .append("&stype=")
                        .append(exposureType);
                if (!TextUtils.isEmpty(data.params)) {
                    sb.append("&").append(data.params);
                }
                if (i != pendingExposureItems.size() - 1) {
                    sb.append(",");
                }
            }
        }
        if (sb.length() != 0) {
            ExposureReporter.getInstance(AppContextHolder.getContext())
                    .reportExposure(GlobalState.getInstance().resolution,
                            GlobalState.getInstance().country,
                            "", "109",
                            sb.toString());
        }
        // The batch is emptied whether or not anything was sent.
        pendingExposureItems.clear();
    }

    @WithTryCatchRuntime
    final void animateShow() {
        // Does nothing while either animator runs, so show and hide never fight over the layer's
        // translation.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        showAnimator = new AnimatorSet();
        // Slides the floating layer from its current offset back to 0 over 200 ms and makes it
        // visible at the end, because getLibrary leaves it hidden.
        ObjectAnimator animation = ObjectAnimator.ofFloat(llFilterLayoutLayer, "translationY",
                llFilterLayoutLayer.getTranslationY(), 0.0F);
        List<Animator> al = new ArrayList<>();
        al.add(animation);
        //动画结束后显示筛选层
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (llFilterLayoutLayer.getVisibility() != View.VISIBLE) {
                    llFilterLayoutLayer.setVisibility(View.VISIBLE);
                }
            }
        });
        showAnimator.setDuration(200L);
        showAnimator.playTogether(al);
        showAnimator.start();
    }

    @WithTryCatchRuntime
    final void animateHide() {
        // Before the header height is known, the touch slop is used as the hide distance.
        if (filterOffsetPx == 0) {
            filterOffsetPx = touchSlop;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        hideAnimator = new AnimatorSet();
        // Slides the layer up by filterOffsetPx (for example from 0 to -420 for 420) and shows the
        // tag bar when done, so the bar can bring the filters back.
        ObjectAnimator animation = ObjectAnimator.ofFloat(llFilterLayoutLayer, "translationY",
                llFilterLayoutLayer.getTranslationY(), -filterOffsetPx);
        List<Animator> al = new ArrayList<>();
        al.add(animation);
        //动画结束后显示标签栏
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTagLayout.getVisibility() != View.VISIBLE) {
                    llTagLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        hideAnimator.setDuration(200L);
        hideAnimator.playTogether(al);
        hideAnimator.start();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // Drops queued exposures, scroll listeners, running animations and the ad map before the
        // base class tears down the view.
        pendingExposureItems.clear();
        if (null != rvIndex) {
            rvIndex.clearOnScrollListeners();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (libAds != null) {
            libAds.clear();
        }
        super.onDestroyView();
    }

    @WithTryCatchRuntime
    @Override
    protected void onNightModeChange(SkinModel newskin) {
        super.onNightModeChange(newskin);
        // Asks each cached ad loader view to refresh when the skin changes.
        if (adapter != null) {
            adapter.refreshAdViews();
        }
    }

    public void setChannelNameListener(ChannelInfoListener listener) {
        this.channelNameListener = listener;
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        // The exposure type is chosen before super.onResume, and a fresh exposure check is queued,
        // replacing any pending one.
        final String resolution = GlobalState.getInstance().resolution;
        if (TextUtils.equals(resolution, "57") || TextUtils.equals(resolution, "53")) {
            exposureType = "3";
        } else {
            exposureType = "4";
        }
        super.onResume();
        StatisticsHelper.setChannelPage(isSpecialChannel ? "" : "", channelId);
        if (!isSpecialChannel) {
            BasePvLob lob = new BasePvLob();
            lob.cpid = channelId;
            ReportManager.getInstance().reportPv("list_index", lob);
        }
        removeMessages(MSG_EXPOSURE_CHECK);
        Message msg = new Message();
        msg.what = MSG_EXPOSURE_CHECK;
        sendMessageDelayed(msg, CHECK_DELAY_MS);
    }

    /**
     * 按已选中的标签恢复各筛选栏的选中项
     */
    @WithTryCatchRuntime
    private void refreshTagState() {
        // Each indicator is matched to its Filter by identity. It gets the saved selection if
        // there is one, and otherwise the tag whose value equals originFilters, or the first tag
        // when none does.
        if (indicatorViews != null && !indicatorViews.isEmpty() && filters != null && !filters.isEmpty()) {
            for (ScrollIndicatorView view : indicatorViews) {
                Filter tag = (Filter) view.getTag();
                for (Filter filter : filters) {
                    if (tag != filter) {
                        continue;
                    }
                    if (!filterSelections.isEmpty() && filterSelections.containsKey(filter.name)) {
                        view.setCurrentItem(filter.findCur(filterSelections.get(filter.name)));
                        continue;
                    }
                    view.setCurrentItem(filter.findCur(originFilters));
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void innerOnExposured(@Nullable ChannelLibraryEntity.DataBean.LibAdBean t1) {
        // Only ads with renderImgType "2" in the IDLE state start a load. getAdverDataForMgmi
        // moves them to LOADING at once, so rebinding the same row does not send a second request.
        if (t1 == null) {
            return;
        }
        if (isAdSuppressed()) {
            return;
        }
        if ("2".equals(t1.renderImgType) && t1.state == RenderData.State.IDLE) {
            getAdverDataForMgmi(t1);
        }
    }

    /**
     * Returns false here, so ad loading always proceeds; an override returning true stops loads
     * from starting.
     */
    protected boolean isAdSuppressed() {
        return false;
    }

    @WithTryCatchRuntime
    private void getAdverDataForMgmi(@Nullable final ChannelLibraryEntity.DataBean.LibAdBean data) {
        if (null == adapter) {
            return;
        }
        if (null == data) {
            return;
        }
        // The ad is marked LOADING before anything else, which keeps innerOnExposured from
        // requesting it again.
        data.state = RenderData.State.LOADING;
        final Map<String, AdsLoaderView> viewMap = adapter.adViews;
        final int row = Integer.parseInt(data.row);
        final int adId = Integer.parseInt(data.id);
        Map.Entry<String, AdsLoaderView> mapToDel = null;
        AdsLoaderView adViewLet = null;
        // Finds the cached loader view stored under this ad's id, if there is one, so that the
        // existing view can request again instead of a new one being created.
        for (Map.Entry<String, AdsLoaderView> entry : viewMap.entrySet()) {
            final String k = entry.getKey();
            final AdsLoaderView v = entry.getValue();
            if (k.equals(data.id)) {
                if (null != v) {
                    mapToDel = entry;
                    adViewLet = v;
                }
            }
        }
        // The ad SDK gets the current area code, or 0 when no area is set.
        MgmiSdk.getInstance().setAreaCode(AreaManager.getInstance().getCurrentArea() == null
                ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequestParams adRequestParams = new AdRequestParams();
        AdsViewBase base = new AdsViewBase();
        adRequestParams.setRdc(PreferenceHelper.getString("pref_key_rdc", ""));
        adRequestParams.setRch(PreferenceHelper.getString("pref_key_rch", ""));
        base.setRequestParams(adRequestParams.setAdId((long) adId)
                .setType(0).setStatus(AppState.getStatus()));
        base.setAdType("ADS_BANNER");
        final Map.Entry<String, AdsLoaderView> entryToDel = mapToDel;
        base.setLoadListener(new OnSimpleLoadListener() {
            @Override
            public boolean valid() {
                // Load callbacks are ignored once the fragment is detached or its activity is gone
                // or finishing.
                return !(isDetached() || getActivity() == null || getActivity().isFinishing());
            }

            @Override
            public void onLoadError(AdsLoaderView loaderView, int adError) {
                if (!valid()) {
                    return;
                }
                // On failure the ad is marked FAILED, so matchUI no longer gives it the ad layout,
                // and its loader is removed from the cache. A refresh is then queued after 300 ms.
                data.state = RenderData.State.FAILED;
                if (entryToDel != null) {
                    viewMap.remove(entryToDel.getKey());
                }
                removeMessages(MSG_REFRESH_ADAPTER);
                Message msg = new Message();
                msg.what = MSG_REFRESH_ADAPTER;
                msg.obj = new RemovedPosition(row);
                sendMessageDelayed(msg, 300L);
            }

            @Override
            public void onLoadSuccess(AdsLoaderView loaderView) {
                if (!valid()) {
                    return;
                }
                // On success a refresh is queued after 100 ms; setUI then finds the cached loader
                // and attaches it to the row.
                data.state = RenderData.State.SUCCESS;
                removeMessages(MSG_REFRESH_ADAPTER);
                Message msg = new Message();
                msg.what = MSG_REFRESH_ADAPTER;
                sendMessageDelayed(msg, 100L);
            }
        });
        // A new loader is stored in adViews under the ad id before it requests, so setUI can find
        // it when the refresh rebinds the row.
        if (null == adViewLet) {
            AdsLoaderView adViewMgmi = MgmiSdk.getInstance().createAdsLoader(activity, base);
            if (null != adViewMgmi) {
                viewMap.put(data.id, adViewMgmi);
            }
            if (adViewMgmi != null) {
                adViewMgmi.requestAds(base);
            }
        } else {
            adViewLet.requestAds(base);
        }
    }

    @WithTryCatchRuntime
    final void showDownloadDialog(String url, String adUUID) {
        try {
            // Any dialog already showing is dismissed first. Both buttons only close the new
            // dialog, and exceptions while building it are printed.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = new CommonExceptionDialog(activity);
            downloadDialog.setContent((CharSequence) activity.getString(com.teltenix.R.string.confirm_download))
                    .setLeftButton(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                    .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                    .setOutsideCancelable(true)
                    .setCallback(new CommonExceptionDialog.DialogCallback() {
                        @Override
                        public void onLeftButtonClicked() {
                            downloadDialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked() {
                            downloadDialog.dismiss();
                        }
                    });
            downloadDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将宫格数据按行分组, 并按 row 插入广告
     *
     * @param libsMergedList 本地数据集合
     * @param list           请求到的宫格数据
     * @param adList         请求到的banner广告
     * @param blockAdList    请求到的通投广告
     */
    @WithTryCatchRuntime
    private void restructLibList(List<ChannelLibraryBean> libsMergedList,
                                 List<ChannelLibraryEntity.DataBean.HitDocsBean> list,
                                 List<ChannelLibraryEntity.DataBean.LibAdBean> adList,
                                 Map<String, ChannelLibraryEntity.DataBean.LibAdBean> blockAdList) {
        if (libsMergedList == null) {
            return;
        }
        // Banner ads are sorted by ascending row, and rows that cannot be parsed compare as equal.
        // For example, rows "5", "2" and "9" become 2, 5 and 9.
        if (adList != null && adList.size() != 0) {
            // 按 row 从小到大排列
            Collections.sort(
                    adList,
                    new Comparator<ChannelLibraryEntity.DataBean.LibAdBean>() {
                        @Override
                        public int compare(
                                ChannelLibraryEntity.DataBean.LibAdBean arg0,
                                ChannelLibraryEntity.DataBean.LibAdBean arg1) {
                            try {
                                int rowA = Integer.parseInt(arg0.row);
                                int rowB = Integer.parseInt(arg1.row);
                                return rowA - rowB;
                            } catch (Exception e) {
                                // row 无法解析时视为相等
                            }
                            return 0;
                        }
                    });
        }
        if (list == null || list.size() == 0) {
            return;
        }
        // The first hit's renderImgType sets the row width for the whole page: "1" gives 3, "0"
        // gives 2, and any other value keeps 3.
        ChannelLibraryEntity.DataBean.HitDocsBean data = list.get(0);
        int onceLength = 3;
        switch (data.renderImgType) {
            case "1":
                onceLength = 3;
                break;
            case "0":
                onceLength = 2;
                break;
            default:
                break;
        }
        // Ceiling division: 7 items at width 3 give 3 rows, and 6 give 2.
        final int count;
        if (list.size() % onceLength == 0) {
            count = list.size() / onceLength;
        } else {
            count = (list.size() / onceLength) + 1;
        }
        // Each hit's pIndex counts on from the number of rows already in the merged list. With 4
        // rows already there, the new hits get 4, 5, 6 and so on; reportExposured sends this value
        // as pos.
        int startPos = libsMergedList.size();
        for (int tmpIndex = 0; tmpIndex < list.size(); tmpIndex++) {
            ChannelLibraryEntity.DataBean.HitDocsBean tmpLibItem = list.get(tmpIndex);
            tmpLibItem.pIndex = startPos++;
        }
        int posWrapper = 0; // 读取数据的位移
        for (int i = 0; i < count; i++) {
            ChannelLibraryBean libraryData = new ChannelLibraryBean();
            int end;
            // Each row is a subList view of the response list, and the last row takes the
            // remainder. With 7 items at width 3 the rows cover [0,3), [3,6) and [6,7).
            if (i == count - 1) {
                end = (list.size() % onceLength == 0 ? onceLength : list.size() % onceLength) + posWrapper;
                libraryData.libraryList = list.subList(posWrapper, end);
            } else {
                int start = i * onceLength;
                end = start + onceLength;
                libraryData.libraryList = list.subList(start, end);
            }
            posWrapper = end;
            libraryData.isUseAd = false;
            libraryData.renderImgType = data.renderImgType;
            libsMergedList.add(libraryData);
        }
        if (adList == null || adList.size() == 0) {
            return;
        }
        // An ad is skipped when an ad row with the same id is already in the list or when its id
        // is a key in the block ad map.
        for (int adIndex = 0; adIndex < adList.size(); adIndex++) {
            final String posId = adList.get(adIndex).id;
            boolean skip = false;
            for (ChannelLibraryBean bean : libsMergedList) {
                if (bean.isUseAd) {
                    if (!(TextUtils.isEmpty(posId)) && posId.equals(bean.adBean.id)) {
                        skip = true;
                        break;
                    }
                }
            }
            if (skip
                    || ((blockAdList != null)
                    && (blockAdList.containsKey(posId)))) {
                continue;
            }
            ChannelLibraryBean libraryData = new ChannelLibraryBean();
            ChannelLibraryEntity.DataBean.LibAdBean adBean = adList.get(adIndex);
            final int row = Integer.parseInt(adBean.row);
            // A row at or beyond the list size ends the method, so neither this ad nor any later
            // one in sorted order is inserted.
            if (row >= libsMergedList.size()) {
                return;
            }
            libraryData.adBean = adBean;
            libraryData.isUseAd = true;
            libraryData.renderImgType = data.renderImgType;
            // The ad goes before the row-th row, counting from 1: with rows A, B and C, an ad with
            // row 2 gives A, ad, B, C. Each insertion grows the list for the next ad.
            libsMergedList.add(row - 1, libraryData);
        }
    }

    /**
     * One filter row. The name is the config's eName, which is also the key of every tag in it, so
     * filterSelections maps a filter name to its selected tag value.
     */
    static final class Filter {
        List<FilterTag> tags = new ArrayList<>();
        String name;

        Filter(String name) {
            this.name = name;
        }

        @WithTryCatchRuntime
        int findCur(@Nullable String value) {
            if (value == null || tags == null || tags.isEmpty()) {
                return 0;
            }
            for (int i = 0; i < tags.size(); i++) {
                FilterTag t = tags.get(i);
                if (TextUtils.equals(t.value, value)) {
                    return i;
                }
            }
            return 0;
        }

        @WithTryCatchRuntime
        FilterTag findTag(@Nullable String value) {
            if (value == null || tags == null || tags.isEmpty()) {
                return null;
            }
            for (int i = 0; i < tags.size(); i++) {
                FilterTag t = tags.get(i);
                if (TextUtils.equals(t.value, value)) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * A tag: key is the request parameter name, value is sent or mapped for sort tags, and label
     * is the text shown in the indicator and tag bar.
     */
    static final class FilterTag {
        String key;
        String value;
        private String label;

        FilterTag(String key, String value, String label) {
            this.key = key;
            this.value = value;
            this.label = label;
        }
    }

    /**
     * Builds and owns one hot-search row: a horizontal list whose first entry is the "hot search"
     * heading, followed by the config's search keys.
     */
    static class InnerSearchKeyHelper {
        private View searchKeyView;
        SearchKeyAdapater searchKeyAdapter;
        private CommonRecyclerAdapter.OnItemClickListener selectionListener =
                new CommonRecyclerAdapter.OnItemClickListener() {

            @WithTryCatchRuntime
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                // A click with a usable non-empty entry opens search for that entry's text.
                if (pos < 0) {
                    return;
                }

                if (searchKeyAdapter == null) {
                    return;
                }

                String item =
                        searchKeyAdapter.getItemData(pos);

                if (TextUtils.isEmpty(item)) {
                    return;
                }
                Jumper.getInstance().jumpSearch(view.getContext(), item);
            }
        };

        private InnerSearchKeyHelper() {
        }

        @WithTryCatchRuntime
        boolean createSearchKeyLayer(Context context, ChannelFilterNewEntity entity, ViewGroup viewGroup) {
            if (entity == null) {
                return false;
            }
            List<String> items = new ArrayList<>();
            boolean hasSearchKey = entity.hasSearchKey();
            if (hasSearchKey) {
                String hotKeyTip = AppContextHolder.getContext()
                        .getResources()
                        .getString(com.rallerel.imgo.activity.R.string.hot_search);
                items.add(hotKeyTip);
                items.addAll(entity.data.searchKeys);
                if (searchKeyAdapter == null) {
                    searchKeyAdapter = new SearchKeyAdapater(items);
                    searchKeyAdapter.setOnItemClickListener(selectionListener);
                } else {
                    searchKeyAdapter.setItems(items);
                }
                if (searchKeyView == null) {
                    searchKeyView = LayoutInflater.from(context)
                            .inflate(com.rallerel.imgo.activity.R.layout.item_template_library_search_key, null);
                    RecyclerView recyclerView = searchKeyView.findViewById(com.rallerel.imgo.activity.R.id.rvList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(searchKeyAdapter);
                }
                if ((ViewGroup) searchKeyView.getParent() == null) {
                    LinearLayout.LayoutParams searchKeyParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dpToPx(context, 40.0F));
                    // 居中对齐lineaLayout
                    searchKeyParams.gravity = Gravity.CENTER_VERTICAL;
                    viewGroup.addView(searchKeyView, searchKeyParams);
                }
                if (searchKeyView != null
                        && searchKeyView.getVisibility() != View.VISIBLE) {
                    searchKeyView.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Copies the given tags, so later changes to the Filter's list do not affect this adapter.
     */
    static final class TagAdapter extends Indicator.IndicatorAdapter {
        private List<FilterTag> tags = new ArrayList<>();

        TagAdapter(List<FilterTag> tags) {
            if (tags != null) {
                this.tags.addAll(tags);
            }
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @WithTryCatchRuntime
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when possible. The inflated root must be a TextView, and the
            // FilterTag stored as its tag is what getLibrary and indicatorSelectListener read
            // back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(com.rallerel.imgo.activity.R.layout.item_channel_library_list, parent, false);
            }
            FilterTag tag = tags.get(position);
            ((TextView) convertView).setText(tag.label);
            convertView.setTag(tag);
            return convertView;
        }
    }

    /**
     * List adapter whose view type is the layout resource chosen by matchUI; the header uses type
     * 1. It holds the fragment weakly and caches ad loader views by ad id.
     */
    static final class LibraryAdapter extends CommonRecyclerAdapter<ChannelLibraryBean> {
        private static final int VIEW_TYPE_HEADER = 1;
        private View headerView;
        private ThreeColumnLibraryRender.ExposureListener exposureListener;
        private String imageType = "0";
        private boolean hasHeader = false;
        private Map<String, AdsLoaderView> adViews = new HashMap<>();
        private WeakReference<ChannelLibraryHomeFragment> fragmentRef;

        LibraryAdapter(ChannelLibraryHomeFragment fragment, List<ChannelLibraryBean> items) {
            super(items);
            fragmentRef = new WeakReference<>(fragment);
        }

        void setOnFooterClickListener(ThreeColumnLibraryRender.ExposureListener listener) {
            exposureListener = listener;
        }

        @WithTryCatchRuntime
        void setHeaderView(View headerView) {
            // A null or identical header is ignored. A different header removes the old position 0
            // before inserting the new one, so getHeaderCount stays at 0 or 1.
            if (headerView == null) {
                return;
            }
            if (this.headerView != null && headerView == this.headerView) {
                return;
            }
            if (hasHeader) {
                notifyItemRemoved(0);
            }
            this.headerView = headerView;
            notifyItemInserted(0);
            hasHeader = true;
        }

        @Override
        public int getHeaderCount() {
            return (hasHeader ? 1 : 0);
        }

        @Override
        public int getType(int position) {
            return matchUI(items.get(position));
        }

        @WithTryCatchRuntime
        private int matchUI(ChannelLibraryBean info) {
            int uiId = com.teltenix.R.layout.item_template_err;
            if (!info.isUseAd) {
                if (info.libraryList.size() == 0) {
                    return com.teltenix.R.layout.item_template_err;
                }
                switch (imageType) {
                    case "0":
                        uiId = com.rallerel.imgo.activity.R.layout.item_template_scrossm;
                        break;
                    case "1":
                        uiId = com.rallerel.imgo.activity.R.layout.item_template_hypsog;
                        break;
                    default:
                        break;
                }
            } else {
                ChannelLibraryEntity.DataBean.LibAdBean item = info.adBean;
                if (item == null) {
                    return com.teltenix.R.layout.item_template_err;
                }
                if ("2".equals(item.renderImgType) && item.state != RenderData.State.FAILED) {
                    uiId = com.rallerel.imgo.activity.R.layout.item_template_advert;
                }
            }
            return uiId;
        }

        @WithTryCatchRuntime
        void setImageType(String imageType) {
            if (!TextUtils.isEmpty(imageType)) {
                this.imageType = imageType;
            }
        }

        @WithTryCatchRuntime
        @Override
        public void setUI(ViewHolder holder, int itemPosition, ChannelLibraryBean info,
                          @NonNull List<Object> payLoads) {
            // Binding stops quietly once the fragment has been collected.
            ChannelLibraryHomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (info == null) {
                return;
            }
            if (info.isUseAd) {
                if (info.adBean == null) {
                    return;
                }
                ChannelLibraryEntity.DataBean.LibAdBean item = info.adBean;
                AdsLoaderView adsLoaderView = null;
                for (Map.Entry<String, AdsLoaderView> entry : adViews.entrySet()) {
                    if (entry.getKey().equals(item.id)) {
                        adsLoaderView = entry.getValue();
                        break;
                    }
                }
                // A cached loader is attached to the emptied row. Without one the row is cleared
                // and reported as exposed, which is what starts the ad load through
                // innerOnExposured.
                if (adsLoaderView != null) {
                    if (holder.getItemView() != null) {
                        ((ViewGroup) holder.getItemView()).removeAllViews();
                        adsLoaderView.attachTo((ViewGroup) holder.getItemView());
                    }
                } else {
                    if (holder.getItemView() != null) {
                        ((ViewGroup) holder.getItemView()).removeAllViews();
                    }
                    if (exposureListener != null) {
                        exposureListener.onRenderExposured(item, holder.getItemView());
                    }
                }
            } else {
                if (info.libraryList == null) {
                    return;
                }
                // Hit rows are drawn by a two-column or three-column render depending on
                // imageType; both share the exposure and click listeners.
                switch (imageType) {
                    case "0": {
                        RenderData data = new RenderData();
                        data.channelLibraryData = info;
                        new TwoColumnLibraryRender(fragment.activity, holder, data)
                                .setExposureListener(exposureListener)
                                .setItemClickListener(fragment.itemClickListener)
                                .initializeUI();
                        break;
                    }
                    case "1": {
                        RenderData data = new RenderData();
                        data.channelLibraryData = info;
                        new ThreeColumnLibraryRender(fragment.activity, holder, data)
                                .setExposureListener(exposureListener)
                                .setItemClickListener(fragment.itemClickListener)
                                .initializeUI();
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }

        @WithTryCatchRuntime
        @Override
        public CommonRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header type gets a holder wrapping the cached header view instead of an inflated
            // layout.
            if (viewType == VIEW_TYPE_HEADER) {
                return new CommonRecyclerViewHolder(headerView);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @WithTryCatchRuntime
        @Override
        public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, int position,
                                     @NonNull List<Object> payloads) {
            // Every bind also passes its position to getMoreLibrary, which is how scrolling near
            // the end loads the next page.
            super.onBindViewHolder(holder, position, payloads);
            ChannelLibraryHomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.getMoreLibrary(position);
            }
        }

        @WithTryCatchRuntime
        public int parseColor(String color, int defaultColor) {
            return ColorUtils2.parseColor(color, defaultColor);
        }

        @WithTryCatchRuntime
        public void refreshAdViews() {
            // Calls refresh on every cached ad loader view.
            if (adViews != null) {
                for (Map.Entry<String, AdsLoaderView> entry :
                        adViews.entrySet()) {
                    entry.getValue().refresh();
                }
            }
        }

        @WithTryCatchRuntime
        public void clearBannerView() {
            // Destroys every cached loader view and empties the map, so setUI finds no stale ad
            // views after a reload.
            if (adViews != null) {
                for (Map.Entry<String, AdsLoaderView> entry :
                        adViews.entrySet()) {
                    AdsLoaderView view = entry.getValue();
                    if (view != null) {
                        view.destroy();
                    }
                }
                adViews.clear();
            }
        }

        @Override
        public void onFirstItemShown() {
        }

        @Override
        public int getHeaderViewType(int position) {
            return VIEW_TYPE_HEADER;
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            // The view type already is a layout resource id from matchUI, so it is used unchanged.
            return viewType;
        }
    }

    /**
     * Adapter for the hot-search row; item 0 is the heading.
     */
    static final class SearchKeyAdapater extends CommonRecyclerAdapter<String> {

        SearchKeyAdapater(List<String> items) {
            super(items);
        }

        @WithTryCatchRuntime
        @Override
        public void setUI(ViewHolder holder, int itemPosition, String data, @NonNull List<Object> payLoads) {
            holder.setText(com.cyvenor.apm.R.id.tvTitle, items.get(itemPosition));
            Resources resources = AppContextHolder.getContext().getResources();
            // Only the heading at position 0 is drawn in grey.
            if (itemPosition == 0) {
                holder.setTextColor(com.cyvenor.apm.R.id.tvTitle, resources.getColor(com.teltenix.R.color.color_888888));
            }
        }

        @WithTryCatchRuntime
        @Override
        public int getCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        @WithTryCatchRuntime
        String getItemData(int pos) {
            // Gives null for a position past the end, which the click listener then ignores.
            if (pos < getCount()) {
                return items.get(pos);
            }
            return null;
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return com.rallerel.imgo.activity.R.layout.item_channel_search_key_item;
        }
    }

    /**
     * Handles clicks on hit rows: it opens the clicked item and reports the click through the
     * search log. Ad rows and empty rows are ignored.
     */
    class LibraryListItemClickListener implements BaseRender.ItemClickListener {

        private WeakReference<ChannelLibraryHomeFragment> fragmentRef;

        LibraryListItemClickListener(ChannelLibraryHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onItemClicked(int pos, RenderData renderData) {
            if (fragmentRef == null) {
                return;
            }
            ChannelLibraryHomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (fragment.adapter == null) {
                return;
            }
            if (renderData == null) {
                return;
            }
            ChannelLibraryBean data = renderData.channelLibraryData;
            if (data == null) {
                return;
            }
            List<ChannelLibraryEntity.DataBean.HitDocsBean> hitDocsList = data.libraryList;
            if (hitDocsList == null || hitDocsList.size() == 0) {
                return;
            }
            if (!data.isUseAd) {
                // pos is the index within the row's slice of hits, not the list position.
                ChannelLibraryEntity.DataBean.HitDocsBean hitDoc = hitDocsList.get(pos);
                Jumper.getInstance().jumpFromLibrary(outer().getActivity(), hitDoc.jumpKind, hitDoc.clipId,
                        hitDoc.playPartId, hitDoc.playUrl);
                outer().reportParams.put("", hitDoc.clipId);
                outer().reportParams.put("name", hitDoc.title);
                // idx is the 1-based index within the row, so a click on the first item gives "1".
                outer().reportParams.put("idx", String.valueOf(pos + 1));
                outer().reportParams.put("", hitDoc.playPartId);
                outer().searchLogReporter.reportDataClick(outer().reportParams);
            }
        }

        @Override
        public void onItemClicked(int pos, RenderData renderData, int subPos) {
        }

        private ChannelLibraryHomeFragment outer() {
            return ChannelLibraryHomeFragment.this;
        }
    }

    /**
     * Receives exposures from renders and ad rows: hits are queued for batched reporting, and
     * banner ads go to innerOnExposured to start loading.
     */
    static class InnerExposuredListener implements ThreeColumnLibraryRender.ExposureListener {

        private WeakReference<ChannelLibraryHomeFragment> fragmentRef;

        InnerExposuredListener(ChannelLibraryHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onRenderExposured(ChannelLibraryEntity.BaseLibInfo info, Object obj) {
            ChannelLibraryHomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (info == null) {
                return;
            }
            if (info instanceof ChannelLibraryEntity.DataBean.HitDocsBean) {
                ChannelLibraryEntity.DataBean.HitDocsBean data =
                        (ChannelLibraryEntity.DataBean.HitDocsBean) info;
                // Hits are queued only once tracking is on. Each one restarts the 150 ms check and
                // passes the row view along so its on-screen position can be tested.
                if (fragment.exposureTracking) {
                    fragment.pendingExposureItems.add(data);
                    fragment.removeMessages(MSG_EXPOSURE_CHECK);
                    Message msg = new Message();
                    msg.what = MSG_EXPOSURE_CHECK;
                    msg.obj = obj;
                    fragment.sendMessageDelayed(msg, EXPOSURE_DELAY_MS);
                }
            } else if (info instanceof ChannelLibraryEntity.DataBean.LibAdBean) {
                fragment.innerOnExposured((ChannelLibraryEntity.DataBean.LibAdBean) info);
            }
        }
    }

    /**
     * 待刷新的列表位置
     */
    class RemovedPosition extends IndexRange {

        /**
         * MSG_REFRESH_ADAPTER reads -1 as "refresh everything" and any other value as the row to
         * remove.
         */
        int position = -1;

        RemovedPosition() {
            super(-1);
        }

        RemovedPosition(int position) {
            super(position);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    Indicator.OnItemSelectedListener indicatorSelectListener =
            new Indicator.OnItemSelectedListener() {
                @WithTryCatchRuntime
                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    // Taps on the tag that is already selected are ignored. A new tag is saved
                    // under its filter key and the first page is reloaded, which also syncs the
                    // other copy of the row through refreshTagState.
                    if (selectItemView == null || select == preSelect) {
                        return;
                    }
                    Object tag = selectItemView.getTag();
                    if (!(tag instanceof FilterTag)) {
                        return;
                    }

                    FilterTag filterTag = (FilterTag) tag;
                    if (filterSelections == null) {
                        filterSelections = new HashMap<>();
                    }
                    filterSelections.put(filterTag.key, filterTag.value);
                    getLibrary();
                }
            };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any scroll step of at least touchSlop in either direction hides the filter layer;
            // for example, with a slop of 24, dy 30 hides it and dy 10 does nothing. Scrolling
            // never shows it again; only a tap on the tag bar does.
            if (dy >= touchSlop || dy <= -touchSlop) {
                animateHide();
            }
        }
    };

}
