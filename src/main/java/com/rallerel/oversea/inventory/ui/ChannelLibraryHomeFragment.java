/*
 * Shows one channel library as a filterable, paged grid. It fetches the filter configuration for
 * the channel id from the arguments, turns each filter group into a Filter of Tags shown in a
 * scrolling indicator, then requests the matching titles and lays them out in rows with ad rows
 * spliced in. The fragment's message handler drives the work: filter data leads to
 * MSG_GET_LIBRARY, MSG_LIBRARY renders a list response, and paging, ad rows, exposure reports and
 * row refreshes each have their own code. The filter indicators exist twice, in a floating layer
 * above the list and in a cached list header, and both sets share indicatorViews, selectedTagMap
 * and one selection listener. Lifecycle and entry methods wrap their arguments in an AspectJ
 * JoinPoint for a crash-catching aspect, while the logic sits in static methods that take the
 * fragment as their first parameter.
 */
package com.rallerel.oversea.inventory.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import app.util7.DeviceInfo;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.inventory.bean.ChannelFilterNewEntity;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.rallerel.oversea.inventory.bean.Filter;
import com.rallerel.oversea.inventory.bean.RenderData;
import com.rallerel.oversea.inventory.bean.Tag;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import com.rallerel.oversea.inventory.ui.adapter.TagAdapter;
import com.rallerel.oversea.inventory.ui.render.BaseRender;
import com.rallerel.oversea.inventory.ui.render.TripleItemRender;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.search.SearchR;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import app.core.AppContext;
import app.FieldMarker;
import aspectboxing.BoxingUtils;
import aspectfactory.JoinPointFactory;
import filterkeys.Separators;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.report.state.ReportInfo;
import scheme.dispatch.SchemeOpener;
import app.channels.ChannelListViewModel;
import searchlog.ClickLogger;

import org.aspectj.lang.JoinPoint;

import org.greenrobot.eventbus.EventBus;
import app.device.Logger;
import app.util7.PrefsKeys;
import app.device.ScreenUtils;

/**
 * 片库-某个片库的筛选结果和列表
 */
public class ChannelLibraryHomeFragment extends RootFragment implements OuterVisibilityCallback {
    /**
     * Delay in ms before a collected item exposure is reported. Each new hit-doc exposure removes
     * the pending report and restarts this wait, so a burst of rows scrolling into view yields one
     * report.
     */
    public static final int EXPOSURE_DELAY = 150;
    /**
     * This and the other JoinPoint static parts are filled once by setUpJoinPoints from the static
     * initializer. Each one describes a wrapped method's signature to the aspect.
     */
    public static JoinPoint.StaticPart onInitializeDataJoinPoint;
    /**
     * Delay in ms used when visibility, resume or the user-visible hint schedule an exposure
     * report; any pending report is removed before the new one is posted.
     */
    public static final int FILTER_DELAY = 100;
    public static JoinPoint.StaticPart onOuterVisibleChangeJoinPoint;
    public static JoinPoint.StaticPart getFilterDataJoinPoint;
    /**
     * The message codes here are dispatched in handleMessageImpl. MSG_LIBRARY carries a
     * ChannelLibraryEntity.DataBean in obj, which is rendered as a fresh first page.
     */
    public static final int MSG_LIBRARY = 2;
    public static final String VIP_TAG_KEY = "vip_tag";
    public static JoinPoint.StaticPart setUserVisibleHintJoinPoint;
    public static JoinPoint.StaticPart setFilterDataJoinPoint;
    public static JoinPoint.StaticPart createFilterViewHeaderItemJoinPoint;
    /**
     * Argument keys read in onInitializeUIBody. A missing lib id falls back to "-1", and a missing
     * tag name or module id falls back to an empty string.
     */
    public static final String EXTRA_LIB_ID = "extra_lib_id";
    public static final String EXTRA_ORIGIN_FILTERS = "extra_origin_filters";
    public static final String EXTRA_ORIGIN_PAGE = "extra_origin_page";
    public static final String EXTRA_SHOW_SINGLE_CONTENT = "extra_show_single_content";
    public static final String EXTRA_MODULE_ID = "extra_moduleid";
    public static final String EXTRA_TAG_NAME = "extra_tag_name";
    public static JoinPoint.StaticPart setLibraryJoinPoint;
    public static JoinPoint.StaticPart hideLayerJoinPoint;
    public static JoinPoint.StaticPart reportExposuredJoinPoint;
    public static JoinPoint.StaticPart showDownloadDialogJoinPoint;
    public static JoinPoint.StaticPart tagAlphaJoinPoint;
    public static JoinPoint.StaticPart getMoreJoinPoint;
    public static JoinPoint.StaticPart animateShowJoinPoint;
    public static JoinPoint.StaticPart restructLibListJoinPoint;
    public static JoinPoint.StaticPart getMoreLibraryJoinPoint;
    public static JoinPoint.StaticPart animateHideJoinPoint;
    public static JoinPoint.StaticPart onDestroyViewJoinPoint;
    /**
     * Triggers getMore. The pull-to-refresh callback sends it as well.
     */
    public static final int MSG_GET_MORE = 3;
    /**
     * Compared with libraryId in onInitializeUIBody to set isAllLibrary.
     */
    public static final String ALL_LIBRARY_ID = "88";
    public static JoinPoint.StaticPart onHandleMessageJoinPoint;
    public static JoinPoint.StaticPart initFilterDataJoinPoint;
    public static JoinPoint.StaticPart createFilterViewHeaderJoinPoint;
    public static JoinPoint.StaticPart createFilterViewJoinPoint;
    public static JoinPoint.StaticPart clearRecodeListJoinPoint;
    public static JoinPoint.StaticPart onNightModeChangeJoinPoint;
    public static final int MSG_GET_LIBRARY = 1;
    /**
     * Its obj is a DataBean whose hit docs and ads are appended as new rows after the existing
     * ones, rather than replacing the list.
     */
    public static final int MSG_UPDATE_ADS = 4;
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart refreshTagStateJoinPoint;
    public static JoinPoint.StaticPart hasDataJoinPoint;
    public static JoinPoint.StaticPart innerOnExposuredJoinPoint;
    /**
     * Sends reportParams, with s_module added, through the click logger's list report.
     */
    public static final int MSG_REPORT_LIST = 7;
    /**
     * Joins the selected tag names shown in tagsText, and also separates the fragment's own tag
     * name from them.
     */
    public static final String TAG_SEPARATOR = " / ";
    public static JoinPoint.StaticPart getLibraryJoinPoint;
    public static JoinPoint.StaticPart getAdverDataForMgmiJoinPoint;
    /**
     * obj may be a View. The report is skipped when that view lies partly off screen horizontally.
     */
    public static final int MSG_REPORT_EXPOSURE = 17;
    public static JoinPoint.StaticPart onInitializeUIJoinPoint;
    /**
     * obj may be an ItemPositionHolder naming a removed adapter position; otherwise the whole
     * adapter is refreshed.
     */
    public static final int MSG_REFRESH_ITEM = 32;
    public static JoinPoint.StaticPart initSelectedTagMapJoinPoint;
    /**
     * Set by setFilterDataBody. setLibraryBody returns early while it is null, so the list renders
     * only after filter data has arrived, and its imgType decides the column count.
     */
    public ChannelFilterNewEntity filterEntity;
    /**
     * Exposure stype value. clearRecodeList sets it to "1", and onResumeBody sets "3" or "4"
     * depending on the current report page.
     */
    public String statType;
    public CommonDialog downloadDialog;
    public LibraryListItemClickListener itemClickListener;
    /**
     * Created in onCreate on the shared network thread pool; onDestroy cancels every call it still
     * holds.
     */
    public CollectCallExecutor networkExecutor;
    public HttpClient httpClient;
    /**
     * Compact bar that shows the selected tags. Its clicks go to onTagBarClicked, and tagAlpha
     * sets its alpha.
     */
    public LinearLayout tagLayout;
    public TextView tagsText;
    public MGRecyclerView recyclerView;
    /**
     * Floating layer holding one indicator row per filter. animateShow and animateHide slide it
     * through translationY.
     */
    public LinearLayout filterLayer;
    public View tagsBottomView;
    public MGRefreshLayout refreshLayout;
    /**
     * Scoped to the activity, so other fragments of the same activity observe the refreshing flag
     * posted here.
     */
    public ChannelListViewModel viewModel;
    /**
     * Preselected filters from the arguments. They are parsed into selectedTagMap and also passed
     * to Filter.findCur when a filter has no entry in that map.
     */
    @FieldMarker
    public String originFilters;
    /**
     * Channel id sent as channelId in every filter and list request, and reported as the page
     * view's cpid.
     */
    @FieldMarker
    public String libraryId;
    public String tagName;
    /**
     * Maps a filter's eName to the chosen tagId. getLibraryBody builds the tag summary from it,
     * and refreshTagState reselects indicators from it.
     */
    public HashMap<String, String> selectedTagMap;
    public LibraryAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Holds the indicators of both the floating layer and the list header, in creation order.
     * getLibrary and getMore read each one's current item to build request parameters.
     */
    public List<ScrollIndicatorView> indicatorViews;
    /**
     * Raw filter groups from the response. setFilterDataBody appends to it, and only
     * initFilterData clears it.
     */
    public List<ChannelFilterNewEntity.DataBean.ListItemsBean> listItems;
    public List<Filter> filters;
    /**
     * The same list instance the adapter was created with, so restructLibList can append rows to
     * it and the adapter can then be told the inserted range.
     */
    public List<ChannelLibraryBean> libraryBeans;
    /**
     * Ads whose id is a key in this map are never inserted as rows. The map may be null, which
     * restructLibList tolerates.
     */
    public Map<String, ChannelLibraryEntity.DataBean.LibAdBean> libAdMap;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    /**
     * Built once by createFilterViewHeaderBody and returned on every later call, so the header's
     * indicators are not added to indicatorViews a second time.
     */
    public View cachedHeader;
    public ClickLogger reporter;
    /**
     * Rebuilt for each list request in getLibraryBody with channelId and the selected tags. Item
     * clicks add id, name, idx and vid to it before reporting.
     */
    public HashMap<String, String> reportParams;
    /**
     * Localized "all" label, read once per instance. A selected tag with this name is left out of
     * the summary, and the label becomes the whole summary when nothing else is selected.
     */
    public final String allFilterText = AppContext.getContext().getResources().getString(SearchR.String2.template_filter_all);
    @FieldMarker
    public boolean isAllLibrary = false;
    /**
     * When set and there is more than one filter group, parameter building starts at the second
     * indicator, so the first indicator's tag is not sent.
     */
    @FieldMarker
    public boolean skipFirstFilter = false;
    /**
     * onInitializeUIBody replaces this with the system's scaled touch slop. It serves as the dead
     * zone in onTagBarClicked and as the hide distance while tagBarHeight is 0.
     */
    @FieldMarker
    public int touchSlop = 20;
    /**
     * Distance the filter layer slides up when hidden. It stays 0 until setTagBarHeight stores a
     * value.
     */
    @FieldMarker
    public int tagBarHeight = 0;
    // 当前页码
    @FieldMarker
    public int pageNumber = 1;
    // 列表加载更多标识
    @FieldMarker
    public boolean isLoadingMore = false;
    // 没有更多
    @FieldMarker
    public boolean noMoreData = false;
    /**
     * Sent as s_module with the list report.
     */
    @FieldMarker
    public String moduleId = "";
    // 列表请求失败
    @FieldMarker
    public int requestFailCount = 0;
    /**
     * False until clearRecodeList turns it on. While it is false, hit-doc exposures are not
     * collected.
     */
    public boolean isExposureTracking = false;
    /**
     * Filled by InnerExposuredListener, drained and cleared by reportExposuredBody, and cleared
     * again when the view is destroyed.
     */
    public List<ChannelLibraryEntity.BaseLibInfo> exposedItems = new ArrayList<>();
    public boolean pendingLoad = false;
    /**
     * "0" lays rows out with 2 items each and any other value with 3. setLibraryBody overwrites it
     * from the filter response.
     */
    public String imgType = "1";
    /**
     * One listener shared by every filter indicator, both in the layer and in the header.
     */
    public Indicator.OnItemSelectedListener onItemSelectListener = new ChannelLibraryHomeFragment$4(this);
    /**
     * Added to the list the first time setLibraryBody attaches the adapter, and removed in
     * destroyViewState.
     */
    public RecyclerView.OnScrollListener scrollListener = new ChannelLibraryHomeFragment$5(this);

    static {
        // The static parts must exist before any wrapped method builds a JoinPoint from them.
        setUpJoinPoints();
    }

    /**
     * Requests the channel's filter configuration, sending only the platform and libraryId; the
     * response goes to the fragment's filter callback. libraryId must already have been read by
     * onInitializeUIBody.
     */
    public static final void getFilterDataBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("platform", "mobile");
        httpParams.put("channelId", fragment.libraryId);
        fragment.httpClient.setFlag(true)
                .request("https://catalog.example/rider/config/channel/v1", httpParams,
                new ChannelLibraryHomeFragment$FilterHttpCallBack(fragment));
    }

    /**
     * Starts a fresh list query. It resets paging to page 1 along with the no-more flag and
     * failure count, and rebuilds reportParams. It then syncs the indicators to selectedTagMap and
     * builds request parameters and the tag summary from them. Finally it sends the request with
     * its start time to the list callback and hides both filter views.
     */
    public static final void getLibraryBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) throws Throwable {
        int start = 0;
        fragment.noMoreData = false;
        fragment.pageNumber = 1;
        fragment.requestFailCount = 0;
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("pn", fragment.pageNumber);
        httpParams.put("channelId", fragment.libraryId);
        if (fragment.reportParams == null) {
            fragment.reportParams = new HashMap<>();
        } else {
            fragment.reportParams.clear();
        }
        fragment.reportParams.put("channelId", fragment.libraryId);
        // Moves the indicators to their stored selections before their current items are read
        // below, so the request matches selectedTagMap.
        fragment.refreshTagState();
        if (null != fragment.indicatorViews && !fragment.indicatorViews.isEmpty()) {
            StringBuffer sbf = new StringBuffer();
            HashSet<String> tagsSet = new HashSet<>();
            // start skips the first indicator only when the flag is set and there are at least two
            // filter groups.
            if (fragment.listItems.size() > 1 && fragment.skipFirstFilter) {
                start = 1;
            }
            for (int i = start; i < fragment.indicatorViews.size(); i++) {
                ScrollIndicatorView indicatorView = fragment.indicatorViews.get(i);
                View curView = indicatorView.getItemView(indicatorView.getCurrentItem());
                if (null != curView) {
                    Tag tag = (Tag) curView.getTag();
                    // Sort tags send a number instead of their id: "sort1" becomes 1 and any other
                    // sort id becomes 2. Other tags send their tagId under the filter's eName.
                    if (tag.tagId.startsWith("sort")) {
                        httpParams.put(tag.eName, tag.tagId.equals("sort1") ? 1 : 2);
                    } else {
                        httpParams.put(tag.eName, tag.tagId);
                    }
                    fragment.reportParams.put(tag.eName, tag.tagId);
                }

                // Finds the Filter attached to this indicator and adds its selected tag name from
                // selectedTagMap to the summary. The tag is left out if it is not found, equals
                // the all label, is already listed, or has a tagId starting with "a".
                for (Filter item : fragment.filters) {
                    if (indicatorView.getTag() != item) {
                        continue;
                    }
                    Tag tag = item.findTag(fragment.selectedTagMap.get(item.eName));
                    if (tag == null) {
                        continue;
                    }

                    String tagName = tag.tagName;

                    if (TextUtils.equals(tagName, fragment.allFilterText)) {
                        continue;
                    }

                    if (tagsSet.contains(tagName)) {
                        continue;
                    }

                    if (tag.tagId.startsWith("a")) {
                        continue;
                    }
                    // 筛选的显示
                    if (sbf.length() != 0) {
                        sbf.append(TAG_SEPARATOR);
                    }
                    sbf.append(tagName);
                    tagsSet.add(tagName);
                }
            }

            // For example, selections Drama and Comedy give "Drama / Comedy". When no tag
            // qualifies, the text is just the all label.
            if (sbf.length() == 0) {
                // 标签的显示数据
                sbf = new StringBuffer(fragment.allFilterText);
            }
            String finalTag = sbf.toString();

            // A non-empty tagName goes first: tagName "Movies" with the tag "Drama" gives "Movies
            // / Drama".
            finalTag = !TextUtils.isEmpty(fragment.tagName) ? (fragment.tagName + TAG_SEPARATOR + sbf.toString()) : finalTag;
            fragment.tagsText.setText(finalTag);
        }

        // 添加关联键值
        httpParams.put("hudong", 1);

        // Captured just before the request is sent and handed to the callback along with it.
        long requestTime = System.currentTimeMillis();
        fragment.httpClient.setFlag(true)
                .request("https://catalog.example/rider/list/mobile/v3", httpParams,
                new ChannelLibraryHomeFragment$LibraryListCallBack(fragment, requestTime));
        // Runs right after the request is queued, so both the compact bar and the floating layer
        // close whenever a new query starts.
        fragment.hideLayer();
    }

    public static final void getMoreLibraryBody(ChannelLibraryHomeFragment fragment, int index, JoinPoint joinPoint) {}

    /**
     * 请求下一页数据
     */
    public static final void getMoreBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        // isLoadingMore is set below and cleared only through setLoadingMore, so further page
        // requests are dropped until then.
        if (fragment.isLoadingMore) {
            return;
        }

        if (fragment.noMoreData) {
            Logger.i(fragment.TAG, "no more ");
            return;
        }
        fragment.isLoadingMore = true;
        HttpParams httpParams = new ImgoHttpParams();

        // Requests the page after pageNumber without changing pageNumber itself;
        // increasePageNumber advances it. From page 1 this requests pn 2.
        httpParams.put("pn", fragment.pageNumber + 1);
        httpParams.put("channelId", fragment.libraryId);
        // Builds parameters the same way getLibraryBody does, but without the summary text or the
        // report parameters.
        if (null != fragment.indicatorViews && !fragment.indicatorViews.isEmpty()) {
            int start = 0;
            if (fragment.listItems.size() > 1 && fragment.skipFirstFilter) {
                start = 1;
            }

            for (int i = start; i < fragment.indicatorViews.size(); i++) {
                ScrollIndicatorView indicatorView = fragment.indicatorViews.get(i);
                View curView = indicatorView.getItemView(indicatorView.getCurrentItem());
                if (null != curView) {
                    Tag tag = (Tag) curView.getTag();
                    if (tag.tagId.startsWith("sort")) {
                        httpParams.put(tag.eName, tag.tagId.equals("sort1") ? 1 : 2);
                    } else {
                        httpParams.put(tag.eName, tag.tagId);
                    }
                }
            }
        }

        // 添加关联键值
        httpParams.put("hudong", 1);
        fragment.httpClient.setFlag(true)
                .request("https://catalog.example/rider/list/mobile/v3", httpParams,
                new ChannelLibraryHomeFragment$HitDocsCallBack(fragment));
    }

    /**
     * Entry point through which the filter callback reaches the private setFilterData.
     */
    public static void applyFilterData(ChannelLibraryHomeFragment fragment, ChannelFilterNewEntity entity) {
        fragment.setFilterData(entity);
    }

    /**
     * True when at least one row exists; a null or empty list counts as no data.
     */
    public static final boolean hasDataBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        return null != fragment.libraryBeans && !fragment.libraryBeans.isEmpty();
    }

    public static int getTagBarHeight(ChannelLibraryHomeFragment fragment) {
        return fragment.tagBarHeight;
    }

    /**
     * Hides the compact tag bar, and the floating layer together with its bottom view. Each is
     * touched only if it exists and is not already gone.
     */
    public static final void hideLayerBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        if (fragment.tagLayout != null && fragment.tagLayout.getVisibility() != View.GONE) {
            fragment.tagLayout.setVisibility(View.GONE);
        }
        if (fragment.filterLayer != null && fragment.filterLayer.getVisibility() != View.GONE) {
            fragment.filterLayer.setVisibility(View.GONE);
            fragment.tagsBottomView.setVisibility(View.GONE);
        }
    }

    public static void removeMessagesOf(ChannelLibraryHomeFragment fragment, int what) {
        fragment.removeMessages(what);
    }

    /**
     * Needs the lists created by onInitializeDataBody, and the filterLayer and libraryId set by
     * onInitializeUIBody. It clears the previous filter rows, indicators and layer views, then
     * fetches the filters again.
     */
    public static final void initFilterDataBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) throws Throwable {
        fragment.listItems.clear();
        fragment.indicatorViews.clear();
        fragment.filterLayer.removeAllViews();
        fragment.getFilterData();
    }

    public static int setTagBarHeight(ChannelLibraryHomeFragment fragment, int tagBarHeight) {
        fragment.tagBarHeight = tagBarHeight;
        return tagBarHeight;
    }

    /**
     * Always replaces selectedTagMap with a new map, even when there are no origin filters, so
     * later lookups do not see null.
     */
    public static final void initSelectedTagMapBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        fragment.selectedTagMap = new HashMap<>();
        if (TextUtils.isEmpty(fragment.originFilters)) {
            return;
        }
        // originFilters holds key/value pairs of the preselected tags
        String[] tags = TextUtils.split(fragment.originFilters, Separators.ITEM_SEPARATOR);
        // Each item must split into exactly two parts, a key and a value. Empty items, and items
        // with no separator or several, are dropped; a later duplicate key overwrites an earlier
        // one.
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            String[] kv = TextUtils.split(tag, Separators.KEY_VALUE_SEPARATOR);
            if (kv.length == 2) {
                fragment.selectedTagMap.put(kv[0], kv[1]);
            }
        }
    }

    /**
     * Static forwarders give other classes access to the fragment's message queue. The
     * int-and-object variants postMessage, dispatchMessage, relayMessage, forwardMessage,
     * deliverMessage and queueMessage all call sendMessage(what, obj).
     */
    public static boolean sendMessageOf(ChannelLibraryHomeFragment fragment, Message message) {
        return fragment.sendMessage(message);
    }

    /**
     * Requests ad content for a rendered ad row only when its render image type is "2" and its
     * state is IDLE. getAdverDataForMgmi then marks the ad LOADING, so later exposures of the same
     * ad do not request again.
     */
    public static final void innerOnExposuredBody(ChannelLibraryHomeFragment fragment,
            ChannelLibraryEntity.DataBean.LibAdBean itemBean, JoinPoint joinPoint) throws Throwable {
        if (itemBean == null) {
            return;
        }
        if (fragment.isAdPaused()) {
            return;
        }
        if ("2".equals(itemBean.renderImgType) && itemBean.state == ChannelLibraryEntity.State.IDLE) {
            fragment.getAdverDataForMgmi(itemBean);
        }
    }

    /**
     * Read by InnerExposuredListener to decide whether an exposed hit doc is collected.
     */
    public static boolean isExposureTracking(ChannelLibraryHomeFragment fragment) {
        return fragment.isExposureTracking;
    }

    public static boolean setExposureTracking(ChannelLibraryHomeFragment fragment, boolean tracking) {
        fragment.isExposureTracking = tracking;
        return tracking;
    }

    public static LinearLayout getFilterLayer(ChannelLibraryHomeFragment fragment) {
        return fragment.filterLayer;
    }

    /**
     * Pull-to-refresh loads the next page through MSG_GET_MORE; it does not restart from page 1.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        sendMessage(MSG_GET_MORE);
    }

    public static View getTagsBottomView(ChannelLibraryHomeFragment fragment) {
        return fragment.tagsBottomView;
    }

    /**
     * Worked case with tagBarHeight 120 and touchSlop 20. A scroll offset of 60 scrolls the list
     * to the top and hides the layer, and an offset of 300 slides the filter layer in and posts
     * refreshing true. Offsets from 0 to 20, or exactly 120, do nothing. Without a list, the layer
     * is simply hidden.
     */
    private void onTagBarClicked(View view) {
        RecyclerView list = recyclerView;
        if (list != null) {
            int scrolledYDistance = list.computeVerticalScrollOffset();
            int barHeight = this.tagBarHeight;
            if (scrolledYDistance < barHeight && scrolledYDistance > touchSlop) {
                recyclerView.smoothScrollToPosition(0);
                hideLayer();
            } else if (scrolledYDistance > barHeight) {
                animateShow();
                viewModel.refreshingLiveData.postValue(Boolean.TRUE);
            }
        } else {
            hideLayer();
        }
    }

    public static LinearLayout getTagLayout(ChannelLibraryHomeFragment fragment) {
        return fragment.tagLayout;
    }

    public static void applyTagAlpha(ChannelLibraryHomeFragment fragment, float alpha) {
        fragment.tagAlpha(alpha);
    }

    /**
     * Drops collected exposures, scroll listeners and running animations, and empties libAdMap,
     * all before the base view teardown, so no animator or listener works on the destroyed views.
     */
    public static final void destroyViewState(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        fragment.exposedItems.clear();
        if (fragment.recyclerView != null) {
            fragment.recyclerView.clearOnScrollListeners();
        }
        if (fragment.hideAnimator != null) {
            fragment.hideAnimator.cancel();
        }
        if (fragment.showAnimator != null) {
            fragment.showAnimator.cancel();
        }
        if (fragment.libAdMap != null) {
            fragment.libAdMap.clear();
        }
        fragment.superOnDestroyView();
    }

    public static int getTouchSlop(ChannelLibraryHomeFragment fragment) {
        return fragment.touchSlop;
    }

    /**
     * The base handler runs first; this code then picks the action by msg.what, and unknown codes
     * do nothing more.
     */
    public static final void handleMessageImpl(ChannelLibraryHomeFragment fragment, Message msg, JoinPoint joinPoint)
            throws Throwable {
        fragment.superOnHandleMessage(msg);
        switch (msg.what) {
            case MSG_GET_LIBRARY:
                fragment.getLibrary();
                break;

            case MSG_LIBRARY:
                fragment.setLibrary((ChannelLibraryEntity.DataBean) msg.obj);
                break;

            case MSG_GET_MORE:
                fragment.getMore();
                break;

            case MSG_UPDATE_ADS:
                // Appends rows from the message's hit docs and ads. It is skipped when there is no
                // adapter or the fragment is destroyed.
                if (fragment.adapter != null && !fragment.isDestroyed()) {
                    ChannelLibraryEntity.DataBean dataBean = (ChannelLibraryEntity.DataBean) msg.obj;
                    if (dataBean != null) {
                        List<ChannelLibraryEntity.DataBean.HitDocsBean> hitDocsBeans = dataBean.hitDocs;
                        List<ChannelLibraryEntity.DataBean.LibAdBean> advs = dataBean.advs;
                        // 重建列表
                        int oldSize = fragment.libraryBeans.size();
                        fragment.restructLibList(fragment.libraryBeans, hitDocsBeans, advs, fragment.libAdMap);
                        // With 10 rows before and 3 rows added, offset is 3 and rows 10 to 12 are
                        // notified as inserted, after the header when there is one.
                        int offset = fragment.libraryBeans.size() - oldSize;
                        fragment.adapter.notifyItemRangeInserted(oldSize + fragment.adapter.getHeaderCount(), offset);
                    }
                    return;
                }
                // Without an adapter the message is dropped
                break;
            case MSG_REPORT_LIST:
                fragment.reportParams.put("s_module", fragment.moduleId);
                fragment.reporter.reportList(fragment.reportParams);
                break;

            case MSG_REPORT_EXPOSURE: {
                Object obj = msg.obj;
                if (obj instanceof View) {
                    Rect rect = new Rect();
                    ((View) obj).getGlobalVisibleRect(rect);
                    // Uses the view's global visible rect. A right edge past the screen width or a
                    // negative left edge drops this report, and the collected exposures wait for
                    // the next one.
                    if (rect.right > ScreenUtils.getScreenWidth(fragment.getHostActivity()) || rect.left < 0) {
                        // 当该View划出屏幕，不上报
                        return;
                    }
                }
                fragment.reportExposured();
                break;
            }

            case MSG_REFRESH_ITEM: {
                Object obj = msg.obj;
                // Adapter updates happen only while the list is idle. A position of -1, or an obj
                // that is not a holder, means a full refresh.
                if (fragment.recyclerView != null
                        && fragment.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    if (fragment.adapter != null) {
                        if (!(obj instanceof ItemPositionHolder)) {
                            fragment.adapter.notifyDataSetChanged();
                            return;
                        }
                        int pos = ((ItemPositionHolder) obj).position;
                        if (pos != -1) {
                            fragment.adapter.notifyItemRemoved(pos);
                            return;
                        }
                        fragment.adapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Retry once scrolling has stopped
                fragment.sendMessageDelayed(Message.obtain(msg), 500L);
                break;
            }

            default:
                break;
        }
    }

    public static void runAnimateHide(ChannelLibraryHomeFragment fragment) {
        fragment.animateHide();
    }

    /**
     * Creates the row, indicator, filter-group and filter lists before initFilterData, which
     * clears some of them, and before the response handling that appends to them.
     */
    public static final void onInitializeDataBody(ChannelLibraryHomeFragment fragment, Bundle savedInstanceState,
            JoinPoint joinPoint) throws Throwable {
        fragment.superOnInitializeData(savedInstanceState);
        fragment.inflater = LayoutInflater.from(fragment.getHostActivity());
        fragment.reporter = ClickLogger.getInstance();
        fragment.libraryBeans = new ArrayList<>();
        fragment.indicatorViews = new ArrayList<>();
        fragment.listItems = new ArrayList<>();
        fragment.filters = new ArrayList<>();
        fragment.initFilterData();
    }

    public static boolean postMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    /**
     * Binds the views and reads the arguments, with pull-to-refresh on and load-more off.
     * Arguments are read only when a bundle exists, so without one libraryId stays null.
     */
    public static final void onInitializeUIBody(ChannelLibraryHomeFragment fragment, View contentView,
            Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        fragment.superOnInitializeUI(contentView, savedInstanceState);
        fragment.refreshLayout = (MGRefreshLayout) contentView.findViewById(SearchR.Id.refresh_layout);
        fragment.refreshLayout.setOnRefreshListener(refreshLayout -> fragment.onRefreshRequested(refreshLayout));
        fragment.refreshLayout.setEnableLoadMore(false);
        fragment.refreshLayout.setEnableRefresh(true);
        fragment.tagLayout = (LinearLayout) contentView.findViewById(SearchR.Id.llTagLayout);
        fragment.tagsText = (TextView) contentView.findViewById(SearchR.Id.tvTags);
        fragment.tagsText.setTextColor(fragment.getResources().getColor(SearchR.Color2.color_FFFFFF_60));
        fragment.tagsText.setBackgroundResource(SearchR.Drawable2.shape_bg_inventory_filter_tags);
        fragment.recyclerView = (MGRecyclerView) contentView.findViewById(SearchR.Id.rvIndex);
        fragment.filterLayer = (LinearLayout) contentView.findViewById(SearchR.Id.llFilterLayoutLayer);
        fragment.tagsBottomView = contentView.findViewById(SearchR.Id.filter_bottom);

        Bundle data = fragment.getArguments();

        // The device's scaled touch slop replaces the default of 20 whether or not arguments are
        // present.
        fragment.touchSlop = ViewConfiguration.get(fragment.getHostActivity()).getScaledTouchSlop();
        if (null != data) {
            fragment.originFilters = data.getString(EXTRA_ORIGIN_FILTERS);
            // originFilters must be read first, because initSelectedTagMap parses it.
            fragment.initSelectedTagMap();
            fragment.libraryId = data.getString(EXTRA_LIB_ID, "-1");
            fragment.tagName = data.getString(EXTRA_TAG_NAME, "");
            // libraryId carries the "-1" default here, so this comparison cannot hit a null.
            fragment.isAllLibrary = fragment.libraryId.equals(ALL_LIBRARY_ID);
            fragment.moduleId = data.getString(EXTRA_MODULE_ID, "");
        }
        if (null != fragment.tagLayout) {
            fragment.tagLayout.setOnClickListener(view -> fragment.onTagBarClicked(view));
        }
    }

    public static HashMap getSelectedTagMap(ChannelLibraryHomeFragment fragment) {
        return fragment.selectedTagMap;
    }

    public static final void onNightModeChangeBody(ChannelLibraryHomeFragment fragment, SkinModel newSkin,
            JoinPoint joinPoint) {
        fragment.superOnNightModeChange(newSkin);
    }

    /**
     * Setting it true makes getMore return without requesting; getLibraryBody clears it.
     */
    public static boolean setNoMoreData(ChannelLibraryHomeFragment fragment, boolean noMoreData) {
        fragment.noMoreData = noMoreData;
        return noMoreData;
    }

    /**
     * On becoming visible, sends a list_index page view with libraryId as cpid and schedules an
     * exposure report after FILTER_DELAY, replacing any pending one. Becoming hidden only logs.
     */
    public static final void onOuterVisibleChangeBody(ChannelLibraryHomeFragment fragment, boolean visible,
            JoinPoint joinPoint) {
        Logger.d(fragment.TAG,
                "\u7247\u5e93\u5185\u5c42\u9875\u9762onVisibleChanged = " + visible + "; tagName = " + fragment.tagName);
        if (visible) {
            BasePvLob lob = new ChannelLibraryHomeFragment$1(fragment);
            lob.cpid = fragment.libraryId;
            ReportManager.getInstance().reportPv("list_index", lob);
            fragment.removeMessages(MSG_REPORT_EXPOSURE);
            Message message = new Message();
            message.what = MSG_REPORT_EXPOSURE;
            fragment.sendMessageDelayed(message, FILTER_DELAY);
        }
    }

    /**
     * Pre-increments, so from page 1 it stores and returns 2.
     */
    public static int increasePageNumber(ChannelLibraryHomeFragment fragment) {
        return ++fragment.pageNumber;
    }

    /**
     * stype is "3" when the current report page is "53" or "57", and "4" for any other page,
     * including null. An exposure report is then scheduled after FILTER_DELAY, replacing any
     * pending one.
     */
    public static final void onResumeBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        String currentPage = ReportInfo.getInstance().currentPage;
        if (!TextUtils.equals(currentPage, "53") && !TextUtils.equals(currentPage, "57")) {
            fragment.statType = "4";
        } else {
            fragment.statType = "3";
        }
        fragment.superOnResume();
        fragment.removeMessages(MSG_REPORT_EXPOSURE);
        Message message = new Message();
        message.what = MSG_REPORT_EXPOSURE;
        fragment.sendMessageDelayed(message, FILTER_DELAY);
    }

    public static boolean dispatchMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    /**
     * Moves each indicator to its filter's entry in selectedTagMap. When the map has no entry, it
     * uses the position findCur gives for originFilters. Does nothing when there are no indicators
     * or no filters.
     */
    public static final void refreshTagStateBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint)
            throws Throwable {
        if (fragment.indicatorViews == null || fragment.indicatorViews.isEmpty()) {
            return;
        }
        if (fragment.filters == null || fragment.filters.isEmpty()) {
            return;
        }
        for (ScrollIndicatorView indicatorView : fragment.indicatorViews) {
            Filter viewFilter = (Filter) indicatorView.getTag();
            for (Filter filter : fragment.filters) {
                if (viewFilter != filter) {
                    continue;
                }
                if (!fragment.selectedTagMap.isEmpty() && fragment.selectedTagMap.containsKey(filter.eName)) {
                    indicatorView.setCurrentItem(filter.findCur(fragment.selectedTagMap.get(filter.eName)));
                    continue;
                }
                indicatorView.setCurrentItem(filter.findCur(fragment.originFilters));
            }
        }
    }

    /**
     * Clearing it through this method lets getMore send the next page request.
     */
    public static boolean setLoadingMore(ChannelLibraryHomeFragment fragment, boolean loadingMore) {
        fragment.isLoadingMore = loadingMore;
        return loadingMore;
    }

    /**
     * Builds one comma-separated record per exposed hit doc as "pos=<pIndex>&stype=<statType>",
     * plus "&" and its params when present. Two items at pIndex 0 and 1 with stype "1" and no
     * params give "pos=0&stype=1,pos=1&stype=1". Nothing is sent when the text is empty, but the
     * list is cleared either way.
     */
    public static final void reportExposuredBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        StringBuilder sbf = new StringBuilder();
        for (int i = 0; i < fragment.exposedItems.size(); i++) {
            ChannelLibraryEntity.BaseLibInfo info = fragment.exposedItems.get(i);
            if (info instanceof ChannelLibraryEntity.DataBean.HitDocsBean) {
                ChannelLibraryEntity.DataBean.HitDocsBean itemObject = (ChannelLibraryEntity.DataBean.HitDocsBean) info;
                sbf.append("pos=").append(itemObject.pIndex)
                        .append("&stype=").append(fragment.statType);
                if (!TextUtils.isEmpty(itemObject.params)) {
                    sbf.append("&").append(itemObject.params);
                }
                if (i != fragment.exposedItems.size() - 1) {
                    sbf.append(",");
                }
            }
        }

        if (sbf.length() != 0) {
            ExposureReporter.getInstance(AppContext.getContext()).sendExposure(ReportInfo.getInstance().currentPage,
                    ReportInfo.getInstance().previousPage, "", "109", sbf.toString(), "");
        }
        fragment.exposedItems.clear();
    }

    /**
     * Used by the exposure listener to drop the pending report before posting a newer one.
     */
    public static void clearPendingMessage(ChannelLibraryHomeFragment fragment, int what) {
        fragment.removeMessages(what);
    }

    /**
     * 重新构建热点广告
     */
    public static final void restructLibListBody(ChannelLibraryHomeFragment fragment, List<ChannelLibraryBean> targetList,
            List<ChannelLibraryEntity.DataBean.HitDocsBean> docsBean,
            List<ChannelLibraryEntity.DataBean.LibAdBean> adBeans,
            Map<String, ChannelLibraryEntity.DataBean.LibAdBean> adPacks, JoinPoint joinPoint) {
        // Appends hit docs as rows of 2 or 3 and splices ad rows in by their row number. A null
        // target list leaves everything untouched.
        if (targetList == null) {
            return;
        }

        // Sorts the ads in place by numeric row, with null ads and null rows first, so they are
        // inserted from top to bottom. A non-numeric row makes parseInt throw.
        if (adBeans != null && adBeans.size() != 0) {
            Collections.sort(adBeans, (o1, o2) -> {
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                String row1 = o1.row;
                String row2 = o2.row;

                if (row1 == null && row2 == null) {
                    return 0;
                }

                if (row1 == null) {
                    return -1;
                }

                if (row2 == null) {
                    return 1;
                }

                return Integer.compare(Integer.parseInt(row1), Integer.parseInt(row2));
            });
        }

        // Without hit docs, no rows are added and no ads are placed, though the ads have already
        // been sorted.
        if (docsBean == null || docsBean.size() == 0) {
            return;
        }

        int column;
        switch (fragment.imgType) {
            case "0":
                column = 2;
                break;

            default:
                column = 3;
                break;
        }

        // Rounds up: 7 docs in rows of 3 give 7 / 3 + 1 = 3 rows, while 6 docs give exactly 2.
        int pageCount = docsBean.size() % column == 0 ? (docsBean.size() / column) : (docsBean.size() / column + 1);

        // Numbering starts at the current row count of targetList, not a doc count. With 4 rows
        // already present, the new docs get pIndex 4, 5, 6 and so on.
        int pIndex = targetList.size();
        for (ChannelLibraryEntity.DataBean.HitDocsBean hitDocsBean : docsBean) {
            hitDocsBean.pIndex = pIndex;
            pIndex++;
        }

        // idx grows by column on each pass, so it equals i * column. For 7 docs in rows of 3, the
        // rows hold docs 0-2 and 3-5, and the last row holds 7 % 3 = 1 doc, doc 6. Rows are
        // subList views on docsBean, not copies.
        for (int i = 0, idx = 0; i < pageCount; i++) {
            ChannelLibraryBean bean = new ChannelLibraryBean();

            if (i == pageCount - 1) {
                bean.libraryList = docsBean.subList(idx, idx + (docsBean.size() % column == 0 ? column : docsBean.size() % column));
            } else {
                bean.libraryList = docsBean.subList(i * column, i * column + column);
            }

            idx += column;
            bean.isUseAd = false;
            bean.renderImgType = fragment.imgType;
            targetList.add(bean);
        }

        if (adBeans == null || adBeans.size() == 0) {
            return;
        }

        // An ad is skipped when an ad row with the same non-empty id already exists, or when its
        // id is a key in adPacks.
        for (int i = 0; i < adBeans.size(); i++) {
            String adId = adBeans.get(i).id;

            boolean hasRow = false;
            for (ChannelLibraryBean item : targetList) {
                if (!item.isUseAd) {
                    continue;
                }
                if (TextUtils.isEmpty(adId)) {
                    continue;
                }

                if (adId.equals(item.adBean.id)) {
                    hasRow = true;
                    break;
                }
            }

            if (hasRow) {
                continue;
            }

            if (adPacks != null && adPacks.containsKey(adId)) {
                continue;
            }

            ChannelLibraryBean adChannelData = new ChannelLibraryBean();
            ChannelLibraryEntity.DataBean.LibAdBean libAdBean = adBeans.get(i);

            // An ad with row "2" is inserted at index 1, ahead of the row that was there, so it
            // becomes the second row. A row number not below the current row count ends the whole
            // method, leaving any later ads unplaced.
            int actualRow = Integer.parseInt(libAdBean.row);

            if (actualRow >= targetList.size()) {
                return;
            }

            adChannelData.adBean = libAdBean;
            adChannelData.isUseAd = true;
            adChannelData.renderImgType = fragment.imgType;

            targetList.add(actualRow - 1, adChannelData);
        }
    }

    /**
     * Used by the exposure listener to post its debounced report.
     */
    public static boolean postDelayedMessage(ChannelLibraryHomeFragment fragment, Message message, long delay) {
        return fragment.sendMessageDelayed(message, delay);
    }

    /**
     * Turns the filter response into Filter objects and floating indicator rows, and gives an
     * existing adapter its header. It then requests the list through MSG_GET_LIBRARY and makes the
     * compact tag bar transparent. It returns without change on a null response, missing list
     * items or a destroyed fragment.
     */
    public static final void setFilterDataBody(ChannelLibraryHomeFragment fragment, ChannelFilterNewEntity response,
            JoinPoint joinPoint) throws Throwable {
        if (response == null) {
            return;
        }
        ChannelFilterNewEntity.DataBean data = response.data;
        if (data == null || data.listItems == null || fragment.isDestroyed()) {
            return;
        }
        fragment.filterEntity = response;
        if (null != fragment.listItems) {
            fragment.listItems.addAll(response.data.listItems);
            if (!fragment.listItems.isEmpty()) {
                for (ChannelFilterNewEntity.DataBean.ListItemsBean item : fragment.listItems) {
                    List<ChannelFilterNewEntity.DataBean.ListItemsBean.TagBean> itemsBeans = item.items;
                    // Groups with no tags get neither a Filter nor an indicator.
                    if (itemsBeans == null || itemsBeans.isEmpty()) {
                        continue;
                    }

                    Filter mFilter = new Filter(item.eName);
                    for (ChannelFilterNewEntity.DataBean.ListItemsBean.TagBean itemsBean : itemsBeans) {
                        Tag mTag = new Tag(item.eName, itemsBean.tagId, itemsBean.tagName);
                        mFilter.tags.add(mTag);
                    }
                    fragment.filters.add(mFilter);
                }
            }
        }

        if (!fragment.filters.isEmpty()) {
            for (int i = 0; i < fragment.filters.size(); i++) {
                // 创建筛选indicator
                fragment.createFilterView(fragment.filters.get(i));
            }
        }

        // Only an existing adapter gets the header here; a newly created adapter gets it in
        // setLibraryBody.
        if (fragment.adapter != null) {
            fragment.adapter.setHeaderView(fragment.createFilterViewHeader());
        }
        fragment.sendMessage(MSG_GET_LIBRARY);
        fragment.tagAlpha(0.0F);
    }

    /**
     * Lets InnerExposuredListener reach the private ad exposure path.
     */
    public static void reportAdExposure(ChannelLibraryHomeFragment fragment, ChannelLibraryEntity.DataBean.LibAdBean itemObject)
            throws Throwable {
        fragment.innerOnExposured(itemObject);
    }

    /**
     * Renders a first page. It resets exposure tracking, takes imgType from the filter response
     * and installs a fresh vertical layout manager. It then rebuilds libraryBeans from scratch and
     * either attaches a new adapter or hands the rebuilt list to the existing one. Nothing happens
     * when hit docs are null.
     */
    public static final void setLibraryBody(ChannelLibraryHomeFragment fragment, ChannelLibraryEntity.DataBean dataBean,
            JoinPoint joinPoint) throws Throwable {
        List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryHits = dataBean.hitDocs;
        if (libraryHits == null) {
            return;
        }
        List<ChannelLibraryEntity.DataBean.LibAdBean> libAdList = dataBean.advs;
        // Runs before the filter check, so exposure tracking restarts even when rendering is then
        // skipped.
        fragment.clearRecodeList();

        if (fragment.filterEntity == null || fragment.isDestroyed()) {
            return;
        }

        String imgType = "1";

        if (fragment.filterEntity != null && fragment.filterEntity.data != null) {
            imgType = fragment.filterEntity.data.imgType;
        }

        fragment.imgType = imgType;

        LinearLayoutManager manage = new LinearLayoutManagerWrapper(fragment.getHostActivity());
        manage.setOrientation(LinearLayoutManager.VERTICAL);

        fragment.recyclerView.setLayoutManager(manage);

        fragment.libraryBeans.clear();

        if (null != fragment.adapter) {
            fragment.adapter.clearBannerView();
        }

        fragment.restructLibList(fragment.libraryBeans, libraryHits, libAdList, fragment.libAdMap);

        if (null == fragment.adapter) {
            fragment.itemClickListener = fragment.new LibraryListItemClickListener(fragment);
            fragment.adapter = new LibraryAdapter(fragment, fragment.libraryBeans);
            fragment.adapter.setHeaderView(fragment.createFilterViewHeader());
        }

        // An empty result shows the no-content footer instead of rows.
        if (fragment.libraryBeans == null || fragment.libraryBeans.size() == 0) {
            fragment.adapter.showFooter(SearchR.Layout2.no_content_view);
        } else {
            fragment.adapter.hideFooter();
        }

        fragment.adapter.setRenderListener(new InnerExposuredListener(fragment));
        fragment.adapter.setImageType(fragment.imgType);
        // The first call attaches the adapter and the scroll listener; later calls only pass the
        // rebuilt list, so the listener is added once.
        if (fragment.recyclerView.getAdapter() == null) {
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.addOnScrollListener(fragment.scrollListener);
        } else {
            fragment.adapter.setData2(fragment.libraryBeans);
        }
    }

    public static LibraryAdapter getAdapter(ChannelLibraryHomeFragment fragment) {
        return fragment.adapter;
    }

    /**
     * As on resume, becoming visible to the user replaces any pending exposure report with a new
     * one after FILTER_DELAY.
     */
    public static final void setUserVisibleHintBody(ChannelLibraryHomeFragment fragment, boolean isVisibleToUser,
            JoinPoint joinPoint) {
        fragment.superSetUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            fragment.removeMessages(MSG_REPORT_EXPOSURE);
            Message message = new Message();
            message.what = MSG_REPORT_EXPOSURE;
            fragment.sendMessageDelayed(message, FILTER_DELAY);
        }
    }

    /**
     * Builds each wrapped method's static part from its Java modifier flag (1 public, 2 private, 4
     * protected), name, declaring class, parameter types and names, and return type.
     */
    private static void setUpJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ChannelLibraryHomeFragment.java", ChannelLibraryHomeFragment.class);
        onInitializeUIJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onInitializeUI", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 281);
        initSelectedTagMapJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initSelectedTagMap", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "",
                "", "void"), 330);
        createFilterViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "createFilterView", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.oversea.inventory.bean.Filter", "filter", "", "void"), 611);
        createFilterViewHeaderItemJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "createFilterViewHeaderItem", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "android.view.ViewGroup:com.rallerel.oversea.inventory.bean.Filter", "viewGroup:filter", "",
                "android.view.View"), 646);
        setLibraryJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setLibrary", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.oversea.inventory.bean.ChannelLibraryEntity$DataBean", "dataBean", "", "void"), 689);
        tagAlphaJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "tagAlpha", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "float",
                "tagAlpha", "", "void"), 828);
        hasDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "hasData", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "boolean"), 836);
        getLibraryJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getLibrary", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 850);
        hideLayerJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "hideLayer", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 937);
        getMoreJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getMore", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "", "void"),
                951);
        getMoreLibraryJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getMoreLibrary", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "int",
                "position", "", "void"), 1016);
        clearRecodeListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "clearRecodeList", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1060);
        onInitializeDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onInitializeData", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 347);
        reportExposuredJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "reportExposured", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1070);
        animateShowJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "animateShow", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1152);
        animateHideJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "animateHide", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1189);
        onDestroyViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onDestroyView", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1224);
        onNightModeChangeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onNightModeChange", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.imgo.nightmode.SkinModel", "newskin", "", "void"), 1248);
        onResumeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onResume", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "", "void"),
                1254);
        refreshTagStateJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "refreshTagState", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 1274);
        innerOnExposuredJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "innerOnExposured", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.oversea.inventory.bean.ChannelLibraryEntity$DataBean$LibAdBean", "data", "", "void"), 1305);
        getAdverDataForMgmiJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getAdverDataForMgmi", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.oversea.inventory.bean.ChannelLibraryEntity$DataBean$LibAdBean", "data", "", "void"), 1325);
        showDownloadDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showDownloadDialog", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "java.lang.String:java.lang.String", "url:adUUID", "", "void"), 1453);
        onOuterVisibleChangeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onOuterVisibleChange", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "boolean", "visible", "", "void"), 374);
        restructLibListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "restructLibList", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "java.util.List:java.util.List:java.util.List:java.util.Map", "libsMergedList:list:adList:blockAdList",
                "", "void"), 1495);
        setUserVisibleHintJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUserVisibleHint", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "boolean", "isVisibleToUser", "", "void"), 401);
        onHandleMessageJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onHandleMessage", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "android.os.Message", "msg", "", "void"), 413);
        initFilterDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initFilterData", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 495);
        getFilterDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getFilterData", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "", "", "",
                "void"), 506);
        setFilterDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "setFilterData", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment",
                "com.rallerel.oversea.inventory.bean.ChannelFilterNewEntity", "entity", "", "void"), 536);
        createFilterViewHeaderJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "createFilterViewHeader", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment", "",
                "", "", "android.view.View"), 577);
    }

    // Each annotated method runs its body through the crash-catching aspect.
    @WithTryCatchRuntime
    private void animateHide() {
        // Anything the aspect throws is rethrown unchanged as unchecked, because this method
        // declares no checked exceptions.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(animateHideJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new AnimateHideInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @WithTryCatchRuntime
    private void animateShow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(animateShowJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new AnimateShowInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static HashMap getReportParams(ChannelLibraryHomeFragment fragment) {
        return fragment.reportParams;
    }

    /**
     * Replaces any showing download dialog with a new confirm dialog whose buttons go to a
     * listener holding the ad uuid and the url. The dialog is shown only while the activity is
     * alive, and exceptions are printed rather than passed on.
     */
    public static final void buildDownloadDialog(ChannelLibraryHomeFragment fragment, String downloadUrl, String adUuid,
            JoinPoint joinPoint) {
        try {
            Dialog dialog = fragment.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                fragment.downloadDialog.dismiss();
            }
            fragment.downloadDialog = new CommonDialog(fragment.mActivity);
            fragment.downloadDialog.setContent(fragment.mActivity.getString(SearchR.String2.confirm_download))
                    .setLeftTextRes(SearchR.String2.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(SearchR.String2.reboot_app_dlg_btn_ok).setOutsideTouchCancelable(true)
                    .setButtonListener(new ChannelLibraryHomeFragment$DownloadDialogListener(fragment, fragment.downloadDialog, adUuid, downloadUrl));
            fragment.downloadDialog.showIfActivityAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ClickLogger getReporter(ChannelLibraryHomeFragment fragment) {
        return fragment.reporter;
    }

    /**
     * Requires tagLayout, which onInitializeUIBody binds.
     */
    public static final void tagAlphaBody(ChannelLibraryHomeFragment fragment, float alpha, JoinPoint joinPoint) {
        fragment.tagLayout.setAlpha(alpha);
    }

    /**
     * Unlike the wrappers that catch and rethrow, this one declares Throwable and lets the
     * aspect's exceptions reach the caller directly.
     */
    @WithTryCatchRuntime
    private void clearRecodeList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearRecodeListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClearRecodeListInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void createFilterView(Filter filter) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createFilterViewJoinPoint, this, this, filter);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, filter, joinPoint};
        aspect.excuteWithTryCatch(new CreateFilterViewInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private View createFilterViewHeader() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createFilterViewHeaderJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        // The aspect's result is cast to View and returned as the header.
        return (View) aspect.excuteWithTryCatch(new CreateFilterViewHeaderInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private View createFilterViewHeaderItem(ViewGroup tagsLayout, Filter filter) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createFilterViewHeaderItemJoinPoint, this, this, tagsLayout, filter);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, tagsLayout, filter, joinPoint};
        return (View) aspect.excuteWithTryCatch(new CreateFilterViewHeaderItemInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    public static MGRecyclerView getRecyclerView(ChannelLibraryHomeFragment fragment) {
        return fragment.recyclerView;
    }

    public static boolean relayMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    public static boolean forwardMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    /**
     * Lets the download dialog path reach the private wrapper from outside the fragment.
     */
    public static void callShowDownloadDialog(ChannelLibraryHomeFragment fragment, String url, String adUuid) throws Throwable {
        fragment.showDownloadDialog(url, adUuid);
    }

    @WithTryCatchRuntime
    private void getAdverDataForMgmi(@Nullable ChannelLibraryEntity.DataBean.LibAdBean data) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getAdverDataForMgmiJoinPoint, this, this, data);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, data, joinPoint};
        aspect.excuteWithTryCatch(new GetAdverDataForMgmiInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void getFilterData() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getFilterDataJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new GetFilterDataInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void getLibrary() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getLibraryJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new GetLibraryInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void getMore() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getMoreJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new GetMoreInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    public static Context getFragmentContext(ChannelLibraryHomeFragment fragment) {
        return fragment.mContext;
    }

    @WithTryCatchRuntime
    private void hideLayer() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideLayerJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideLayerInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static Map getLibAdMap(ChannelLibraryHomeFragment fragment) {
        return fragment.libAdMap;
    }

    @WithTryCatchRuntime
    private void initFilterData() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initFilterDataJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitFilterDataInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initSelectedTagMap() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initSelectedTagMapJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitSelectedTagInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void innerOnExposured(@Nullable ChannelLibraryEntity.DataBean.LibAdBean data) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(innerOnExposuredJoinPoint, this, this, data);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, data, joinPoint};
        aspect.excuteWithTryCatch(new InnerOnExposuredInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    /**
     * Replaces the map of ad ids that restructLibList must not insert; destroyViewState empties
     * whichever map is set.
     */
    public static Map setLibAdMap(ChannelLibraryHomeFragment fragment, Map libAdMap) {
        fragment.libAdMap = libAdMap;
        return libAdMap;
    }

    public static boolean deliverMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    public static CommonDialog getDownloadDialog(ChannelLibraryHomeFragment fragment) {
        return fragment.downloadDialog;
    }

    public static Activity getFragmentActivity(ChannelLibraryHomeFragment fragment) {
        return fragment.mActivity;
    }

    public static MGRefreshLayout getRefreshLayout(ChannelLibraryHomeFragment fragment) {
        return fragment.refreshLayout;
    }

    public static boolean queueMessage(ChannelLibraryHomeFragment fragment, int what, Object obj) {
        return fragment.sendMessage(what, obj);
    }

    public static boolean sendMessageOf(ChannelLibraryHomeFragment fragment, int what) {
        return fragment.sendMessage(what);
    }

    /**
     * Returns the value it stores, like the other static setters here, so a caller can assign and
     * use it in one expression.
     */
    public static String setStatType(ChannelLibraryHomeFragment fragment, String statType) {
        fragment.statType = statType;
        return statType;
    }

    public static List getLibraryBeans(ChannelLibraryHomeFragment fragment) {
        return fragment.libraryBeans;
    }

    @WithTryCatchRuntime
    private void refreshTagState() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshTagStateJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new RefreshTagStateInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void reportExposured() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportExposuredJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, joinPoint};
        aspect.excuteWithTryCatch(new ReportExposuredInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void restructLibList(List<ChannelLibraryBean> targetList, List<ChannelLibraryEntity.DataBean.HitDocsBean> docsBean,
            List<ChannelLibraryEntity.DataBean.LibAdBean> adBeans,
            Map<String, ChannelLibraryEntity.DataBean.LibAdBean> adPacks) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(restructLibListJoinPoint, this, this,
                new Object[]{targetList, docsBean, adBeans, adPacks});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, targetList, docsBean, adBeans, adPacks, joinPoint};
        aspect.excuteWithTryCatch(new RestructLibListInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    public static List getExposedItems(ChannelLibraryHomeFragment fragment) {
        return fragment.exposedItems;
    }

    @WithTryCatchRuntime
    private void setFilterData(ChannelFilterNewEntity entity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setFilterDataJoinPoint, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, entity, joinPoint};
            aspect.excuteWithTryCatch(new SetFilterDataInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUuid) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showDownloadDialogJoinPoint, this, this, url, adUuid);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, url, adUuid, joinPoint};
        aspect.excuteWithTryCatch(new ShowDownloadDialogInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    /**
     * Slides the filter layer up by tagBarHeight over 200 ms and shows the compact bar. It does
     * nothing while the show animation or another hide is running. A tagBarHeight of 0 is first
     * replaced with touchSlop, so 0 becomes 20 with the default slop.
     */
    public static final void animateHideBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        if (fragment.tagBarHeight == 0) {
            fragment.tagBarHeight = fragment.touchSlop;
        }
        if (fragment.showAnimator != null && fragment.showAnimator.isRunning()) {
            return;
        }
        if (fragment.hideAnimator == null || !fragment.hideAnimator.isRunning()) {
            if (fragment.tagLayout != null) {
                fragment.tagLayout.setVisibility(View.VISIBLE);
            }
            fragment.tagsBottomView.setVisibility(View.GONE);
            fragment.hideAnimator = new AnimatorSet();
            // Slide the filter layer up by the header height
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(fragment.filterLayer, "translationY",
                    fragment.filterLayer.getTranslationY(), -fragment.tagBarHeight);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(translationAnimator);
            fragment.hideAnimator.addListener(new HideAnimatorListener(fragment));
            fragment.hideAnimator.setDuration(200L);
            fragment.hideAnimator.playTogether(animators);
            fragment.hideAnimator.start();
        }
    }

    @WithTryCatchRuntime
    private void tagAlpha(float alpha) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(tagAlphaJoinPoint, this, this, BoxingUtils.boxFloat(alpha));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, BoxingUtils.boxFloat(alpha), joinPoint};
            aspect.excuteWithTryCatch(new TagAlphaInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Slides the filter layer back to translationY 0 over 200 ms, first making it visible and
     * hiding the compact bar. It is skipped while a hide animation runs or another show is in
     * progress.
     */
    public static final void animateShowBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        if (fragment.hideAnimator != null && fragment.hideAnimator.isRunning()) {
            return;
        }
        if (fragment.showAnimator == null || !fragment.showAnimator.isRunning()) {
            if (fragment.filterLayer != null) {
                fragment.filterLayer.setVisibility(View.VISIBLE);
            }
            // The compact bar is changed only while the fragment is not destroyed.
            if (!fragment.isDestroyed()) {
                if (fragment.tagLayout != null && fragment.tagLayout.getVisibility() != View.GONE) {
                    fragment.tagLayout.setVisibility(View.GONE);
                }
            }
            fragment.showAnimator = new AnimatorSet();
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(fragment.filterLayer, "translationY",
                    fragment.filterLayer.getTranslationY(), 0.0F);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(translationAnimator);
            fragment.showAnimator.addListener(new ChannelLibraryHomeFragment$ShowOnAnimationEndListener(fragment));
            fragment.showAnimator.setDuration(200L);
            fragment.showAnimator.playTogether(animators);
            fragment.showAnimator.start();
        }
    }

    /**
     * Starts a new exposure round: collection is switched on, stype is reset to "1", and earlier
     * exposures are dropped unreported.
     */
    public static final void clearRecodeListBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint) {
        fragment.isExposureTracking = true;
        fragment.statType = "1";
        fragment.exposedItems.clear();
    }

    /**
     * Inflates one header indicator row for the filter; the caller attaches the row. Unlike the
     * layer version, it does not write the default tag into selectedTagMap, and it needs the map
     * to exist.
     */
    public static final View createFilterViewHeaderItemBody(ChannelLibraryHomeFragment fragment, ViewGroup tagsLayout,
            Filter filter, JoinPoint joinPoint) throws Throwable {
        View itemView = fragment.inflater.inflate(SearchR.Layout2.item_template_library_filter, tagsLayout, false);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) itemView.findViewById(SearchR.Id.sivIndicator);
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(fragment.onItemSelectListener);
        indicatorView.setTag(filter);
        indicatorView.setAdapter(new TagAdapter(filter.tags));
        if (!fragment.selectedTagMap.isEmpty() && fragment.selectedTagMap.containsKey(filter.eName)) {
            indicatorView.setCurrentItem(filter.findCur(fragment.selectedTagMap.get(filter.eName)));
        } else {
            indicatorView.setCurrentItem(filter.findCur(fragment.originFilters));
        }
        fragment.indicatorViews.add(indicatorView);
        return itemView;
    }

    /**
     * 创建真正的filter
     */
    public static final View createFilterViewHeaderBody(ChannelLibraryHomeFragment fragment, JoinPoint joinPoint)
            throws Throwable {
        // Returns null when there are no filters, so the adapter gets no header; otherwise the
        // first header built is reused.
        if (fragment.filters == null || fragment.filters.isEmpty()) {
            return null;
        }

        if (fragment.cachedHeader != null) {
            return fragment.cachedHeader;
        }

        LinearLayout headerLayout = new LinearLayout(fragment.mContext);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < fragment.filters.size(); i++) {
            headerLayout.addView(fragment.createFilterViewHeaderItem(headerLayout, fragment.filters.get(i)),
                    new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ));
        }

        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChannelLibraryHomeFragment$HeightLayoutListener(fragment, headerLayout));

        if (fragment.getHostActivity() != null) {
            // Top padding of 2 dp and bottom padding of 3.5 dp, converted with the host activity's
            // density. Padding is skipped when there is no host activity.
            headerLayout.setPadding(0, ScreenUtils.dipToPx(fragment.getHostActivity(), 2.0F), 0,
                    ScreenUtils.dipToPx(fragment.getHostActivity(), 3.5F));
        }

        fragment.cachedHeader = headerLayout;

        return headerLayout;
    }

    /**
     * Builds one indicator row in the floating layer for the filter, selects its tag, and appends
     * the row to the layer and its indicator to indicatorViews.
     */
    public static final void createFilterViewBody(ChannelLibraryHomeFragment fragment, Filter filter, JoinPoint joinPoint)
            throws Throwable {
        View itemView = fragment.inflater.inflate(SearchR.Layout2.item_template_library_filter, fragment.filterLayer, false);

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) itemView.findViewById(SearchR.Id.sivIndicator);
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(fragment.onItemSelectListener);
        indicatorView.setTag(filter);
        indicatorView.setAdapter(new TagAdapter(filter.tags));

        // Creates the map if it is missing, because the default choice is written into it below.
        if (fragment.selectedTagMap == null) {
            fragment.selectedTagMap = new HashMap<>();
        }

        if (!fragment.selectedTagMap.isEmpty() && fragment.selectedTagMap.containsKey(filter.eName)) {
            indicatorView.setCurrentItem(filter.findCur(fragment.selectedTagMap.get(filter.eName)));
        } else {
            // With no stored choice, the tag that findCur picks for originFilters is recorded in
            // selectedTagMap, so later summaries and reselection see it. An index past the end of
            // the tag list records nothing.
            int selectedIndex = filter.findCur(fragment.originFilters);
            if (selectedIndex < filter.tags.size()) {
                Tag t = filter.tags.get(selectedIndex);
                if (t != null) {
                    fragment.selectedTagMap.put(t.eName, t.tagId);
                }
            }

            indicatorView.setCurrentItem(filter.findCur(fragment.originFilters));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fragment.filterLayer.addView(itemView, params);
        fragment.indicatorViews.add(indicatorView);
    }

    /**
     * Marks the ad LOADING, then reuses or creates an ad player controller keyed by ad id in the
     * adapter's map. It binds a banner request built from the ad id, page 0, the device id and two
     * stored preference values. Both row and id must be numeric, or parseInt throws.
     */
    public static final void getAdverDataForMgmiBody(ChannelLibraryHomeFragment fragment,
            ChannelLibraryEntity.DataBean.LibAdBean data, JoinPoint joinPoint) {
        LibraryAdapter libraryAdapter = fragment.adapter;
        if (libraryAdapter == null) {
            return;
        }

        if (data == null) {
            return;
        }
        data.state = ChannelLibraryEntity.State.LOADING;

        Map<String, AdPlayerController> controllerMap = libraryAdapter.adViewMap;
        int row = Integer.parseInt(data.row);
        int id = Integer.parseInt(data.id);
        Map.Entry<String, AdPlayerController> entry = null;
        AdPlayerController controller = null;
        // Reuse the controller already created for this ad id
        for (Map.Entry<String, AdPlayerController> item : controllerMap.entrySet()) {
            String entryKey = item.getKey();
            AdPlayerController val = item.getValue();
            if (entryKey.equals(data.id) && val != null) {
                entry = item;
                controller = val;
            }
        }

        // The ad SDK's flags get the current area code, or 0 when no area is set.
        MgmiSdk.getInstance()
                .setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0
                : AreaManager.getInstance().getCurrentArea().areaCode);

        AdRequest2 params = new AdRequest2();
        AdsRequest2 request = new AdsRequest2();

        params.setPlayerName(PrefsKeys.getString("pref_key_rdc", ""));
        params.setSceneName(PrefsKeys.getString("pref_key_rch", ""));

        request.setAdConfig(params.setAdId(id).setPageIndex(0).setDeviceId(DeviceInfo.getDeviceId()));

        request.withTag("ADS_BANNER");

        request.setAdsListener(new ChannelLibraryHomeFragment$10(fragment, data, row, entry, controllerMap));
        // A new controller is stored and bound only when creation succeeds; an existing controller
        // is bound again with the new request.
        if (controller == null) {
            AdPlayerController newController = MgmiSdk.getInstance().createAdsLoader(fragment.mActivity, request);
            if (newController != null) {
                controllerMap.put(data.id, newController);
            }

            if (newController != null) {
                newController.bindAd(request);
            }
        } else {
            controller.bindAd(request);
        }
    }

    /**
     * Returns false here, so the pause check in innerOnExposuredBody stops nothing unless a
     * subclass returns true.
     */
    public boolean isAdPaused() {
        return false;
    }

    /**
     * True only when the compact bar exists and is VISIBLE; INVISIBLE counts as not visible.
     */
    public final boolean isTagLayoutVisible() {
        View view = tagLayout;
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @WithTryCatchRuntime
    public void getMoreLibrary(int position) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getMoreLibraryJoinPoint, this, this, BoxingUtils.boxInt(position));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, BoxingUtils.boxInt(position), joinPoint};
        aspect.excuteWithTryCatch(new GetMoreLibraryInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String getOriginTypeId() {
        return libraryId;
    }

    @WithTryCatchRuntime
    public boolean hasData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hasDataJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            return BoxingUtils.unboxBoolean(aspect.excuteWithTryCatch(new HasDataInvoker(objects).linkClosureAndJoinPoint(69648)));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The network executor, the client and the view model are created here and must exist before
     * the filter and list requests run. requireActivity throws if the fragment is not attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        httpClient = new HttpClient(getHostActivity(), networkExecutor, null);
        viewModel = new ViewModelProvider(requireActivity()).get(ChannelListViewModel.class);
    }

    /**
     * After the base onDestroy, unregisters from EventBus, cancels the executor's calls and drops
     * the client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (networkExecutor != null) {
            networkExecutor.cancelAll();
        }
        httpClient = null;
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnDestroyViewInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onHandleMessageJoinPoint, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new MessageInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeDataJoinPoint, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new OnInitializeDataInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeUIJoinPoint, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, contentView, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new OnInitializeUIInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onNightModeChange(SkinModel newSkin) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onNightModeChangeJoinPoint, this, this, newSkin);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, newSkin, joinPoint};
            aspect.excuteWithTryCatch(new OnNightModeChangeInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onOuterVisibleChange(boolean visible) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onOuterVisibleChangeJoinPoint, this, this, BoxingUtils.boxBoolean(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, BoxingUtils.boxBoolean(visible), joinPoint};
            aspect.excuteWithTryCatch(new OnOuterVisibleChangeInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onResumeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnResumeInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * On becoming visible, posts refreshing true when the compact bar is not visible, and false
     * when it is.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            viewModel.refreshingLiveData.postValue(!isTagLayoutVisible());
        }
    }

    @WithTryCatchRuntime
    public void setLibrary(ChannelLibraryEntity.DataBean dataBean) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setLibraryJoinPoint, this, this, dataBean);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = {this, dataBean, joinPoint};
        aspect.excuteWithTryCatch(new SetLibraryInvoker(objects).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setUserVisibleHintJoinPoint, this, this, BoxingUtils.boxBoolean(isVisibleToUser));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, BoxingUtils.boxBoolean(isVisibleToUser), joinPoint};
            aspect.excuteWithTryCatch(new SetUserVisibleHintInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public int obtainLayoutResourceId() {
        return SearchR.Layout2.fragment_channel_library_home;
    }

    /**
     * Throws t as it is. The unchecked cast to T is erased, so checked throwables pass through
     * methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Payload of a refresh message; position of the removed item or -1
    public class ItemPositionHolder {
        /**
         * Stays -1 when the no-argument constructor is used, which leads to a full adapter
         * refresh.
         */
        public int position = -1;

        public ItemPositionHolder(int position) {
            this.position = position;
        }

        public ItemPositionHolder() {
        }
    }

    /**
     * Handles taps on content rows: it opens the tapped item's internal link and sends a click
     * report with the item's details.
     */
    public class LibraryListItemClickListener implements BaseRender.RenderListener {
        public static JoinPoint.StaticPart itemClickJoinPoint;
        public WeakReference<ChannelLibraryHomeFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        public LibraryListItemClickListener(ChannelLibraryHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ChannelLibraryHomeFragment.java", LibraryListItemClickListener.class);
            itemClickJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "onItemClicked",
                    "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$LibraryListItemClickListener",
                    "int:com.rallerel.oversea.inventory.bean.RenderData", "index:renderData", "", "void"), 1104);
        }

        /**
         * Ignores a tap when the fragment is gone, there is no adapter, or the row is an ad row or
         * empty. index picks the doc within the tapped row and is reported 1-based, so index 2
         * gives idx "3". The link opens only while a host activity exists, but the report is sent
         * regardless.
         */
        public static final void handleItemClick(LibraryListItemClickListener listener, int index, RenderData renderData,
                JoinPoint joinPoint) {
            WeakReference<ChannelLibraryHomeFragment> fragmentWeakReference = listener.fragmentRef;
            if (fragmentWeakReference == null) {
                return;
            }
            ChannelLibraryHomeFragment fragment = fragmentWeakReference.get();
            if (fragment == null) {
                return;
            }

            if (ChannelLibraryHomeFragment.getAdapter(fragment) == null) {
                return;
            }

            if (renderData == null) {
                return;
            }

            ChannelLibraryBean channelLibraryData = renderData.channelLibraryData;
            if (channelLibraryData == null) {
                return;
            }

            List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryList = channelLibraryData.libraryList;
            if (libraryList != null && libraryList.size() != 0 && !channelLibraryData.isUseAd) {
                ChannelLibraryEntity.DataBean.HitDocsBean bean = libraryList.get(index);

                if (listener.outerFragment().getHostActivity() != null) {
                    SchemeOpener.openInternalUrl(listener.outerFragment().getHostActivity(), bean.schema);
                }

                // These keys go into the fragment's shared reportParams, so they remain there for
                // later list reports until getLibrary rebuilds the map.
                ChannelLibraryHomeFragment.getReportParams(listener.outerFragment()).put("id", bean.clipId);
                ChannelLibraryHomeFragment.getReportParams(listener.outerFragment()).put("name", bean.title);
                ChannelLibraryHomeFragment.getReportParams(listener.outerFragment()).put("idx", String.valueOf(index + 1));
                ChannelLibraryHomeFragment.getReportParams(listener.outerFragment()).put("vid", bean.playPartId);
                ChannelLibraryHomeFragment.getReporter(listener.outerFragment())
                        .reportClick(ChannelLibraryHomeFragment.getReportParams(listener.outerFragment()));
            }
        }

        /**
         * Per-item exposures are not handled here; InnerExposuredListener collects them.
         */
        @Override
        public void onItemExposed(int position, RenderData renderData, int eventType) {}

        @Override
        @WithTryCatchRuntime
        public void onItemClicked(int index, RenderData renderData) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(itemClickJoinPoint, this, this, BoxingUtils.boxInt(index), renderData);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objects = {this, BoxingUtils.boxInt(index), renderData, joinPoint};
                aspect.excuteWithTryCatch(new ItemClickInvoker(objects).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        private ChannelLibraryHomeFragment outerFragment() {
            return ChannelLibraryHomeFragment.this;
        }
    }

    /**
     * Static, so it holds the fragment only through a weak reference. It routes render exposures
     * either to the debounced report or to the ad request.
     */
    public static class InnerExposuredListener implements TripleItemRender.ExposureListener {
        public static JoinPoint.StaticPart renderJoinPoint;
        public WeakReference<ChannelLibraryHomeFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        public InnerExposuredListener(ChannelLibraryHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ChannelLibraryHomeFragment.java", InnerExposuredListener.class);
            renderJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "onRenderExposured",
                    "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$InnerExposuredListener",
                    "com.rallerel.oversea.inventory.bean.ChannelLibraryEntity$BaseLibInfo:java.lang.Object", "info:obj",
                    "", "void"), 1028);
        }

        /**
         * Hit docs are added to exposedItems only while tracking is on. Each one restarts a 150 ms
         * report whose obj is the view checked for being on screen. Ad beans go to
         * innerOnExposured, and other types or a collected fragment are ignored.
         */
        public static final void handleRenderExposure(InnerExposuredListener listener, ChannelLibraryEntity.BaseLibInfo info,
                Object obj, JoinPoint joinPoint) throws Throwable {
            ChannelLibraryHomeFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (info == null) {
                return;
            }

            if (info instanceof ChannelLibraryEntity.DataBean.HitDocsBean) {
                ChannelLibraryEntity.DataBean.HitDocsBean itemObject = (ChannelLibraryEntity.DataBean.HitDocsBean) info;
                if (ChannelLibraryHomeFragment.isExposureTracking(fragment)) {
                    ChannelLibraryHomeFragment.getExposedItems(fragment).add(itemObject);
                    ChannelLibraryHomeFragment.clearPendingMessage(fragment, MSG_REPORT_EXPOSURE);
                    Message message = new Message();
                    message.what = MSG_REPORT_EXPOSURE;
                    message.obj = obj;
                    ChannelLibraryHomeFragment.postDelayedMessage(fragment, message, EXPOSURE_DELAY);
                }
            } else if (info instanceof ChannelLibraryEntity.DataBean.LibAdBean) {
                ChannelLibraryHomeFragment.reportAdExposure(fragment, (ChannelLibraryEntity.DataBean.LibAdBean) info);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onRenderExposured(ChannelLibraryEntity.BaseLibInfo info, Object obj) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(renderJoinPoint, this, this, info, obj);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objects = {this, info, obj, joinPoint};
                aspect.excuteWithTryCatch(new ExposureInvoker(objects).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * These helpers let the static bodies run the base class versions of the overridden lifecycle
     * methods, which they cannot reach through super.
     */
    private void superOnDestroyView() {
        super.onDestroyView();
    }

    private void superOnHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    private void superOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void superOnInitializeUI(View contentView, Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    private void superOnNightModeChange(SkinModel newSkin) {
        super.onNightModeChange(newSkin);
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
