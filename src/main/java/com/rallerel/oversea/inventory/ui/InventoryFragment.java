/*
 * Outer page of the library screen: a ViewPager of ChannelLibraryHomeFragment tabs, one per
 * channel from ChannelListViewModel. Each emission of the channels LiveData rebuilds the adapter
 * and tab strip; the tab whose channelId matches the pending SwitchBean's fstlvlId gets the bean's
 * tag string and becomes current. onSwitch stores the bean and reloads channels, so it needs
 * onCreate to have created the view model. Visibility changes, and page selection after 500 ms, go
 * to the current page when it implements OuterVisibilityCallback, and a visible page's origin type
 * id is recorded and a page event reported to MGDCManager.
 */
package com.rallerel.oversea.inventory.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.inventory.bean.ChannelListConfigEntity;
import com.rallerel.oversea.inventory.bean.SwitchBean;
import com.rallerel.oversea.inventory.ui.adapter.InventoryAdapter;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.search.SearchR;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;

import app.core.AppContext;

import app.channels.ChannelListViewModel;

import app.device.Logger;

public class InventoryFragment extends RootFragment implements InventorySwitchListener {

    private ViewPager viewPager;
    private ChannelListViewModel viewModel;
    /**
     * Last switch request, null until onSwitch; kept so every later channel list still opens the
     * requested tab.
     */
    private SwitchBean switchBean;
    private InventoryAdapter adapter;
    /**
     * Copied from the current page each time it is reported visible.
     */
    private String originTypeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance outlives configuration changes.
        this.viewModel = (new ViewModelProvider(this)).get(ChannelListViewModel.class);
        MGDCManager.getInstance().registerDSource("libraries", "SubPageId", this);
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        AppBarLayout appBar = rootView.findViewById(SearchR.Id.appbar);
        MGSmartTabLayout tabLayout = rootView.findViewById(SearchR.Id.tab_layout);
        tabLayout.setGradientColors(new int[]{
                ContextCompat.getColor(AppContext.getContext(), SearchR.Color2.color_FF21BC),
                ContextCompat.getColor(AppContext.getContext(), SearchR.Color2.color_FFA34B)}, MGSmartTabLayout.Orientation.HORIZONTAL);
        this.viewPager = rootView.findViewById(SearchR.Id.viewpager);
        this.viewModel.channels.observe(this, (channelList) -> {
            // Stays 0 when no bean is set or no channel matches, leaving the pager on its first
            // page.
            int startIndex = 0;
            ArrayList<InventoryAdapter.PageEntry> tabs = new ArrayList<>();
            int i = 0;
            for (ChannelListConfigEntity.DataBean item : channelList) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_lib_id", item.channelId);
                bundle.putString("extra_tag_name", item.channelName);
                // TextUtils.equals counts two nulls as equal, so a channel with a null id matches
                // a bean whose fstlvlId is null.
                if (this.switchBean != null && TextUtils.equals(item.channelId, this.switchBean.fstlvlId)) {
                    startIndex = i;
                    bundle.putString("extra_origin_filters", this.switchBean.getTagStr());
                }

                tabs.add(new InventoryAdapter.PageEntry(ChannelLibraryHomeFragment.class, bundle, item.channelName));
                ++i;
            }

            // A fresh adapter per emission replaces all tabs; the child fragment manager ties the
            // pages to this fragment's lifecycle.
            this.adapter = new InventoryAdapter(this.getChildFragmentManager(), tabs);
            this.viewPager.setAdapter(this.adapter);
            tabLayout.setViewPager(this.viewPager);
            // Index 0 needs no call since a new adapter starts there. Example: channels A, B, C
            // with fstlvlId equal to B's id give startIndex 1.
            if (startIndex != 0) {
                this.viewPager.setCurrentItem(startIndex);
            }
        });
        // Requested before the loading observer attaches; LiveData hands an active observer its
        // latest value, so an early loading value is still seen.
        this.viewModel.loadChannels();
        this.viewModel.loading.observe(this, (refreshing) -> {
            // Posted so the change runs later on the UI thread; true expands the app bar while
            // loading, false collapses it, both animated.
            appBar.post(() -> appBar.setExpanded(refreshing, true));
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (appBar != null) {
                    // Reports whichever page is current when the 500 ms delay ends, and only as
                    // visible; two quick swipes queue two posts that both report the latest page,
                    // while the page left behind gets no hidden call here.
                    appBar.postDelayed(() -> {
                        InventoryFragment.this.deliverVisibleChange(true);
                    }, 500L);
                }

            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        Logger.log(this.TAG, "片库外层页面onVisibleChanged = " + visible);
        // Passes the outer fragment's own visibility down to the current page.
        this.deliverVisibleChange(visible);
    }

    private void deliverVisibleChange(boolean visible) {
        // Before the first channel list arrives the adapter is null, so the change is dropped.
        if (this.adapter != null && this.viewPager != null) {
            Fragment fragment = this.adapter.getCurrentFragment(this.viewPager.getCurrentItem());
            if (fragment instanceof OuterVisibilityCallback) {
                OuterVisibilityCallback callback = (OuterVisibilityCallback) fragment;
                callback.onOuterVisibleChange(visible);
                // Only a visible change records the origin type and reports the scene and page
                // event; hiding just notifies the page.
                if (visible) {
                    this.originTypeId = callback.getOriginTypeId();
                    MGDCManager.getInstance().enterScene("libraries", this);
                    MGDCManager.getInstance().onEvent("page");
                }
            }
        }

    }

    public void onSwitch(SwitchBean switchBean) {
        this.switchBean = switchBean;
        // Reloading channels lets the next emitted list be built with this bean's tab and filters.
        this.viewModel.loadChannels();
    }

    @Override
    public int obtainLayoutResourceId() {
        return SearchR.Layout2.fragment_inventory;
    }
}
