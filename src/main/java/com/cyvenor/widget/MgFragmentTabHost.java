/*
 * Hosts a row of tab views and a fragment container, and switches the visible fragment when a tab
 * is clicked. Callers must call setUp with a FragmentManager, then addTab for each page, then
 * setUpTab with an adapter whose count matches. setUpTab commits the current tab's fragment and
 * builds the tab views with click handlers. Every switch goes through setCurrentTabByIndex, which
 * consults the listener, has prepareTransaction hide the current fragment and show, create or
 * recreate the target, commits at once, and updates the selected state. Each TabInfo keeps its
 * fragment and hides it rather than removing it, so switching back can show the same instance.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.foldscreen.FoldScreenManager;
import com.rallerel.imgo.util.Logger2;

import java.util.ArrayList;

/**
 * 类似于FragmentTabHost，提供tab栏显示与隐藏
 */
public class MgFragmentTabHost extends RelativeLayout {

    private static final String TAG = "MgFragmentTabHost";

    /**
     * Both views are looked up by id in setUp and stay null until it runs.
     */
    public LinearLayout tabLayout;
    public FrameLayout contentLayout;

    /**
     * Tab order here must match the adapter's positions, because index i addresses both the
     * TabInfo and the i-th tab view.
     */
    public final ArrayList<TabInfo> tabs = new ArrayList<>();
    public int currentTabIndex;

    public FragmentManager fragmentManager;

    /**
     * The tab whose fragment is shown; null until the first transaction is prepared.
     */
    @Nullable
    public TabInfo currentTabInfo;

    /**
     * Set from the attach callbacks so addTab knows the FragmentManager may already hold a
     * fragment under the same tag.
     */
    public boolean attachedToWindow;

    public OnTabChangeListener tabChangeListener;

    public Context context;

    public MgFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getTabSize(){
        return tabs.size();
    }

    /**
     * 初始化view
     * 必须在父类布局中设置2个id：
     *      tab_host_index：存放 底部导航布局；tab_host_continar：存放Fragment布局；
     * */
    public void setUp(FragmentManager fm) {
        // findViewById searches this layout's descendants, so setUp must run after the children
        // exist; a missing id throws here instead of failing later.
        tabLayout = (LinearLayout) findViewById(R.id.tab_host_index);
        if (tabLayout == null) {
            throw new RuntimeException("tab layout not exist");
        }

        contentLayout = (FrameLayout) findViewById(R.id.tab_host_continar);
        if (contentLayout == null) {
            throw new RuntimeException("content layout not exist");
        }

        fragmentManager = fm;
    }

    /**
     * 添加Fragment列表
     *
     * @param tag  fragment标记
     * @param clss fragment class对象
     * @param args fragment参数
     */
    public void addTab(String tag, Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(tag, clss, args);
        if (attachedToWindow) {
            // When attached, a fragment with this tag may already exist. It is detached and the
            // reference dropped, so prepareTransaction will create a new instance and remove the
            // old one by tag.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(info.fragment);
                info.fragment = null;
                ft.commit();
            }
        }
        tabs.add(info);
    }

    /**
     * 设置 tab栏中的点击view，默认是整个 tab 区域；
     * */
    public void setClickViewId(int clickViewId) {
        this.clickViewId = clickViewId;
    }

    /**
     * Zero means no id was set, so the whole tab view receives the click.
     */
    private int clickViewId;
    /**
     * 必须在 {@link #addTab(String, Class, Bundle)} 之后使用，否则会有问题
     * */
    public void setUpTab(@NonNull final TabAdapter adapter) {
        // Each tab view's position is used as a TabInfo index, so the two counts must match.
        if (adapter.getCount() != tabs.size()) {
            throw new RuntimeException("content size is not equals tab size");
        }
        // Commits the fragment for the current tab synchronously, before any tab views exist; the
        // index is 0 unless an in-range one was set earlier.
        FragmentTransaction ft = prepareTransaction(getCurrentTabIndex());
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabV = adapter.createTabView(tabLayout, i);
            // The adapter's view must already carry LinearLayout.LayoutParams, or this cast fails.
            // Setting width 0 and weight 1 then shares the row equally among all tabs.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabV.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            // Only the tab view of the initially shown tab starts selected.
            if (i == getCurrentTabIndex())
                tabV.setSelected(true);
            if(0 != clickViewId){
                // If the id is not found in this tab view, that tab gets no click handler at all.
                View view = tabV.findViewById(clickViewId);
                if(null != view){
                    // Copied into a final local so each listener captures its own index.
                    final int tabIndex = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCurrentTabByIndex(tabIndex);
                        }
                    });
                }
            }else{
                final int tabIndex = i;
                tabV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByIndex(tabIndex);
                    }
                });
            }

            tabLayout.addView(tabV, params);
        }
    }

    /**
     * @return 返回当前Tab标签对象，可能为null
     */
    @Nullable
    public TabInfo getTabInfo(int index) {
        if (index >= tabs.size() || index < 0) {
            return null;
        }
        return tabs.get(index);
    }

    /**
     * @return 返回Tab标签顶部View，可能为null
     */
    @Nullable
    public View getTabView(int index) {
        if (tabLayout == null) {
            Logger2.error(TAG, "getTab called,but mTabLayout null.");
            return null;
        }
        // getChildAt returns null for an out-of-range index, which matches the nullable return.
        return tabLayout.getChildAt(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    /**
     * 通过索引设置fragment
     */
    public void setCurrentTabByIndex(int index) {
        // index must be a valid position in tabs, or get throws before the listener is consulted.
        String tag = tabs.get(index).tag;
        if(null != tabChangeListener){
            // A true result cancels the switch entirely: no transaction, no callbacks and no index
            // update.
            boolean shouldIntercept = tabChangeListener.shouldInterceptTab(index, tag);
            if(shouldIntercept){
                return ;
            }
        }
        FragmentTransaction ft = prepareTransaction(index);
        // The index is updated even when ft is null, which happens when the tab already shown is
        // clicked again.
        this.currentTabIndex = index;
        if (ft != null) {
            // Committed synchronously so the fragment exists by the time onTabChange runs.
            ft.commitNowAllowingStateLoss();
            if(tabChangeListener!=null){
                tabChangeListener.onTabChange(index,tag);
            }
            //更新当前tab的状态
            for (int i=0;i<tabs.size();i++){
                // Child i is treated as tab i's view, which is the order setUpTab added them in.
                View view = tabLayout.getChildAt(i);
                if(view!=null){
                    if(this.currentTabIndex == i){
                        view.setSelected(true);
                    }else{
                        view.setSelected(false);
                    }
                }
            }
        } else {
            // A null transaction means the target tab was already current, so this is reported as
            // a click rather than a change.
            if(tabChangeListener!=null){
                tabChangeListener.onTabClick(index,tag);
            }
        }
        //处理折叠屏响应式布局
        FoldScreenManager.getInstance().tabIndex = this.currentTabIndex;
    }

    @Nullable
    private FragmentTransaction prepareTransaction(int index) {
        TabInfo newTab = tabs.get(index);
        FragmentTransaction ft = null;
        // Returns null when the target tab is already shown, which callers treat as a reselect.
        if (currentTabInfo != newTab) {
            ft = fragmentManager.beginTransaction();
            if (currentTabInfo != null) {
                if (currentTabInfo.fragment != null) {
                    // Hiding keeps the old fragment in the manager, so it can be shown again
                    // without being recreated.
                    ft.hide(currentTabInfo.fragment);
                }
            }

            if (newTab != null) {
                boolean breplace = false;
                //BaseFragment2 可要求重新创建Fragment
                if (newTab.fragment != null && newTab.fragment instanceof BaseFragment2) {
                    // A BaseFragment2 can ask to be replaced by a new instance instead of being
                    // shown again.
                    breplace = ((BaseFragment2) newTab.fragment).shouldRecreate();
                }
                if (newTab.fragment == null || breplace) {
                    newTab.fragment = Fragment.instantiate(context,
                            newTab.clazz.getName(), newTab.args);

                    //移除同tag的旧Fragment
                    Fragment fragment = fragmentManager.findFragmentByTag(newTab.tag);
                    // Removes whatever fragment holds this tag, such as the previous instance when
                    // recreating or one detached by addTab, so the new one is not added beside an
                    // old one with the same tag.
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                    if (newTab.fragment != null) {
                        // Added to the container view that setUp checked exists.
                        ft.add(R.id.tab_host_continar, newTab.fragment,
                                newTab.tag);
                    }
                } else {
                    ft.show(newTab.fragment);
                }
            }
            // Set before the caller commits, so the next call compares against this tab.
            currentTabInfo = newTab;
        }
        return ft;
    }

    public int getCurrentTabIndex() {
        // Clamps an out-of-range index to 0, for example before any tab is added; setUpTab relies
        // on this for its initial tab.
        if (currentTabIndex < 0 || currentTabIndex >= tabs.size()) {
            return 0;
        }
        return currentTabIndex;
    }

    @Nullable
    public TabInfo getCurrentTab() {
        // Returns null when the index is past the end of the list.
        if (tabs.size() > currentTabIndex) {
            return tabs.get(currentTabIndex);
        }
        return null;
    }

    public void setTabHostListener(OnTabChangeListener listener){
        tabChangeListener = listener;
    }

    public void hideTabLayout() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    public void showTabLayout() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /********************************************
     * 对外公开的接口 和 类
     ******************************************************/
    public interface OnTabChangeListener {
        /**
         * 是否要拦截切换Tab行为
         * @return true-拦截  false-不拦截
         */
        boolean shouldInterceptTab(int index, String tag);

        /**
         * 切换Tab后回调函数
         */
        void onTabChange(int index, String tag);

        /***
         * 点击当前已选中的Tab
         */
        void onTabClick(int index, String tag);
    }

    public interface TabAdapter {
        int getCount();

        /**
         * 提供外部创建tab 顶部view
         */
        View createTabView(ViewGroup container, int position);
    }

    /**
     * Per-tab record: tag and clazz say how the fragment is found and built, args are passed to
     * it, and fragment holds the live instance once it is created.
     */
    public static final class TabInfo {
        public final String tag;
        final Class<?> clazz;
        @Nullable
        final Bundle args;
        @Nullable
        public Fragment fragment;

        TabInfo(String tag, Class<?> clss, @Nullable Bundle args){
            this.tag = tag;
            this.clazz = clss;
            this.args = args;
        }
    }
}
