/*
 * Keeps an ordered list of tab descriptors, each naming a fragment class, a tag and arguments, and
 * shows one fragment at a time in the content container by hiding the previous one and showing or
 * creating the next. setUp must run first to find the tab strip and container and to receive the
 * FragmentManager; tabs are then added with addTab, and setUpTab builds the tab views and commits
 * the initial tab. Clicks go through dispatchTabSelect to setCurrentTabByIndex, which lets the
 * listener veto the change, commits the transaction built by switchTab and updates the selected
 * state of the tab views. Fragments are created only when their tab is first switched to.
 */
package com.rallerel.oversea.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.main.MainResources.MainIds;

import java.util.ArrayList;

import app.util7.Logger2;

/**
 * TabController管理核心组件
 * 用于管理多个fragment切换
 */

public class MgFragmentTabHost extends SkinnableRelativeLayout {
    public static final String TAG = "MgFragmentTabHost";
    public Context context;
    public LinearLayout tabLayout;
    public FrameLayout contentLayout;
    /**
     * Order matters: entry i corresponds to child view i of tabLayout, because setUpTab adds the
     * views in this order.
     */
    public final ArrayList<TabInfo> tabs = new ArrayList<>();

    /**
     * Starts at 0, so the first tab is shown by setUpTab unless the index is changed before.
     */
    public int currentTabIndex;
    public int clickViewId; // 导航栏存在按钮式tab时，点击事件需要单独拦截

    public TabHostListener tabHostListener;
    public FragmentManager fragmentManager;
    /**
     * Compared by identity in switchTab and replaceTabContent; null until the first switch.
     */
    public TabInfo currentTabInfo; // 记录当前显示的tabInfo对象
    /**
     * Toggled by the window attach callbacks; addTab only looks for leftover fragments while this
     * is true.
     */
    public boolean attached; // 是否关联在窗口

    public MgFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Finds the first tab whose tag equals originContentTag and puts a new TabInfo at the same
     * index. If that tab is on screen, its fragment is hidden and a fresh one is created and
     * committed at once; otherwise only the list entry changes and the fragment is created on the
     * next switch. If no tag matches, nothing changes.
     */
    public void replaceTabContent(String originContentTag, String targetContentTag, Class<?> clz, Bundle args){
        TabInfo targetInfo = null;
        int targetIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (tabInfo.tag.equals(originContentTag)) {
                targetInfo = tabInfo;
                targetIndex = i;
                Log.e("debug@@__","replaceTabContent index: " + i);
                break;
            }
        }
        if (targetInfo == null) {
            Log.e("debug@@__","replaceTabContent targetInfo == null");
            return;
        }
        TabInfo newTabInfo = new TabInfo(targetContentTag, clz, args);
        // Remove then insert keeps the position, e.g. replacing b in [a, b, c] at index 1 gives
        // [a, b', c].
        tabs.remove(targetInfo);
        tabs.add(targetIndex, newTabInfo);
        FragmentTransaction ft = null;

        if (currentTabInfo == targetInfo) {
            Log.e("debug@@__","replaceTabContent 准备替换当前显示的 1");
            ft = fragmentManager.beginTransaction();
            if (currentTabInfo.fragment != null) {
                ft.hide(currentTabInfo.fragment);
                Log.e("debug@@__","replaceTabContent 隐藏当前显示的 2");
            }

            if (newTabInfo.fragment == null) {
                // The fragment is built from the new class and arguments, and any fragment still
                // registered under the old tag is looked up so the same transaction can remove it.
                newTabInfo.fragment = Fragment.instantiate(context, newTabInfo.clazz.getName(), newTabInfo.args);
                Fragment tab = fragmentManager.findFragmentByTag(targetInfo.tag);
                if (tab != null) {
                    // 移除之前tab
                    ft.remove(tab);
                    // 添加新的
                    ft.add(MainIds.tab_host_continar, newTabInfo.fragment, newTabInfo.tag);
                    Log.e("debug@@__","replaceTabContent 替换旧的fragment 3 ："+tab.getTag()+" "+tab.getClass() + "  ----> " + newTabInfo.tag+" "+newTabInfo.clazz.getName());
                } else {
                    ft.add(MainIds.tab_host_continar, newTabInfo.fragment, newTabInfo.tag);
                    Log.e("debug@@__","replaceTabContent 添加新的fragment 4 ："+ newTabInfo.tag);
                }

            } else {
                ft.show(newTabInfo.fragment);
                Log.e("debug@@__","replaceTabContent 直接显示新的fragment 5" + newTabInfo.tag);
            }
            // Later switchTab calls compare against the new entry, since the old one is no longer
            // in the list.
            currentTabInfo = newTabInfo;
        } else {
            Log.e("debug@@__","replaceTabContent 替换ContentTag");
        }

        // ft is only non-null when the shown tab was replaced; the commit runs synchronously and
        // is allowed after state has been saved.
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }
    }

    public void hideTabLayout(){
        if (tabLayout != null) {
            tabLayout.setVisibility(GONE);
        }
    }

    public void showTabLayout(){
        if (tabLayout != null) {
            tabLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns null when currentTabIndex is not below the list size, e.g. before any tab has been
     * added.
     */
    @Nullable
    public TabInfo getCurrentTab() {
        if (tabs.size() > currentTabIndex) {
            return tabs.get(currentTabIndex);
        }
        return null;
    }

    /**
     * Falls back to 0 when the stored index is outside the list, e.g. index 3 with two tabs gives
     * 0; setUpTab uses this to pick the initial tab.
     */
    public int getCurrentTabIndex() {
        if (currentTabIndex >= 0 && currentTabIndex < tabs.size()) {
            return currentTabIndex;
        }
        return 0;
    }

    public int getTabSize() {
        return tabs.size();
    }

    /**
     * When attached, a fragment with the same tag may already exist in the FragmentManager; it is
     * detached and the reference dropped so that switchTab creates a new instance and removes the
     * old one by tag. Tags should differ between tabs, because lookups use the first match.
     */
    public void addTab(String tag, Class<?> clz, Bundle args) {
        TabInfo tabInfo = new TabInfo(tag, clz, args);
        if (attached) {// 关联在窗口
            tabInfo.fragment = fragmentManager.findFragmentByTag(tag);
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(tabInfo.fragment);
                tabInfo.fragment = null;
                // This commit is asynchronous, unlike the synchronous commits elsewhere in this
                // class.
                ft.commit();
            }
        }
        tabs.add(tabInfo);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * 返回一个FragmentTransaction，为空，表示当前的index没有变。
     */
    @Nullable
    public final FragmentTransaction switchTab(int index) {
        FragmentTransaction ft = null;
        TabInfo targetTabInfo = tabs.get(index);
        if (currentTabInfo != targetTabInfo) {
            ft = fragmentManager.beginTransaction();
            if (currentTabInfo != null && currentTabInfo.fragment != null) {
                ft.hide(currentTabInfo.fragment);
            }
            if (targetTabInfo != null) {
                boolean isRecycled = false;
                if (targetTabInfo.fragment instanceof RootFragment) {
                    RootFragment fragment = (RootFragment) targetTabInfo.fragment;
                    isRecycled = fragment.isRecycled();
                }
                // Before a new instance is added, any fragment still registered under the same tag
                // is removed, so only one fragment per tag stays in the container.
                if (targetTabInfo.fragment == null || isRecycled) {//已回收
                    targetTabInfo.fragment = Fragment.instantiate(context, targetTabInfo.clazz.getName(), targetTabInfo.args);
                    Fragment fragment = fragmentManager.findFragmentByTag(targetTabInfo.tag);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                    if (targetTabInfo.fragment != null) {
                        ft.add(MainIds.tab_host_continar, targetTabInfo.fragment, targetTabInfo.tag);
                    }
                } else {
                    ft.show(targetTabInfo.fragment);
                }
            }
            // Updated before the caller commits, so a transaction that is never committed leaves
            // this field out of step with the screen.
            currentTabInfo = targetTabInfo;
        }
        return ft;
    }

    @Nullable
    public TabInfo getTabInfo(int index) {
        if (index < tabs.size() && index >= 0) {
            return tabs.get(index);
        }
        return null;
    }

    @Nullable
    public View getTabView(int index) {
        if (tabLayout == null) {
            Logger2.error(TAG, "getTab called,but mTabLayout null.");
            return null;
        }
        return tabLayout.getChildAt(index);
    }

    public final void onClickViewTabClicked(final int index, View v) {
        dispatchTabSelect(index);
    }

    /**
     * 设置按钮视图的id，默认为0
     */
    public void setClickViewId(int id) {
        clickViewId = id;
    }

    /**
     * The order is: read the tag, let the listener veto, build the switch, store the index,
     * commit, notify onTabChange, then refresh the selected states. When the index is already
     * shown, switchTab returns null and onTabClick reports a repeated click instead. A veto
     * returns before the index is stored, so nothing changes.
     */
    public void setCurrentTabByIndex(int index) {
        String tag = tabs.get(index).tag;
        if (tabHostListener != null && tabHostListener.interceptTabChange(index, tag)) {
            return;
        }
        FragmentTransaction ft = switchTab(index);
        this.currentTabIndex = index;
        if (ft != null) {//当前的index有变化
            ft.commitNowAllowingStateLoss();
            if (tabHostListener != null) {
                tabHostListener.onTabChange(index, tag);
            }

            // 更新Selected
            for (int i = 0; i < tabs.size(); i++) {
                // Child i of tabLayout is the view for tab i; a missing child is skipped.
                View tabView = tabLayout.getChildAt(i);
                if (tabView != null) {
                    tabView.setSelected(this.currentTabIndex == i);
                }
            }
        } else {
            if (tabHostListener != null) {
                tabHostListener.onTabClick(currentTabIndex, tag);
            }
        }
    }

    public void setTabHostListener(TabHostListener tabHostListener) {
        this.tabHostListener = tabHostListener;
    }

    /**
     * Must be called before setUpTab, and before addTab while attached, since both use
     * fragmentManager. Throws RuntimeException when the layout lacks either the tab strip or the
     * content container.
     */
    public void setUp(FragmentManager fragmentManager) {
        tabLayout = findViewById(MainIds.tab_host_index);
        if (tabLayout == null) {
            throw new RuntimeException("tab layout not exist");
        }
        contentLayout = findViewById(MainIds.tab_host_continar);
        if (contentLayout == null) {
            throw new RuntimeException("content layout not exist");
        }
        this.fragmentManager = fragmentManager;
    }

    /**
     * The provider count must equal the number of added tabs, or a RuntimeException is thrown. The
     * initial tab is committed first, then one view per tab is created, given an equal share of
     * the strip's width and wired to click handling. Calling it again adds a second set of views.
     */
    public void setUpTab(@NonNull TabViewProvider tabViewProvider){
        if (tabViewProvider.getCount() != tabs.size()) {
            throw new RuntimeException("content size is not equals tab size");
        }
        FragmentTransaction ft = switchTab(getCurrentTabIndex());
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }

        for (int i = 0; i < tabViewProvider.getCount(); i++) {
            View tabView = tabViewProvider.createTabView(tabLayout, i);
            // The cast needs createTabView to return a view that already carries
            // LinearLayout.LayoutParams; otherwise the cast or the field writes throw.
            LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            tabParams.width = 0;
            tabParams.weight = 1;
            if(i == getCurrentTabIndex()) {
                tabView.setSelected(true);
            }
            // With a click view id set, only that inner view receives the listener, so a tab view
            // without such a child gets no click handling.
            if (clickViewId != 0) {
                View trueClickView = tabView.findViewById(clickViewId);
                if (trueClickView != null) {
                    final int finalI = i;
                    trueClickView.setOnClickListener(v -> onClickViewTabClicked(finalI, v));
                }
            } else {
                final int finalI = i;
                tabView.setOnClickListener(v -> onTabViewClicked(finalI, v));
            }
            // addView throws IllegalStateException if the provider's view already has a parent.
            tabLayout.addView(tabView, tabParams);
        }
    }

    public final void onTabViewClicked(final int index, View v) {
        dispatchTabSelect(index);
    }

    /**
     * onTabSelected fires before the interception check, so it is also reported for vetoed or
     * repeated selections.
     */
    public final void dispatchTabSelect(final int index) {
        if (tabHostListener != null) {
            tabHostListener.onTabSelected(index);
        }
        setCurrentTabByIndex(index);
    }

    /**
     * 当index有效时，选择index
     */
    public void selectTabIfValid(final int index) {
        // Out-of-range indexes are ignored silently instead of throwing as setCurrentTabByIndex
        // would.
        if (index >= 0 && index < tabs.size()) {
            dispatchTabSelect(index);
        }
    }

    public interface TabHostListener {
        /**
         * A true result stops the switch completely, so neither onTabChange nor onTabClick is
         * called.
         */
        boolean interceptTabChange(final int index, final String tag);// 返回true表示拦截，否则不拦截
        void onTabChange(final int index, final String tag);
        void onTabClick(final int index, final String tag);
        void onTabSelected(final int index);
    }

    /**
     * fragment is the only mutable field: null until the tab is first shown, and reset to null
     * when addTab detaches a leftover.
     */
    public static final class TabInfo {
        public final String tag;
        public final Class<?> clazz;
        @Nullable
        public final Bundle args;
        @Nullable
        public Fragment fragment;

        public TabInfo(String tag, Class<?> clazz, @Nullable Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * getCount must match the number of added tabs, and each created view must have
     * LinearLayout.LayoutParams and no parent yet.
     */
    public interface TabViewProvider {
        int getCount();
        View createTabView(ViewGroup parent, int index);
    }

}
