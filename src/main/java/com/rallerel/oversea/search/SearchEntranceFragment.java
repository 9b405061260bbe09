/*
 * Builds a two-tab search screen: a ViewPager whose first page is SearchFragment and whose second
 * is InventoryFragment, with a custom tab layout kept in step with the selected page.
 * initTabLayout uses tabLayout and viewPager, so it needs onInitializeUI to have bound them first.
 * Other code can switch pages with switchToLib and switchToSearch, or ask the search page to
 * refresh its history.
 */
package com.rallerel.oversea.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.inventory.bean.SwitchBean;
import com.rallerel.oversea.inventory.ui.InventoryFragment;
import com.rallerel.oversea.inventory.ui.InventorySwitchListener;
import com.rallerel.oversea.search.adapter.SearchEntranceTabProvider;
import com.rallerel.oversea.search.adapter.SearchFragmentAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util7.Logger2;

public class SearchEntranceFragment extends RootFragment {

    public static final String TAG = "SearchFragment";
    public SearchEntranceTabProvider tabProvider;
    public List<String> tabTitles;
    /**
     * Cleared and refilled by initTabLayout; this same list object is handed to the adapter when
     * the adapter is first created.
     */
    public List<SearchFragmentAdapter.FragmentInfo> fragments = new ArrayList<>();
    public MGSmartTabLayout tabLayout;
    public MgViewPager viewPager;
    public SearchFragmentAdapter fragmentAdapter;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_search_entrance_layout;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        initTabLayout();
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        tabLayout = rootView.findViewById(R.id.search_tab_layout);
        viewPager = rootView.findViewById(R.id.search_view_pager);
    }

    @WithTryCatchRuntime
    private void initTabLayout() {

        tabTitles = new ArrayList<>(2);
        tabTitles.add(getContext().getString(R.string.search));
        tabTitles.add(getContext().getString(R.string.search_inventory));

        tabProvider = new SearchEntranceTabProvider(mContext, tabTitles);
        tabLayout.setCustomTabView(tabProvider);

        // Clearing first keeps a repeat call from doubling the page list.
        fragments.clear();
        for (int pos = 0; pos < tabTitles.size(); ++pos) {
            // The title argument is the index as text, stored under keyword in the page's
            // arguments; for example, page 1 gets position=1 and keyword "1".
            fragments.add(createTabFragment(pos, "" + pos));
        }

        // The adapter is created once and reused on later calls.
        if (fragmentAdapter == null) {
            fragmentAdapter = new SearchFragmentAdapter(getChildFragmentManager(), fragments);
        }
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages alive while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Marks tab 0 as selected to match the initial page; later changes arrive through
        // pageChangeListener.
        tabProvider.refreshView(0);
    }

    /**
     * Only onPageSelected acts, re-rendering the tab views for the newly selected index.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The null check covers page events that arrive before initTabLayout assigns the
            // provider.
            if (tabProvider != null) {
                tabProvider.refreshView(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void refreshCurrentFragment() {
        if (viewPager != null) {
            // Only the page at index 0 is a SearchFragment, so this does nothing while the
            // inventory tab is shown or before that page is created.
            Fragment fragment = fragmentAdapter.getCurrentFragment(viewPager.getCurrentItem());
            if (fragment instanceof SearchFragment) {
                ((SearchFragment) fragment).refreshHistoryFragment();
            }
        }
    }

    public final SearchFragmentAdapter.FragmentInfo createTabFragment(int pos, String title) {
        Bundle data = new Bundle();
        data.putInt("position", pos);
        data.putString("keyword", title);
        Class cls;
        // Index 0 maps to SearchFragment and every other index to InventoryFragment.
        if (pos == 0) {
            cls = SearchFragment.class;
        } else {
            cls = InventoryFragment.class;
        }
        SearchFragmentAdapter.FragmentInfo pageFragment = new SearchFragmentAdapter.FragmentInfo(cls, data);
        return pageFragment;
    }

    public void readSearchIntent(Intent newIntent) {
        String keyWord = newIntent.getStringExtra("jump_search_keyword");
        int from = newIntent.getIntExtra("jump_search_from", 0);
    }

    public void switchToLib(String fstLvlId, Map<String, String> filters) {
        if (viewPager != null && fragmentAdapter != null) {
            Logger2.debug(TAG, "switchToLib: fstlvlId=" + fstLvlId + ",filters=" + filters);
            // Index 1 is the InventoryFragment page built by createTabFragment.
            viewPager.setCurrentItem(1);
            Fragment child = fragmentAdapter.getCurrentFragment(1);
            // If that page is not an InventorySwitchListener, or is not created yet, the id and filters
            // are dropped.
            if (child instanceof InventorySwitchListener) {
                InventorySwitchListener lib = (InventorySwitchListener) child;
                SwitchBean switchBean = new SwitchBean();
                switchBean.fstlvlId = fstLvlId;
                switchBean.filters = filters;
                lib.onSwitch(switchBean);
            }
        }
    }

    public void switchToSearch(String keyword, int from) {
        if (viewPager != null && fragmentAdapter != null) {
            Logger2.debug(TAG, "switchToSearch");
            viewPager.setCurrentItem(0);
        }
    }
}
