/*
 * Builds one fragment per FragmentTab for a fragment pager. getItem creates the fragment named by
 * the tab's class and hands it the tab's Bundle after writing the page index into it.
 * getItemPosition always reports POSITION_NONE, so every data-set change makes the pager drop and
 * recreate its fragments.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment;
import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;

import java.util.List;

public class ChannelFragmentAdapter extends PrimaryFragmentPagerAdapter {

    private List<FragmentTab> tabs;

    public ChannelFragmentAdapter(FragmentManager fm, List<FragmentTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Returns null when the list is missing or when i is at or past the count.
     */
    public FragmentTab getTab(int i) {
        if (i < getCount() && tabs != null)
            return tabs.get(i);
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        // Out-of-range indexes, a null tab, or a class that reflection cannot instantiate all
        // yield null instead of an exception; the reflection failures are only printed.
        if (null == tabs || i < 0 || i >= tabs.size()) {
            return null;
        }
        FragmentTab info = tabs.get(i);
        if (info != null) {
            try {
                Fragment fragment;
                // ChannelIndexFragment is built with its constructor directly, while any other
                // class goes through newInstance, which needs an accessible no-argument
                // constructor.
                if (info.fragmentClass == ChannelIndexFragment.class)
                    fragment = new ChannelIndexFragment();
                else
                    fragment = (Fragment) info.fragmentClass.newInstance();

                if (fragment != null) {
                    if (info.arguments != null) {
                        // The index is written into the tab's own Bundle, so that shared object
                        // keeps the last index written; a tab without a Bundle gets no arguments
                        // at all.
                        info.arguments.putInt("bundle_channel_position", i);
                        fragment.setArguments(info.arguments);
                    }
                    return fragment;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 页面信息
     */
    public static class FragmentTab {
        @SuppressWarnings("rawtypes")
        public Class fragmentClass;
        public Bundle arguments;

        @SuppressWarnings("rawtypes")
        public FragmentTab(Class fragmentClass, Bundle bundle) {
            this.fragmentClass = fragmentClass;
            arguments = bundle;
        }
    }

}
