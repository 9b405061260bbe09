/*
 * Shows a full-screen page of content columns split into tabs. It fetches the tab list, requests
 * the first page of every tab, and builds one vertical list per tab inside a pager with a matching
 * tab strip only after all of those requests have completed. Each tab's state lives in a ColumTab
 * holding its items, paging counters and adapter. That state is shared by the request callbacks,
 * the load-more listener, the page-change listener and the message handler. Selecting a page
 * reloads that tab from page one, and a list coming to rest reports its visible modules.
 */
package com.cyvenor.ui.channel.colum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.widget.ScrollViewPager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ColumBaseEntity;
import com.cyvenor.net.entity.ColumHotTabEntity;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.service.ActivityService;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏热门TAB活动页
 */
public class ColumHotActivity extends BaseActivity {

    /**
     * Message code handled in onHandleMessage; a message whose obj is a ColumTab advances that tab
     * one page and appends the result.
     */
    public static final int MSG_LOAD_MORE = 1;
    /**
     * Tabs in server order after dropping entries without a type or name; an index here is both
     * the pager position and the tab-strip position, and setupTabs builds one page per entry.
     */
    private List<ColumHotActivity.ColumTab> tabs = new ArrayList<>();
    /**
     * Tab title views keyed by tab position, filled as the tab strip creates each tab view; used
     * to enlarge the selected title to 17dp and set the others to 14dp.
     */
    private SparseArray<TextView> tabTextViews = new SparseArray<>();
    /**
     * Number of initial page loads still outstanding; set to the tab count before any starts and
     * counted down in onPostExecute, and setupTabs runs when it reaches zero, so with three tabs
     * the third completed request builds the pager.
     */
    private int pendingCount;
    /**
     * Tab type passed in the launching intent's "type" extra; matched against each tab's type to
     * choose the page shown first.
     */
    private String channelType;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        addFullScreenFlag();

        // The layout is drawn under the status bar, so the content and back button are pushed down
        // by its height, the button by a further 10dp.
        int statusH = ScreenUtil.getStatusBarHeight(this);
        if (statusH > 0) {
            ((RelativeLayout.LayoutParams) findViewById(R.id.llContent).getLayoutParams()).topMargin = statusH;
            ((RelativeLayout.LayoutParams) findViewById(R.id.ivBack).getLayoutParams()).topMargin = statusH + ScreenUtil.dip2px(this, 10.0F);
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only starts the request chain; the pager and tab strip are built later, from the request
        // callbacks.
        loadTabs();
    }

    @WithTryCatchRuntime
    private void addFullScreenFlag() {
        // A transparent status bar plus LAYOUT_FULLSCREEN lets the window content extend beneath
        // it; setStatusBarColor needs API 21, so older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        // Read here but only used in setupTabs, which runs after the network requests have
        // returned.
        channelType = intent.getStringExtra("type");
    }

    private void loadTabs() {
        // Without the task service no request can be sent, so the page stays empty.
        if (getService() == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("platform", "android");
        getService().setHttpWithCache(true).startTask("", httpParams, new ImgoHttpCallBack<ColumHotTabEntity>() {

            @Override
            public void previewCache(ColumHotTabEntity data) {

            }

            @Override
            public void success(ColumHotTabEntity data) {
                // An empty or missing tab list leaves tabs empty and no page requests are made, so
                // setupTabs is never reached.
                if (data == null || ListUtil.isEmpty(data.data)) {
                    return;
                }
                // Entries lacking a type or name are skipped, since the type keys the page request
                // and the name becomes the tab title.
                for (ColumHotTabEntity.Data tab : data.data) {
                    if (tab == null || TextUtils.isEmpty(tab.type)
                            || TextUtils.isEmpty(tab.name)) {
                        continue;
                    }
                    ColumTab columTab = new ColumTab();
                    columTab.tabData = tab;
                    tabs.add(columTab);
                }
                // The count is set before any page request is sent so the countdown covers every
                // tab from the start.
                pendingCount = tabs.size();
                for (ColumTab columTab : tabs) {
                    loadPage(columTab, 0);
                }
            }
        });
    }

    // loadType: 0 initial load, 1 load more, 2 reload when the page is selected
    private void loadPage(final ColumTab tab, final int loadType) {
        // Requests page tab.page of size tab.pageSize for the tab's type; the callback turns
        // modules into RenderData rows and merges them according to loadType.
        if (getService() == null || tab == null || tab.tabData == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("platform", "android");
        httpParams.put("type", tab.tabData.type);
        httpParams.put("page", tab.page);
        httpParams.put("pagesize", tab.pageSize);
        httpParams.put("moduleType", "");
        getService().setHttpWithCache(true).startTask("", httpParams, new ImgoHttpCallBack<ColumBaseEntity>() {

            @Override
            public void previewCache(ColumBaseEntity data) {

            }

            @Override
            public void success(ColumBaseEntity data) {
                // An empty page ends paging for this tab; for an initial load the tab stays empty
                // but still takes part in the countdown in onPostExecute.
                if (data == null || ListUtil.isEmpty(data.data)) {
                    tab.hasMore = false;
                    return;
                }
                int size = tab.items.size();
                List<RenderData> list = new ArrayList<>();
                // New rows are numbered on from the current list length: with 10 rows already
                // held, the next rows get positions 10, 11 and so on.
                int position = size;
                for (ColumBaseEntity.Data item : data.data) {
                    // Modules without zlData are dropped, so the list can gain fewer rows than the
                    // server returned.
                    if (item == null || ListUtil.isEmpty(item.zlData)) {
                        continue;
                    }
                    // Each module is copied into the bean shape that ChannelIndexAdapter renders.
                    ChannelIndexEntity.DataBean dataBean = new ChannelIndexEntity.DataBean();
                    dataBean.moduleId = item.moduleId;
                    dataBean.dataModuleId = item.dataModuleId;
                    dataBean.moduleName = item.moduleName;
                    dataBean.moduleType = item.moduleType;
                    dataBean.zlparam = item.zlparam;
                    dataBean.zlData = item.zlData;
                    RenderData renderData = new RenderData();
                    renderData.data = dataBean;
                    renderData.position = position++;
                    list.add(renderData);
                }
                // Initial loads only fill the list, because no adapter exists yet; setupTabs later
                // creates one over this same list.
                if (loadType == 0) {
                    tab.items.addAll(list);
                } else if (loadType == 1) {
                    // Appending notifies only the inserted range, which starts at the old size.
                    tab.items.addAll(list);
                    if (tab.adapter != null) {
                        tab.adapter.notifyItemRangeInserted(size, tab.items.size() - size);
                    }
                } else if (loadType == 2) {
                    // Replacement happens only when the tab already holds rows; the whole list is
                    // swapped and redrawn.
                    if (size > 0) {
                        tab.items.clear();
                        tab.items.addAll(list);
                        if (tab.adapter != null) {
                            tab.adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The check uses the raw response count before filtering: with pageSize 10 and 7
                // entries returned, hasMore becomes false and load-more stops.
                if (data.data.size() < tab.pageSize) {
                    tab.hasMore = false;
                }
            }

            @Override
            public void failed(@Nullable ColumBaseEntity entity, int errorCode, int errorType, @Nullable String extraMessage, @Nullable Throwable e) {
                super.failed(entity, errorCode, errorType, extraMessage, e);
            }

            @Override
            public void onPostExecute(HttpResponseObject req, Object obj, Throwable error) {
                super.onPostExecute(req, obj, error);
                // Only initial loads take part in the countdown; load-more and reload completions
                // leave pendingCount alone.
                if (loadType == 0) {
                    pendingCount--;
                    if (pendingCount == 0) {
                        setupTabs();
                    }
                }
            }
        });
    }

    private void setupTabs() {
        // Runs once all initial loads have finished, so each tab's items already hold its first
        // page when its adapter is created.
        final TabViewCreator viewCreator = new TabViewCreator(this);
        SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.tabLayout);
        tabLayout.setCustomTabView(viewCreator);

        ScrollViewPager vpPager = (ScrollViewPager) findViewById(com.cyvenor.personalcenter.R.id.vpPager);
        List<View> pages = new ArrayList<>();
        int pos = 0;
        for (final ColumTab tab : tabs) {
            MGRecyclerView view = new MGRecyclerView(this);
            // The adapter wraps tab.items itself, so later changes made in loadPage show up
            // through the notify calls there.
            tab.adapter = new ChannelIndexAdapter(this, tab.items);
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(manager);
            view.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // Both load-more hooks advance the page and append, gated by hasMore, which
                    // loadPage clears on an empty or short page.
                    if (tab.hasMore) {
                        tab.page++;
                        loadPage(tab, 1);
                    }
                }

                @Override
                public void onLoadMoreAntepenultimate() {
                    if (tab.hasMore) {
                        tab.page++;
                        loadPage(tab, 1);
                    }
                }
            });

            // When scrolling stops, each row between the first and last visible positions is
            // reported once, using its first zlData entry.
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                        if (null == manager)
                            return;
                        int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = manager.findLastVisibleItemPosition();
                        // A value of -1 means the layout has no visible rows, so nothing is
                        // reported.
                        if ((firstVisiblePosition == -1 || lastVisiblePosition == -1))
                            return;
                        for (int i = 0; i < tab.items.size(); i++) {
                            if (i >= firstVisiblePosition && i <= lastVisiblePosition) {
                                RenderData renderData = tab.items.get(i);
                                if (renderData.data != null && renderData.data.zlData != null) {
                                    ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = renderData.data.zlData.get(0);
                                    // The extra field is built as smod, sids and pmodid query
                                    // pairs followed by stype=1.
                                    String smod = "smod=" + moduleDataBean.columMId;
                                    String sids = "&sids=" + moduleDataBean.jumpId;
                                    String pmodid = "&pmodid=" + moduleDataBean.columType;
                                    BigDataReporter3.from(ColumHotActivity.this).report("1026", GlobalConfig3.getInstance().maxOnlinePlayer, moduleDataBean.columMName, "114", smod + sids + pmodid + "&stype=1");
                                }
                            }
                        }
                    }
                }
            });

            // Disables the change cross-fade on rows that are rebound in place.
            if (view.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) view.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }

            view.setAdapter(tab.adapter);
            pages.add(view);
            // Remembers the index of the tab whose type matches the intent extra; with no match
            // pos stays 0.
            if (channelType != null && tab.tabData != null && channelType.equals(tab.tabData.type)) {
                pos = tabs.indexOf(tab);
            }
        }
        // Pages are created up front and held in the list, so the adapter only attaches and
        // detaches these same views.
        vpPager.setAdapter(new TabPagerAdapter(pages));
        tabLayout.setViewPager(vpPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reloads that tab with loadType 2, restyles the titles and
                // reports the tab's type.
                if (position >= 0 && position < tabs.size()) {
                    ColumTab tab = tabs.get(position);
                    // The reload shows the first page again, so paging starts over from it.
                    tab.page = 1;
                    tab.hasMore = true;
                    loadPage(tab, 2);
                    for (int i = 0; i < tabTextViews.size(); i++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabTextViews.get(0).getLayoutParams();
                        if (i == position) {
                            tabTextViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                        } else {
                            tabTextViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        }
                    }
                    StatisticsReporter.report("", tab.tabData.type);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the tab chosen by the intent, or the first one, and reports its type.
        if (pos >= 0 && pos < tabs.size()) {
            vpPager.setCurrentItem(pos);
            if (tabs.get(pos) != null && tabs.get(pos).tabData != null) {
                StatisticsReporter.report("", tabs.get(pos).tabData.type);
            }
        } else {
            vpPager.setCurrentItem(0);
            if (tabs.get(0) != null && tabs.get(0).tabData != null) {
                StatisticsReporter.report("", tabs.get(0).tabData.type);
            }
        }
        if (tabTextViews.size() > 0)
            tabTextViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
        ((ActivityService) ServiceLocator.getService(this, 2)).bind(this, false);

    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Same action as the load-more listener, but this path does not check hasMore.
        if (msg.what == MSG_LOAD_MORE && msg.obj instanceof ColumTab) {
            ColumTab tab = (ColumTab) msg.obj;
            tab.page++;
            loadPage(tab, 1);
        }
    }

    /**
     * Per-tab paging state shared by the request callbacks and listeners; page starts at 1 and
     * pageSize is fixed at 10.
     */
    private class ColumTab {
        ColumHotTabEntity.Data tabData;
        ChannelIndexAdapter adapter;
        List<RenderData> items = new ArrayList<>();
        int page = 1;
        int pageSize = 10;
        boolean hasMore = true;
    }

    /**
     * Builds each tab-strip view from a layout, titles it from tabs at the same position, and
     * records the title view for restyling on selection.
     */
    private class TabViewCreator implements SmartTabLayout.TabProvider {
        private Context context;

        TabViewCreator(Context context) {
            this.context = context;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_colum_hot_tab_text, null);
            TextView tvTitle = (TextView) view.findViewById(com.cyvenor.apm.R.id.tvTitle);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            // A position of -1 gets an untitled view that is not recorded.
            if (position != -1) {
                tabTextViews.append(position, tvTitle);
                ColumTab tab = tabs.get(position);
                if (tab != null && tab.tabData != null && !TextUtils.isEmpty(tab.tabData.name)) {
                    tvTitle.setText(tab.tabData.name);
                }
            }
            return view;
        }
    }

    /**
     * Serves the prebuilt page views; the count comes from tabs, which matches views because
     * setupTabs adds one view per tab.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<View> views;

        TabPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    /**
     * Layout inflated for this screen; it must contain the ids looked up in onInitializeUI and
     * setupTabs.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_colum_hot;
    }
}
