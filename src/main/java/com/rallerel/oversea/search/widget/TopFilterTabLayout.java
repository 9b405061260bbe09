/*
 * Builds the search-result filter bar from a list of FilterItems: a "tab" item feeds the top tab
 * layout, a "sort" item feeds the child tab layout, and every other item gets its own inflated tab
 * row inside a sub-filter container that the filter button collapses and expands. Each item
 * processed in setFilterItems adds exactly one layout to tabLayouts, so index i pairs a layout
 * with filterItems.get(i); appendFilterParams and collectFilterParams read each layout's selected
 * position through that pairing. The wrappers attached to layouts capture the listener held at
 * bind time, so listeners should be set before setFilterItems.
 */
package com.rallerel.oversea.search.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTabLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import app.core.AppContext;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import filter.FilterView;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;

import screen.ScreenSizeUtils;

import support.GetFilterParamsClosure;

public class TopFilterTabLayout extends SkinnableLinearLayout implements FilterView {

    public MsTabLayout tabLayout;
    public SkinnableTabLayout childTabLayout;
    public RelativeLayout childTabContainer;
    public LinearLayout subFilterContainer;
    public LinearLayout filterButtonContainer;
    public MgFrescoImageView filterArrow;
    public TextView filterName;

    /**
     * Index i holds the layout bound for filterItems.get(i); it can contain the shared top and
     * child layouts as well as inflated rows.
     */
    public final List<SkinnableTabLayout> tabLayouts = new ArrayList<>();

    /**
     * Matched against FilterItem.param to decide where an item is shown.
     */
    public static final String TAB_PARAM = "tab";
    public static final String SORT_PARAM = "sort";

    public List<SearchResultEntity.FilterItem> filterItems;
    /**
     * Stored so bindTabItems can wrap them in a TabSelectedListener when binding items.
     */
    public Indicator.OnItemSelectedListener onItemSelectedListener, onTabSelectedListener;
    /**
     * The wrappers currently attached to the top and child layouts, kept so they can be removed
     * before rebinding and not fire twice.
     */
    public TabSelectedListener sortListener, tabListener;

    public TopFilterTabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TopFilterTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopFilterTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with this view as root, so the children below are found by id.
        LayoutInflater.from(context).inflate(SearchResourceIds.layout.layout_search_result_top_filters, this);
        Drawable drawable = ContextCompat.getDrawable(context, SearchResourceIds.drawable.shape_filters_tab_indicator);
        // The indicator drawable is wrapped in a single layer centered horizontally within the
        // indicator bounds.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
        layerDrawable.setLayerGravity(0, Gravity.CENTER_HORIZONTAL);
        tabLayout = findViewById(SearchResourceIds.id.search_result_tab_layout);
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicator(layerDrawable);
        childTabContainer = findViewById(SearchResourceIds.id.child_tab_container);
        childTabLayout = findViewById(SearchResourceIds.id.search_result_child_tab_layout);
        subFilterContainer = findViewById(SearchResourceIds.id.sub_filter_container);
        // A transparent ripple color removes the touch ripple on these tabs.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(SearchResourceIds.color.transparent)));
        childTabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(SearchResourceIds.color.transparent)));

        filterButtonContainer = findViewById(SearchResourceIds.id.filter_button_container);
        filterArrow = findViewById(SearchResourceIds.id.filter_arrow);
        filterName = findViewById(SearchResourceIds.id.filter_name);
        filterButtonContainer.setOnClickListener(this::onFilterButtonClick);
    }

    private void onFilterButtonClick(View view) {
        // Toggles from the current state: hidden or invisible opens the sub-filters, visible
        // closes them.
        boolean isShow = subFilterContainer.getVisibility() != VISIBLE;
        setSubFiltersVisible(isShow);
    }

    @Override
    public void setFilterItems(int selectedInfoType, @NonNull List<SearchResultEntity.FilterItem> filterItems) {
        // Empty input hides every part and clears tabLayouts; this.filterItems keeps its previous
        // list, and parameter reads stop early because tabLayouts is empty.
        if (CollectionUtils.isEmpty(filterItems)) {
            tabLayout.setVisibility(GONE);
            childTabContainer.setVisibility(GONE);
            subFilterContainer.removeAllViews();
            subFilterContainer.setVisibility(GONE);
            filterButtonContainer.setVisibility(GONE);
            tabLayouts.clear();
            return;
        }

        // Everything starts hidden; each routed item shows only its own part again.
        tabLayout.setVisibility(GONE);
        childTabContainer.setVisibility(GONE);
        childTabLayout.setVisibility(GONE);

        this.filterItems = filterItems;
        // Cleared before rebuilding so indices restart at 0 in step with filterItems.
        subFilterContainer.removeAllViews();
        tabLayouts.clear();

        int count = 0;
        boolean tabVisible = false;

        for (SearchResultEntity.FilterItem filterItem : filterItems) {
            // count only counts inflated rows, so after the eighth row the loop stops at the next
            // item of any kind; later items are neither shown nor added to tabLayouts. Example:
            // ten plain items give eight rows and two skipped items.
            if (count >= 8) {
                break;
            }

            if (TextUtils.equals(TAB_PARAM, filterItem.param)) {
                // addFilterTab adds the top layout to tabLayouts in both of its branches, keeping
                // the index pairing.
                addFilterTab(selectedInfoType, filterItem, filterItem.param);
                tabLayout.setVisibility(VISIBLE);
            } else if (TextUtils.equals(SORT_PARAM, filterItem.param)) {
                childTabContainer.setVisibility(VISIBLE);
                childTabLayout.setVisibility(VISIBLE);
                bindTabItems(childTabLayout, filterItem.items, filterItem.param);
                // The shared child layout is added, so a second "sort" item would rebind it and
                // appear twice in tabLayouts.
                tabLayouts.add(childTabLayout);
            } else {
                com.google.android.material.tabs.TabLayout filterTabLayout = (MsTabLayout) View.inflate(getContext(), SearchResourceIds.layout.item_filter_tab_layout, null);
                filterTabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(SearchResourceIds.color.transparent)));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(25));
                // The first row gets a 10dp top margin and later rows 7dp, since tabVisible turns
                // true after the first row.
                params.topMargin = tabVisible ? dpToPx(7) : dpToPx(10);
                params.bottomMargin = dpToPx(8);
                subFilterContainer.addView(filterTabLayout, params);
                bindTabItems(filterTabLayout, filterItem.items, filterItem.param);
                ((List) tabLayouts).add(filterTabLayout);
                count++;
                tabVisible = true;
            }
        }

        // The filter button is shown only when at least one inflated row exists.
        filterButtonContainer.setVisibility(tabVisible ? VISIBLE : GONE);
    }

    @Override
    public List<SearchResultEntity.FilterItem> getFilterItems() {
        return filterItems;
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public HashMap<String, String> getFilterParams() {
        // Builds a join point for this call from filterParamsJoinPoint, packs this view and the
        // join point into a GetFilterParamsClosure, and returns what
        // LibTryCatchRuntimeAspect.excuteWithTryCatch gives back, cast to HashMap.
        try {
            JoinPoint joinPoint = JoinPointFactory.createJoinPoint(filterParamsJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (HashMap) aspect.excuteWithTryCatch(new GetFilterParamsClosure(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Written as a throw of the returned value so the compiler sees the method ends here;
            // sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased to Throwable, so the cast cannot fail and checked exceptions pass without a
        // throws clause.
        throw (T) thrown;
    }

    @Override
    public void appendFilterParams(@Nullable ImgoHttpParams params) {
        if (params == null) {
            return;
        }
        // Nothing is appended before setFilterItems has bound at least one layout.
        if (CollectionUtils.isEmpty(tabLayouts) || CollectionUtils.isEmpty(filterItems)) {
            return;
        }

        // Example: if layout 1 has tab 2 selected, the key is filterItems.get(1).param and the
        // value filterItems.get(1).items.get(2).value; keys are the raw param names, including
        // "tab".
        for (int i = 0; i < tabLayouts.size(); i++) {
            int checkedPosition = tabLayouts.get(i).getSelectedTabPosition();
            params.put(filterItems.get(i).param, filterItems.get(i).items.get(checkedPosition).value);
        }
    }

    @Override
    public void setSubFiltersVisible(boolean isShow) {
        subFilterContainer.setVisibility(isShow ? VISIBLE : GONE);
        filterArrow.setSelected(isShow);
        // Open state uses the first color resource and closed state the second, matching the
        // selected state set on the arrow and name.
        int color = isShow ? getContext().getResources().getColor(SearchResourceIds.color.color_FF4500) : getContext().getResources().getColor(SearchResourceIds.color.color_FFFFFF_50);
        filterName.setTextColor(color);
        filterName.setSelected(isShow);

        // Every call sends a click report, including the one from resetFilter; for example,
        // opening sends the URL-encoded form of "status=1", which is "status%3D1".
        String param = "status=" + (isShow ? "1" : "0");
        String point = URLEncoder.encode(param);
        EventClickData data = new EventClickData("so", "13", point);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
    }

    @Override
    public void resetFilter() {
        // Selecting tab 0 fires onTabSelected on the attached wrappers when it was not already
        // selected, so the item listeners hear about the reset; an already selected tab only
        // reaches the empty onTabReselected.
        for (TabLayout layout : tabLayouts) {
            TabLayout.Tab tab = layout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
        setSubFiltersVisible(false);
    }

    @Override
    public void setOnTabSelectedListener(Indicator.OnItemSelectedListener listener) {
        onTabSelectedListener = listener;
        // The previous wrapper is detached from the top layout and the new one is not attached, so
        // the top layout reports selections again only after setFilterItems binds a "tab" item.
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = new TabSelectedListener(onTabSelectedListener);
    }

    @Override
    public void setOnItemSelectedListener(Indicator.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        // The new wrapper is not attached here; rows already bound keep wrappers that hold the
        // previous listener until they are bound again.
        sortListener = new TabSelectedListener(onItemSelectedListener);
    }

    public void addFilterTab(int selectedInfoType, SearchResultEntity.FilterItem filterItem, String param) {
        // -1 binds the items and listener; any other value leaves the top layout's current tabs
        // and listener as they are and only records it in tabLayouts so the index pairing holds.
        if (selectedInfoType == -1) {
            bindTabItems(tabLayout, filterItem.items, param);
            tabLayouts.add(tabLayout);
            return;
        }

        tabLayouts.add(tabLayout);
    }

    public final int dpToPx(int dp) {
        return ScreenSizeUtils.dip2px(getContext(), dp);
    }

    public final void bindTabItems(TabLayout targetLayout, List<SearchResultEntity.Item> items, String param) {
        if (TextUtils.equals(TAB_PARAM, param)) {
            // The top and child layouts are reused across calls, so their previous wrapper is
            // removed first; other rows are freshly inflated and just get a new wrapper.
            targetLayout.removeOnTabSelectedListener(tabListener);
            tabListener = new TabSelectedListener(onTabSelectedListener);
            targetLayout.addOnTabSelectedListener(tabListener);
        } else if (TextUtils.equals(SORT_PARAM, param)) {
            targetLayout.removeOnTabSelectedListener(sortListener);
            sortListener = new TabSelectedListener(onItemSelectedListener);
            targetLayout.addOnTabSelectedListener(sortListener);
        } else {
            targetLayout.addOnTabSelectedListener(new TabSelectedListener(onItemSelectedListener));
        }
        // The listener is attached before tabs are added, so when Material TabLayout selects the
        // first tab added to an empty layout, the wrapper reports position 0.
        targetLayout.removeAllTabs();
        for (SearchResultEntity.Item item : items) {
            TabLayout.Tab tab = targetLayout.newTab();
            tab.setText(item.name);
            targetLayout.addTab(tab);
        }
    }

    public static void setTabTextBold(TabLayout.Tab tab, boolean isBold) {
        TextView textView = null;
        // Bolds the first TextView found among the tab view's direct children; nothing changes if
        // there is none.
        ViewGroup tabView = tab.view;
        for (int i = 0, count = tabView.getChildCount(); i < count; i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                textView = (TextView) child;
                break;
            }
        }
        if (textView != null) {
            textView.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        /**
         * Previous position handed to the listener; it starts at 0 and is updated only when a
         * listener is present.
         */
        public int selectedPosition = 0;
        public final Indicator.OnItemSelectedListener listener;

        public TabSelectedListener(Indicator.OnItemSelectedListener itemClickListener) {
            this.listener = itemClickListener;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (listener != null) {
                // Example: after tab 0, selecting tab 2 calls onItemSelected(view, 2, 0) and then
                // stores 2.
                listener.onItemSelected(tab.view, tab.getPosition(), selectedPosition);
                this.selectedPosition = tab.getPosition();
            }
            // Bolding happens whether or not a listener is set; onTabUnselected restores the
            // normal face.
            setTabTextBold(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabTextBold(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    static {
        // Runs when the class loads, so filterParamsJoinPoint is set before any getFilterParams
        // call; the later field declaration has no initializer and does not reset it.
        initJoinPoints();
    }

    public static JoinPoint.StaticPart filterParamsJoinPoint;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("TopFilterTabLayout.java", TopFilterTabLayout.class);
        // Describes getFilterParams as a public (modifier flag "1") method with no parameters that
        // returns java.util.HashMap.
        filterParamsJoinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("1",
                "getFilterParams",
                "com.rallerel.oversea.search.widget.TopFilterTabLayout",
                "",
                "",
                "",
                "java.util.HashMap"),
                323);
    }

    /**
     * Walks tabLayouts with the same index pairing as appendFilterParams but renames "tab" to
     * "ty", keeps "sort", "du" and "pt", and drops every other param; the map is sized for those
     * four keys. Example: a selected "tab" value of "2" gives {ty=2}.
     */
    public static final HashMap collectFilterParams(TopFilterTabLayout _this, JoinPoint joinPoint) {
        HashMap<String ,String> params = new HashMap<>(4);
        // Without bound layouts or items the map is returned empty.
        if (_this.tabLayouts != null && _this.tabLayouts.size() > 0 && _this.filterItems != null) {
            for (int i = 0; i < _this.tabLayouts.size(); i++) {
                int checkedPosition = _this.tabLayouts.get(i).getSelectedTabPosition();
                String param = _this.filterItems.get(i).param;
                String value = _this.filterItems.get(i).items.get(checkedPosition).value;
                if ("tab".equals(param)) {
                    params.put("ty", value);
                } else if ("sort".equals(param)) {
                    params.put("sort", value);
                } else if ("du".equals(param)) {
                    params.put("du", value);
                } else if ("pt".equals(param)) {
                    params.put("pt", value);
                }
            }
        }

        return params;
    }
}
