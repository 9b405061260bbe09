/*
 * Pages through channel feeds, one child RalnotixMainFragment per side-bar column loaded by a view
 * model shared across the activity, with a custom tab strip above the pager. onCreate builds one
 * shared player manager and observes the feed list, and onInitializeUI binds the views and
 * requests the list. Each non-empty list rebuilds the child fragments, adapter, tabs and initial
 * selection. At any moment only the page at the chosen index holds the player manager and the
 * pager callback, and PageChangeListener moves them as the user swipes. A logo slides out two
 * seconds after each render and is then hidden.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.feed.entity.CornuSideBarItem;
import com.rallerel.oversea.ralnotix.feed.player.IntStateChecker;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixChannelReportCallback;
import com.rallerel.oversea.ralnotix.viewmodel.CornMainPagerViewModel;
import com.rallerel.oversea.playcommonbus.ui.CommonEmptyLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;
import app.util7.ScreenUtil;
import ui.pager.PrimaryFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聚宝盆主页面容器：按侧边栏栏目承载多个频道列表。
 */
public class RalnotixMainPagerFragment extends RootFragment {

    /**
     * Passed to the credit widget holder on every visibility change so the widget attaches inside
     * this container.
     */
    public View rootContainer;
    public CommonEmptyLayout emptyLayout;
    /**
     * Created in onCreate and given only to the selected child; it returns whatever viewPager
     * holds at call time, so it works even though the pager is bound later.
     */
    public ViewPagerProvider pagerListener;
    public CornMainPagerViewModel viewModel;
    public String fromSource;
    /**
     * Starts empty and is replaced in processBundle; this value is sent with every feed request,
     * including retries from the empty layout.
     */
    public String columnId = "";

    public View logoView;
    public MGSmartTabLayout tabLayout;
    public MgViewPager viewPager;
    /**
     * Rebuilt by renderViewPager and read directly by FragmentTabAdapter, so its size is the
     * pager's page count.
     */
    public List<RootFragment> fragments = new ArrayList<>();
    /**
     * Set only by onPageScrolledFragment and null until the first render; the forwarding methods
     * and the playing checker depend on it.
     */
    public RalnotixMainFragment currentFragment;
    public SuperPlayerManager playerManager;
    public CorTabProvider tabProvider;
    /**
     * Last index the pager came to rest on, as recorded by PageChangeListener; it starts at 0 and
     * renderViewPager does not reset it.
     */
    public int selectedIndex = 0;

    /**
     * The bundle is stored as the arguments; processBundle receives them but reads its values from
     * RalnotixMoonBox.
     */
    @WithTryCatchRuntime
    public static RalnotixMainPagerFragment newInstance(Bundle bundle) {
        RalnotixMainPagerFragment fragment = new RalnotixMainPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_ralnotix_main_pager;
    }

    /**
     * Lets the selected child reach the outer pager without holding a reference to this fragment.
     */
    public interface ViewPagerProvider {
        ViewPager getViewPager();
    }

    /**
     * One manager serves every page; the pages swap it in and out rather than each creating their
     * own.
     */
    private void initPlayer() {
        playerManager = SuperPlayerManager.create();
        playerManager.setEnabled(true);
        playerManager.setAutoRestart(true);
        playerManager.setDisplayFlag(true);
        playerManager.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        // Playback is accepted only for the tab index equal to the current child's selected index,
        // and never when no child is current yet.
        playerManager.setPlayingChecker(new IntStateChecker() {
            @Override
            public boolean isTargetState(int channelTabIndex) {
                return currentFragment != null && channelTabIndex == currentFragment.getCurrentSelectedIndex();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlayer();
        pagerListener = new ViewPagerProvider() {

            @Override
            public ViewPager getViewPager() {
                return viewPager;
            }
        };
        // Scoped to the activity, so other components of the same activity share this view model
        // and its feed list.
        viewModel = new ViewModelProvider(getActivity()).get(CornMainPagerViewModel.class);
        processBundle(getArguments());
        // The player and pager callback must exist before the observer fires, so this runs after
        // initPlayer and the listener setup.
        initObserve();
    }

    @WithTryCatchRuntime
    private void processBundle(Bundle arguments) {
        fromSource = RalnotixMoonBox.getMoonBox().getStringOrEmpty("cornu_c_from");
        columnId = RalnotixMoonBox.getMoonBox().getStringOrEmpty("cornu_column_id");
    }

    @WithTryCatchRuntime
    private void initObserve() {
        // Registered with the fragment as owner, so the observer lives for the whole fragment
        // lifecycle rather than only while the view exists.
        viewModel.feedList.observe(this, sideItem -> {
            // A null or empty list shows the empty layout; any other list replaces all pages.
            if (sideItem != null && !sideItem.isEmpty()) {
                renderViewPager(sideItem);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        RalnotixCreditWidgetHolder.getInstance().enterPage(this);
        rootContainer = contentView.findViewById(R.id.rootContainer_cmp);
        emptyLayout = contentView.findViewById(R.id.view_ralnotix_empty);
        // Tapping the empty layout hides it and requests again, and the result returns through the
        // observer set up in initObserve.
        emptyLayout.setContentOnClickListener(v -> {
            emptyLayout.setVisibility(View.GONE);
            viewModel.getFeedList(columnId);
        });
        logoView = contentView.findViewById(R.id.logo_cmp);
        contentView.findViewById(R.id.close_cmp).setOnClickListener(this::onCloseClicked);
        tabLayout = contentView.findViewById(R.id.ll_container_top_navigation);
        // tabLayout must already be found here, because initTopMargin reads its layout params.
        initTopMargin();
        viewPager = contentView.findViewById(R.id.viewPager_cmp);
        // 拉取侧边栏数据（数据回来后由 initObserve 驱动 renderViewPager 创建子 Fragment）
        viewModel.getFeedList(columnId);
    }

    /**
     * Pushes the tab strip down by the status bar height by editing its existing layout params
     * object in place; it does nothing while detached.
     */
    @WithTryCatchRuntime
    public void initTopMargin(){
        if(getActivity() == null){
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
        int statusBarHight = ScreenUtil.getStatusBarHeight(getActivity());
        layoutParams.topMargin = statusBarHight;
    }

    /**
     * Closes the host activity; a click while detached is ignored.
     */
    private void onCloseClicked(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * For three items the bundles carry corn_index 0, 1, 2, and only index 2 gets corn_is_last
     * true; the old fragment list is cleared first.
     */
    @WithTryCatchRuntime
    private void renderViewPager(List<CornuSideBarItem> sideItem) {
        if (sideItem == null || sideItem.isEmpty()) {
            return;
        }
        fragments.clear();
        for (int i = 0; i < sideItem.size(); i++) {
            CornuSideBarItem item = sideItem.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("columnId", item.columnId);
            bundle.putInt("corn_index", i);
            boolean isLast = i == sideItem.size() - 1;
            bundle.putBoolean("corn_is_last", isLast);
            RalnotixMainFragment fragment = RalnotixMainFragment.newInstance(bundle);
            fragments.add(fragment);
        }

        // The adapter is set before the tab strip is bound, because the tab strip takes its pages
        // from the pager's adapter.
        viewPager.setAdapter(new FragmentTabAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // 自定义 Tab 视图
        tabProvider = new CorTabProvider(getActivity(), sideItem);
        tabLayout.setCustomTabView(tabProvider);
        //将ViewPager集成MGSmartTabLayout
        tabLayout.setViewPager(viewPager);
        // 默认选中第一个子 fragment
        changeSelectedFragment(0);
        onPageScrolledFragment(0);
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // Bolds only tabs that createTabView has already recorded in tabViews.
        tabProvider.refreshTab(0);
        // 延时收起 logo
        hideLogoAnimDelay();
    }

    @WithTryCatchRuntime
    private void hideLogoAnimDelay(){
        if (logoView == null) {
            return;
        }
        // Posted on the logo view, so the slide starts on the main thread two seconds after
        // rendering.
        logoView.postDelayed(this::hideLogoAnim, 2000);
    }

    @WithTryCatchRuntime
    private void hideLogoAnim() {
        // logo 向左滑出，结束后隐藏
        if(logoView != null && logoView.getVisibility() == View.VISIBLE){
            // Animates the start margin from 0 to minus 82 dp over 600 ms; at a density of 2 that
            // is 0 to -164 px, sliding the logo left. The visibility check stops a second render
            // from running it again once the logo is gone.
            ValueAnimator animator = ValueAnimator.ofInt(0, ScreenUtil.toPixelsFromDp(getActivity(), 82.0F));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                marginLayoutParams.setMarginStart(-value);
                logoView.setLayoutParams(marginLayoutParams);
            });
            // The listener hides the logo at the end, and AnimatorListenerAdapter also calls
            // onAnimationEnd after a cancel.
            animator.addListener(new LogoAnimListener(this));
            animator.setDuration(600);
            animator.start();
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // A new report callback is built on every change, and the visibility flag is passed
        // through so the holder can attach or detach.
        RalnotixCreditWidgetHolder.getInstance().attachTo(new RalnotixChannelReportCallback(), rootContainer, isVisible);
    }

    @WithTryCatchRuntime
    public void attachRenderView4Android11Surface() {
        // This and the three forwarding methods below act only on the current child and do nothing
        // before the first render.
        if (currentFragment != null) {
            currentFragment.attachRenderView4Android11Surface();
        }
    }

    @WithTryCatchRuntime
    public void detachRenderView4Android11Surface() {
        if (currentFragment != null) {
            currentFragment.detachRenderView4Android11Surface();
        }
    }

    @WithTryCatchRuntime
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment != null) {
            currentFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @WithTryCatchRuntime
    public void foldDeviceChangeNotify() {
        if (currentFragment != null) {
            currentFragment.foldDeviceChangeNotify();
        }
    }

    @WithTryCatchRuntime
    public void onActivityFinish() {
        // Releases the credit widget state that onInitializeUI registered with enterPage.
        RalnotixCreditWidgetHolder.getInstance().destroy(this);
    }

    @WithTryCatchRuntime
    public boolean onBackPressed() {
        // Always returns false, so back presses are never consumed here.
        return false;
    }

    /**
     * With three pages and position 1, page 1 becomes current and gets the player, pages 0 and 2
     * get null, and each is told whether it is the shown page.
     */
    @WithTryCatchRuntime
    private void onPageScrolledFragment(int position) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            RootFragment rootFragment = fragments.get(i);
            if (rootFragment instanceof RalnotixMainFragment) {
                if (position == i) {
                    currentFragment = (RalnotixMainFragment) rootFragment;
                    currentFragment.setPlayerManager( playerManager);
                } else {
                    ((RalnotixMainFragment) rootFragment).setPlayerManager( null);
                }
                ((RalnotixMainFragment) rootFragment).onPageScrolled(position == i);
            }
        }
    }

    /**
     * Only the selected child receives the pager callback. Any child that also implements
     * RefreshableView is checked separately and has refreshing set true only at the selected
     * index.
     */
    @WithTryCatchRuntime
    private void changeSelectedFragment(int position) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            RootFragment rootFragment = fragments.get(i);
            if (rootFragment instanceof RalnotixMainFragment) {
                if (position == i) {
                    ((RalnotixMainFragment) rootFragment).setPagerCallback(pagerListener);
                } else {
                    ((RalnotixMainFragment) rootFragment).setPagerCallback(null);
                }
            }
            if (rootFragment instanceof RefreshableView) {
                // 同步主 pager 选中态
                ((RefreshableView) rootFragment).setRefreshing(position == i);
            }
        }
    }

    /**
     * 主 ViewPager 页面切换监听。
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final RalnotixMainPagerFragment fragment;

        public PageChangeListener(RalnotixMainPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag from page 0 to 1 the calls report offsets above zero and are skipped;
            // only when the pager rests at page 1 with offset 0 does the index change and the
            // player move.
            if (fragment.selectedIndex != position && positionOffset == 0) {
                fragment.selectedIndex = position;
                fragment.onPageScrolledFragment(position);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The tab bold state and the pager callback follow the selection, while the player
            // waits for the scroll to settle above.
            if (fragment.tabProvider != null)
                fragment.tabProvider.refreshTab(position);
            fragment.changeSelectedFragment(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // no-op
        }
    }

    /**
     * logo 收起动画结束时隐藏 logo。
     */
    public static class LogoAnimListener extends AnimatorListenerAdapter {

        private final RalnotixMainPagerFragment fragment;

        public LogoAnimListener(RalnotixMainPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (fragment.logoView != null) {
                // Runs after the slide-out, so the logo stops taking layout space once it is off
                // screen.
                fragment.logoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 主 TabLayout 自定义 Tab 视图提供者，refreshTab 根据选中态切换字重。
     */
    public static class CorTabProvider implements MGSmartTabLayout.TabProvider {

        public final List<CornuSideBarItem> sideBarItems;
        public final Activity activity;
        /**
         * Maps each tab position to its inflated view; createTabView fills it and refreshTab reads
         * it, and a repeated position replaces the earlier view.
         */
        public final Map<Integer, View> tabViews = new HashMap<>();

        public CorTabProvider(Activity activity, List<CornuSideBarItem> sideBarItems) {
            this.activity = activity;
            this.sideBarItems = sideBarItems;
        }

        @WithTryCatchRuntime
        @Override
        public View createTabView(ViewGroup viewGroup, final int position, PagerAdapter pagerAdapter) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View tabView = layoutInflater.inflate(R.layout.layout_tab_corn_pager, viewGroup, false);
            TextView tvTitle = tabView.findViewById(R.id.cornTvTitle);
            // The position indexes the same list that built the fragments, so tab and page counts
            // match.
            tvTitle.setText(sideBarItems.get(position).columnName);
            tabViews.put(position, tabView);
            return tabView;
        }

        @WithTryCatchRuntime
        private void refreshTab(int selectedPosition) {
            Iterator<Map.Entry<Integer, View>> iterator = tabViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, View> entry = iterator.next();
                View tabView = entry.getValue();
                if (tabView == null) continue;
                TextView tvTitle = tabView.findViewById(R.id.cornTvTitle);
                // A tab without the title view ends the pass, and the remaining entries keep their
                // current typeface.
                if (tvTitle == null) return;
                // The Integer key is unboxed, so this compares values rather than object identity.
                if (entry.getKey() == selectedPosition) {
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvTitle.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * 主 ViewPager 的 Tab 适配器，内部承载子频道
     * {@link com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainFragment} 列表。
     */
    public static class FragmentTabAdapter extends PrimaryFragmentAdapter {
        private final RalnotixMainPagerFragment fragment;

        public FragmentTabAdapter(RalnotixMainPagerFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            // Reads the host's live list, so the count reflects the latest render.
            return fragment.fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragment.fragments.get(position);
        }

        /**
         * The saved Parcelable is ignored here.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            // 不恢复子 fragment 的状态
        }
    }
}
