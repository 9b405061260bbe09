/*
 * Builds the fragment for each tab of a pager from the list of tab descriptions given to setTabs.
 * getItem creates a fresh instance of the tab's fragment class by reflection and attaches its
 * stored Bundle, while getCount reports the list size. Until setTabs is called, getCount returns 0
 * and getItem returns null.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.pager.BaseFragmentPagerAdapter;

import java.util.List;

public class HomePageTabAdapter extends BaseFragmentPagerAdapter {


    /**
     * One tab: the fragment class to create, the arguments passed to it and its title. The class
     * needs an accessible no-argument constructor, because getItem creates it with newInstance.
     */
    public static class TabItem {
        // 前拉Fragment 所需的参数
        public Bundle args;
        // 需要前拉的fragment
        public Class fragmentClass;
        // Tab标题
        public String title;

        public TabItem(Bundle args, Class fragmentClass, String title) {
            this.args = args;
            this.fragmentClass = fragmentClass;
            this.title = title;
        }
    }

    private List<TabItem> tabs;

    public HomePageTabAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    /**
     * 设置Tab
     */
    public void setTabs(List<TabItem> tabs){
        this.tabs = tabs;
    }


    @Override
    @WithTryCatchRuntime
    public Fragment getItem(int i) {
        // A missing list or an index outside 0..size-1 gives null instead of an exception.
        if (tabs == null || i < 0  || i >= tabs.size())
            return null;
        TabItem  tabItem =  tabs.get(i);

        if (tabItem != null){
            try {
                // A new instance is made on every call. If reflection fails, the stack trace is
                // printed and the method falls through to return null.
                Fragment fragment = (Fragment) tabItem.fragmentClass.newInstance();
                if (fragment != null && tabItem.args != null)
                    fragment.setArguments(tabItem.args);
                return fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        if (tabs != null){
            return tabs.size();
        }else
            return 0;
    }


}
