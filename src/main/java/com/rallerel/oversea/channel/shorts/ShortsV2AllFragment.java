/*
 * Fetches a list of tabs from a remote endpoint, builds one child page per tab in a ViewPager with
 * a custom tab strip, and reports page views and clicks as the user moves between tabs. requestTab
 * starts the fetch from onInitializeData. A result with tabs goes through updateTabList to
 * setTabPage, which rebinds the adapter and the tab strip. An error or an empty result goes to
 * checkDataIfShowEmpty, which can show an empty layout whose click retries the request. The
 * current tab list lives in tabListEntity, which the adapter, the reporting methods and getNavname
 * all read, while requestHandle keeps two requests from overlapping.
 */
package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;
import com.rallerel.oversea.channel.selected.list.ShortsTabDataManager;
import com.rallerel.oversea.channel.selected.view.ShortsAllTabProvider;
import com.cyvenor.widget.CommonEmptyLayout;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.Map;

import app.core.AppContext;
import ui.pager.PrimaryFragmentAdapter;
import res.R;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import task.SimpleCallBack;

public class ShortsV2AllFragment extends RootFragment {

    public static final String TAB_LIST_URL = "https://api.shorts-service.example/culture/ugc/short/tab/v1/list";

    /**
     * Non-null while a tab request is in flight: both request callbacks reset it to null, and
     * requestTab returns early while it is set.
     */
    public ReservedStub requestHandle;

    public ViewPager viewPager;
    public MGSmartTabLayout tabLayout;

    /**
     * The adapter reads this field directly rather than anything passed to its constructor, so
     * replacing it and calling notifyDataSetChanged changes the page count.
     */
    public ShortsAllListEntity tabListEntity;
    public InnerAdapter adapter;
    public HttpClient taskStarter;
    public ShortsAllTabProvider tabProvider;
    public CommonEmptyLayout emptyLayout;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_shrorts_all;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        requestTab();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        emptyLayout = contentView.findViewById(R.id.emptyLayoutSelected);
        // A click hides the empty layout and retries; if the retry fails or returns no tabs,
        // checkDataIfShowEmpty shows the layout again.
        emptyLayout.setContentOnClickListener(new View.OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                requestTab();
            }
        });
        viewPager = contentView.findViewById(R.id.shorts_v2_all_viewPager);
        tabLayout = contentView.findViewById(R.id.smartTabLayout);
        tabProvider = new ShortsAllTabProvider(contentView.getContext());
        // tabListEntity may still be null here, in which case getCount returns 0 and the pager
        // starts with no pages.
        initViewPager();
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Uses the entity held by ShortsTabDataManager only when it has at least one tab, and returns
     * whether it did so the caller can tell if the tabs were filled.
     */
    public final boolean loadCachedTabList() {
        ShortsAllListEntity entity = ShortsTabDataManager.getInstance().getEntity();
        if (entity != null && entity.data != null && entity.data.getItemList() != null && !entity.data.getItemList().isEmpty()) {
            tabListEntity = entity;
            initViewPager();
            viewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void initViewPager() {
        // The first call creates the adapter and sets an offscreen limit of 1; later calls only
        // notify the existing adapter, which recounts pages from tabListEntity.
        if (adapter == null) {
            adapter = new InnerAdapter(getChildFragmentManager(), tabListEntity);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On each page selection, refreshes the tab views for the new position, then reports a page
     * view and a click for that tab.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        public final ShortsV2AllFragment fragment;

        public PageChangeListener(ShortsV2AllFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ShortsAllTabProvider tabProvider = fragment.tabProvider;
            tabProvider.refreshView(position);
            fragment.reportChannelPagePV(position);
            fragment.reportClick(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("dev@@__", "onResume ALL");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("dev@@__", "onPause ALL");
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Reports a page view for the current tab each time the fragment becomes visible;
        // viewPager is null until onInitializeUI has run, so nothing is reported before that.
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            if (viewPager != null)
                reportChannelPagePV(viewPager.getCurrentItem());
        }
    }


    @WithTryCatchRuntime
    private void reportChannelPagePV(int position) {
        // Reports only when there is at least one tab, the position is within range and that tab
        // has a non-empty name; with 3 tabs, position 3 is skipped.
        if (tabListEntity != null && tabListEntity.data != null
                && tabListEntity.data.getItemList() != null && !tabListEntity.data.getItemList().isEmpty()
                && (position >= 0 && position < tabListEntity.data.getItemList().size())
                && !TextUtils.isEmpty(tabListEntity.data.getItemList().get(position).getTabName())) {
            Log.e("dev@@__", "reportChannelPagePV: " + position);
            ReportManager.getInstance().reportPv("ch_shortChannel",
                    new BasePvLob() {
                        @WithTryCatchRuntime
                        @Override
                        public void appendLobParams(@NonNull Map<String, String> lobParams) {
                            // Page-view params are a fixed cpid of "all" plus the name of the tab
                            // at the reported position.
                            String thisTabName = tabListEntity.data.itemList.get(position).getTabName();
                            lobParams.put("cpid", "all");
                            lobParams.put("navname", thisTabName);
                        }
                    });
        }
    }

    @WithTryCatchRuntime
    private void reportClick(int position) {
        if (tabListEntity != null && tabListEntity.data != null
                && tabListEntity.data.getItemList() != null && !tabListEntity.data.getItemList().isEmpty()
                && (position >= 0 && position < tabListEntity.data.getItemList().size())
                && !TextUtils.isEmpty(tabListEntity.data.getItemList().get(position).getTabName())) {
            // The click extra is a single key=value string, so a tab named "Drama" gives
            // "navname=Drama".
            String extra = "navname=" + tabListEntity.data.itemList.get(position).getTabName();
            EventClickData cbd = new EventClickData("short", "3", extra);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(cbd);
        }
    }

    @WithTryCatchRuntime
    private void requestTab() {
        // a request is already in flight
        if (requestHandle != null) {
            Log.e("dev@", "start ---> requestTab" + "-------------return");
            return;
        }
        HttpClient taskStarter = getTaskStarter();
        ImgoHttpParams params = new ImgoHttpParams();
        // ShortsAllListEntity is the whole answer (code, msg and the tabs in data).
        taskStarter.setFlag(true);
        Log.e("dev@", "start ---> requestTab");
        // Each callback clears requestHandle before doing anything else, so a later requestTab,
        // such as the empty-layout retry, is not blocked.
        requestHandle = taskStarter.request(TAB_LIST_URL, params, new SimpleCallBack<ShortsAllListEntity>() {
            @Override
            public void onSuccess(ShortsAllListEntity result) {
                requestHandle = null;
                updateTabList(result);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestHandle = null;
                Log.e("dev@", "end ---> requestTab：" + errorCode + ", " + message);
                checkDataIfShowEmpty();
            }
        });
    }

    @WithTryCatchRuntime
    private void updateTabList(ShortsAllListEntity result) {
        // Only a result with at least one tab replaces tabListEntity; a null or empty result keeps
        // any earlier list, and the empty layout appears only if there was none.
        if (result != null
                && result.data != null && result.data.getItemList() != null && !result.data.getItemList().isEmpty()) {
            tabListEntity = result;
            // The view for tab 0 is reported here, and only while the fragment is visible to the
            // user, because setTabPage moves the pager to tab 0.
            if (isVisibleToUser())
                reportChannelPagePV(0);
            setTabPage(result);
            return;
        }
        checkDataIfShowEmpty();
    }

    @WithTryCatchRuntime
    private void setTabPage(ShortsAllListEntity result) {
        if (result != null && result.data != null) {
            //tab数据
            initViewPager();
            // The provider gets the new data before it is set as the custom tab view and before
            // the strip is attached to the pager.
            tabProvider.updateData(result);
            tabLayout.setCustomTabView(tabProvider);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Keeps every page alive by setting the limit to the tab count minus one: 5 tabs give
            // 4, replacing the limit of 1 set in initViewPager.
            viewPager.setOffscreenPageLimit(result.data.getItemList().size() - 1);
            tabProvider.refreshView(0);
        }
        // Runs after binding, so a pager hidden by an earlier empty state becomes visible again
        // once tabs exist.
        checkDataIfShowEmpty();
    }


    @NonNull
    @WithTryCatchRuntime
    public HttpClient getTaskStarter() {
        // Created once on first use and reused for every later request, running calls on the
        // shared network executor.
        if (taskStarter == null) {
            CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new HttpClient(AppContext.getContext(), callExecutor, null);
        }
        return taskStarter;
    }

    public class InnerAdapter extends PrimaryFragmentAdapter {

        /**
         * The result argument is not stored; counts and items come from the outer fragment's
         * tabListEntity.
         */
        public InnerAdapter(FragmentManager fm, ShortsAllListEntity result) {
            super(fm);
        }

        @WithTryCatchRuntime
        @Override
        public int getCount() {
            // The count is the number of tabs, or 0 when the entity, its data or its item list is
            // missing or empty.
            if (getOuterFragment().tabListEntity != null
                    && getOuterFragment().tabListEntity.data != null
                    && getOuterFragment().tabListEntity.data.getItemList() != null
                    && !getOuterFragment().tabListEntity.data.getItemList().isEmpty()){
                return getOuterFragment().tabListEntity.data.getItemList().size();
            }else {
                return 0;
            }
        }

        @Override
        @WithTryCatchRuntime
        public Fragment getItem(int position) {
            // Each page is a new ShortsV2AllSingleFragment built from the tab's name and key at
            // that position.
            ShortsV2AllSingleFragment singleFragment =
                    new ShortsV2AllSingleFragment(
                            getOuterFragment().tabListEntity.data.getItemList().get(position).getTabName(),
                            getOuterFragment().tabListEntity.data.getItemList().get(position).getTabKey());
            return singleFragment;
        }

        private ShortsV2AllFragment getOuterFragment() {
            return ShortsV2AllFragment.this;
        }
    }

    @WithTryCatchRuntime
    private void checkDataIfShowEmpty() {
        // With no tabs the pager is hidden and the empty layout shown; otherwise only the pager is
        // made visible.
        if (tabListEntity == null
                || tabListEntity.data == null || tabListEntity.data.getItemList() == null || tabListEntity.data.getItemList().isEmpty())
            showEmptyLayout();
        else viewPager.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    private void showEmptyLayout() {
        viewPager.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取当前tab名称
     */
    @WithTryCatchRuntime
    public String getNavname() {
        // Returns an empty string when there are no tabs, when the current position is out of
        // range, or when that tab's name is empty.
        int position = viewPager.getCurrentItem(); // 获取当前 ViewPager 的位置
        String tabName = "";
        ShortsAllListEntity entity = tabListEntity;
        if (entity == null
                || entity.data == null || entity.data.getItemList() == null || entity.data.getItemList().isEmpty())
            return tabName;
        if (position < 0 || position >= entity.data.getItemList().size())
            return tabName;
        if (TextUtils.isEmpty(entity.data.getItemList().get(position).getTabName()))
            return tabName;
        tabName = entity.data.itemList.get(position).getTabName();
        return tabName;
    }

}
