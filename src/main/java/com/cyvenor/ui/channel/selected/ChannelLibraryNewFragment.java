/*
 * Shows one channel library as a tab strip above a pager: a home page followed by one content page
 * per tag, or in single-content mode only the page for the tag named by the origin page. initData
 * reads the arguments, fills tagInList from a cached filter response when one exists, and queues
 * MSG_SHOW_FILTERS and MSG_LOAD_FILTERS. handleMessage sends those to setupPager and
 * loadFilterData. The network response is written back under the same cache key, and it builds the
 * pager only when no cached list was shown. The indicator and pager keep each other's selection in
 * step, and page changes are passed to the statistics reporter.
 */
package com.cyvenor.ui.channel.selected;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.net.HttpCache;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DisplayUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.widget.indicator.IndicatorCallbacks;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.imgo.widget.indicator.transition.ColorTransition;
import com.rallerel.imgo.widget.indicator.slidebar.ColorScrollBar;
import com.rallerel.mpdt.statistics.channel.StatisticsReporter;
import com.cyvenor.net.entity.ChannelFilterNewEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.channel.common.adapter.ChannelPagerAdapter;
import com.cyvenor.widget.MgViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelLibraryNewFragment extends BaseFragment {
    @Bind(R.id.rlLibSwitch)
    RelativeLayout rlLibSwitch;
    @Bind(R.id.llHomeButton)
    LinearLayout llHomeButton;
    @Bind(R.id.sivTag)
    ScrollIndicatorView sivTag;
    @Bind(R.id.vpPager)
    MgViewPager vpPager;

    /**
     * Receives the channel name each time setupPager builds the pages; while it is null no title
     * is sent.
     */
    private ChannelTitleListener callback;

    public static final String EXTRA_LIB_ID = "extra_lib_id";
    public static final String EXTRA_ORIGIN_PAGE = "extra_origin_page";// 频道页进入结果页原所处的tab

    private StatisticsReporter statistics;

    @TrackedField
    private String libId, channelName;
    @TrackedField
    private String originPage;
    @TrackedField
    private String selectedTagId;
    @TrackedField
    private String pageId;

    public static final String EXTRA_ORIGIN_FILTERS = "extra_origin_filters";
    @TrackedField
    private String originFilters;
    public static final String EXTRA_SHOW_SINGLE_CONTENT = "extra_show_single_content";
    @TrackedField
    private boolean showSingleContent;// 是否只展示单个内容
    @TrackedField
    public boolean isSpecialChannel = false;

    /**
     * Last filter response, cached or fetched; reportFilterStatistics reads its first list group.
     */
    private ChannelFilterNewEntity filterEntity;
    /**
     * Indicator tags. Both fill paths put a placeholder "all" tag at index 0 ahead of the
     * response's tags. The list is created only when libId is non-empty.
     */
    private List<ChannelFilterNewEntity.DataBean.TagInListBean> tagInList;

    /**
     * One entry per pager page, rebuilt on each setupPager call.
     */
    private List<ChannelPagerAdapter.PlayRecordView> pageList;

    private ChannelPagerAdapter pagerAdapter;

    /**
     * Handler codes: 16 starts the network load, 17 builds the indicator and pager from tagInList.
     */
    public static final int MSG_LOAD_FILTERS = 16;
    public static final int MSG_SHOW_FILTERS = 17;
    /**
     * True once cached tags have been shown, which stops the network success path from replacing
     * tagInList or rebuilding the pager.
     */
    private boolean hasFilterData;

    public void setCallback(ChannelTitleListener callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel_library_new;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_FILTERS:
                loadFilterData();
                break;
            case MSG_SHOW_FILTERS:
                setupPager();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        statistics = StatisticsReporter.getInstance(getActivity());
        // Arguments are read only on a first creation. On a restore, originPage is cleared, so no
        // tag can match it and the home page is selected.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                libId = bundle.getString(EXTRA_LIB_ID);
                originPage = bundle.getString(EXTRA_ORIGIN_PAGE);
                originFilters = bundle.getString(EXTRA_ORIGIN_FILTERS);
                showSingleContent = bundle.getBoolean(EXTRA_SHOW_SINGLE_CONTENT);
            }
        } else {
            originPage = "";
        }
        // In single-content mode this origin tag id is what onResume reports, until a page change
        // overwrites it.
        selectedTagId = originPage;
        // With no library id, nothing is loaded and no pager is ever built.
        if (!TextUtils.isEmpty(libId)) {
            isSpecialChannel = libId.equals("88");
            // Example: libId "88" with showSingleContent false gives pageId "53"; any other id
            // gives "57"; single-content mode gives "9103" whatever the id.
            if (showSingleContent) {
                pageId = "9103";
            } else {
                pageId = isSpecialChannel ? "53" : "57";
            }
            tagInList = new ArrayList<>();

            // Same key that the success callback writes, so a later visit can show the last
            // response before the network answers.
            final String filterUrl = "http://api.service.example/rider/config_" + libId;
            Object httpCache = HttpCache.getInstance().get(filterUrl);
            if (httpCache != null) {
                filterEntity = (ChannelFilterNewEntity) httpCache;
                if (filterEntity.data != null && filterEntity.data.tagInList != null) {
                    hasFilterData = true;
                    channelName = filterEntity.data.channelName;
                    tagInList.clear();

                    // An empty tag list from the server hides the switch row, but the placeholder
                    // is still added below.
                    if (filterEntity.data.tagInList.size() == 0) {
                        rlLibSwitch.setVisibility(View.GONE);
                    }
                    ChannelFilterNewEntity.DataBean.TagInListBean tag = new ChannelFilterNewEntity.DataBean.TagInListBean();
                    tag.tagName = getString(R.string.library_tab_all_placeholder);
                    tagInList.add(tag);
                    tagInList.addAll(filterEntity.data.tagInList);
                    // Cached tags are shown at once; the load queued next still runs, and its
                    // result only refreshes the cache and filterEntity.
                    sendEmptyHandlerMessage(MSG_SHOW_FILTERS);
                }else{
                    hasFilterData = false;
                }
            }else{
                hasFilterData = false;
            }
            sendEmptyHandlerMessage(MSG_LOAD_FILTERS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Single-content pages report the selected tag id; the full library reports the library
        // id.
        if(showSingleContent) {
            reportPageView(pageId, selectedTagId, "");
        }else {
            reportPageView(pageId, libId, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vpPager != null) {
            // Detaching the listener keeps page callbacks from reaching this fragment after
            // destruction.
            vpPager.removeOnPageChangeListener(pageChangeListener);
            vpPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (statistics != null) {
            statistics = null;
        }
    }

    private void loadFilterData() {
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "mobile");
        params.put("channelId", libId);
        // Preview-cache delivery is switched on, but previewCache is empty, so only success or
        // failed has any effect.
        getHttpRequester().usePreviewCache(true).get("http://api.service.example/rider/config", params, new ImgoHttpCallBack<ChannelFilterNewEntity>() {
            @Override
            public void previewCache(ChannelFilterNewEntity entity) {
            }

            @Override
            public void success(ChannelFilterNewEntity entity) {
                if (entity != null) {
                    Logger.debug(logTag, "getFilterData - success");

                    // Stores the fresh response under the key initData reads.
                    HttpCache.getInstance().put("http://api.service.example/rider/config_" + libId, entity);

                    filterEntity = entity;
                    // A response without data leaves an empty channel name, which setupPager then
                    // passes to the callback.
                    channelName = entity.data == null ? "" : entity.data.channelName;
                    // Tags are replaced only when the response has them and no cached list is
                    // shown; otherwise the earlier list, cached or empty, stays.
                    if (entity.hasTagInList() && !hasFilterData) {
                        tagInList.clear();
                        ChannelFilterNewEntity.DataBean.TagInListBean tag = new ChannelFilterNewEntity.DataBean.TagInListBean();
                        tag.tagName = getString(R.string.library_tab_all_placeholder);
                        tagInList.add(tag);
                        tagInList.addAll(entity.data.tagInList);
                    }

                    // Checked on filterEntity, which is now this response, so an empty server tag
                    // list hides the switch row even when cached tags are on screen.
                    if(filterEntity.data != null && filterEntity.data.tagInList != null
                            && filterEntity.data.tagInList.size() == 0) {
                        rlLibSwitch.setVisibility(View.GONE);
                    }
                    // With cached data already shown, the pager is not rebuilt. tagInList is
                    // left as shown instead.
                    if (!hasFilterData) {
                        sendEmptyHandlerMessage(MSG_SHOW_FILTERS);
                    }
                }
            }

            // Failure only logs. If no cached tags were shown, setupPager never runs and the pager
            // stays empty.
            @Override
            public void failed(int code, int state, @Nullable String message, @Nullable Throwable throwable) {
                Logger.debug(logTag, "getFilterData - failed");

            }
        });
    }

    private void setupPager() {
        // The switch row is hidden when there are no tags, or in single-content mode where only
        // one page exists.
        if (tagInList.isEmpty() || showSingleContent) {
            rlLibSwitch.setVisibility(View.GONE);
        }

        setupIndicator();

        pageList = new ArrayList<>();
        int selectItem = 0;
        // Only the tag whose id equals originPage becomes a page, and its name replaces the
        // channel name. If no tag matches, pageList stays empty.
        if (showSingleContent) {
            for (int i = 0; i < tagInList.size(); i++) {
                ChannelFilterNewEntity.DataBean.TagInListBean tag = tagInList.get(i);
                if (TextUtils.isEmpty(tag.tagId) || TextUtils.isEmpty(tag.tagName) || !tag.tagId.equals(originPage)) {
                    continue;
                }
                Bundle args = new Bundle();
                channelName = tag.tagName;
                args.putString("extra_filter_id", tag.tagId);
                args.putString(EXTRA_LIB_ID, libId);
                args.putString("extra_img_type", tag.imgType);
                pageList.add(new ChannelPagerAdapter.PlayRecordView(
                        ChannelLibraryContentFragment.class, args));
                break;
            }
        } else {
            // The home page is always page 0, which lines up with the placeholder at tagInList
            // index 0.
            Bundle homeArgs = new Bundle();
            homeArgs.putString(EXTRA_LIB_ID, libId);
            homeArgs.putString(EXTRA_ORIGIN_FILTERS, originFilters);
            ChannelPagerAdapter.PlayRecordView recordView = new ChannelPagerAdapter.PlayRecordView(ChannelLibraryHomeFragment.class, homeArgs);
            pageList.add(recordView);
            for (int i = 0; i < tagInList.size(); i++) {
                ChannelFilterNewEntity.DataBean.TagInListBean tag = tagInList.get(i);
                // Tags without an id or name get no page.
                if (TextUtils.isEmpty(tag.tagId) || TextUtils.isEmpty(tag.tagName)) {
                    continue;
                }
                // Example: tagInList [placeholder, A id "5", B id "7"] with originPage "7" gives
                // pages [home, A, B] and selectItem 2.
                if (tag.tagId.equals(originPage)) {
                    selectItem = i;
                }
                Bundle args = new Bundle();
                args.putString("extra_filter_id", tag.tagId);
                // The index counts the placeholder, so the first real tag gets "1".
                args.putString("extra_filter_idx", String.valueOf(i));
                args.putString(EXTRA_LIB_ID, libId);
                args.putString("extra_img_type", tag.imgType);
                pageList.add(new ChannelPagerAdapter.PlayRecordView(
                        ChannelLibraryContentFragment.class, args));
            }
        }

        if(callback != null){
            callback.onTitleChanged(channelName);
        }

        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), pageList);
        // The listener is added before the adapter is set, so selection changes made by the calls
        // below are also handled.
        vpPager.addOnPageChangeListener(pageChangeListener);
        vpPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        vpPager.setOffscreenPageLimit(2);

        // The home button shows as selected only when page 0 is the starting page.
        llHomeButton.setSelected(selectItem == 0);
        llHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves both the indicator and the pager, since each listener only reacts to
                // changes in the other.
                sivTag.setCurrentItem(0);
                vpPager.setCurrentItem(0);
            }
        });

        vpPager.setCurrentItem(selectItem);
        // The home-page filter report is sent here for the starting page; later returns to page 0
        // report through onPageSelected.
        if (selectItem == 0 && !showSingleContent) {
            reportFilterStatistics();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking the current item first stops the pager and the indicator from setting each
            // other back and forth.
            if (sivTag != null && sivTag.getCurrentItem() != position) {
                sivTag.setCurrentItem(position);
            }
            if (position == 0) {
                llHomeButton.setSelected(true);
                // Null marks the home page, so onResume in single-content mode would report no
                // tag.
                selectedTagId = null;
                reportFilterStatistics();
            } else {
                llHomeButton.setSelected(false);
                // Non-zero positions are looked up in tagInList, whose index 0 is the placeholder.
                // The position is reported as a string together with the library id and tag id.
                selectedTagId = tagInList.get(position).tagId;
                statistics.reportTagSelected(libId, selectedTagId, String.valueOf(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setupIndicator() {
        // With no tags there is nothing to show, so the indicator is left unconfigured.
        if (sivTag == null || tagInList == null || tagInList.isEmpty()) {
            return;
        }

        sivTag.setSplitAuto(false);
        ColorScrollBar scrollbar = new ColorScrollBar(getActivity(),
                ContextCompat.getColor(getActivity(), R.color.color_F06000),
                DisplayUtils.dpToPx(getActivity(), 2)) {

            @Override
            public int getSlideWidth(int position) {
                return position;
            }
        };
        sivTag.setScrollBar(scrollbar);

        int selectColor = ContextCompat.getColor(getActivity(), R.color.color_F06000);
        int unselectColor = ContextCompat.getColor(getActivity(), R.color.skin_color_title_text_minor);
        // Tab labels change color between the accent and the minor title color as selection moves.
        sivTag.setOnTransitionListener(new ColorTransition().setColor(selectColor, unselectColor));
        sivTag.setAdapter(new TagAdapter(tagInList));
        sivTag.setOnItemSelectListener(new IndicatorCallbacks.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int currentSelectItemIndex, int lastSelectItemIndex) {
                // Mirrors the check in onPageSelected so the two selections don't trigger each
                // other.
                if (vpPager != null && vpPager.getCurrentItem() != currentSelectItemIndex) {
                    vpPager.setCurrentItem(currentSelectItemIndex);
                }
            }
        });
    }

    private void reportFilterStatistics() {
        // Reports the channel id and the first group's fstlvlId. For each filter item that has
        // options, it also reports the tagId of its first option, keyed by the item's eName. For
        // example, an item with eName "year" whose first option has tagId "2" adds "year" → "2".
        if (filterEntity != null && filterEntity.hasListItems()) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("channelId", libId);
            paramsMap.put("fstlvlId", filterEntity.data.listItems.get(0).fstlvlId);

            for (ChannelFilterNewEntity.DataBean.ListItemsBean.ItemsBean itemsBean : filterEntity.data.listItems.get(0).items) {
                if (itemsBean.items != null && itemsBean.items.size() > 0) {
                    paramsMap.put(itemsBean.eName, itemsBean.items.get(0).tagId);
                }
            }
            statistics.reportFilterParams(paramsMap);
        }
    }

    // 指示器Adapter, 给ScrollIndicatorView设置数据
    public static class TagAdapter extends IndicatorCallbacks.IndicatorAdapter {
        /**
         * The same list object as the fragment's tagInList, since the constructor keeps the
         * reference it is given.
         */
        private List<ChannelFilterNewEntity.DataBean.TagInListBean> tags;

        public TagAdapter(List<ChannelFilterNewEntity.DataBean.TagInListBean> t) {
            tags = t;
        }

        @Override
        public int getCount() {
            // A null list gives zero tabs instead of an exception.
            return tags == null ? 0 : tags.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new item view on every call, and sets its tvTitle text only when both the
            // tag and the label exist.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_library_list, parent, false);
            TextView label = (TextView) view.findViewById(R.id.tvTitle);

            ChannelFilterNewEntity.DataBean.TagInListBean entity = tags.get(position);
            if (entity == null || label == null) {
                return view;
            }

            label.setText(entity.tagName);

            return view;
        }
    }
}
