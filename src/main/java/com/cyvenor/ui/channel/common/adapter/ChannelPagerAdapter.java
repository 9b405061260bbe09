/*
 * Pager adapter that builds each page from a FragmentInfo. getItem instantiates the stored
 * fragment class by reflection and passes the stored Bundle as its arguments. Because
 * getItemPosition always returns POSITION_NONE, notifyDataSetChanged makes the pager discard and
 * rebuild all fragments.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;

import java.util.List;

public class ChannelPagerAdapter extends PrimaryFragmentPagerAdapter {

    private List<FragmentInfo> pageInfos;

    public ChannelPagerAdapter(FragmentManager fm, List<FragmentInfo> fragmentInfos) {
        super(fm);
        pageInfos = fragmentInfos;
    }

    @Override
    public int getCount() {
        return pageInfos == null ? 0 : pageInfos.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Bad indexes, null entries and reflection failures all return null; the failures are only
        // printed.
        if (null == pageInfos || i < 0 || i >= pageInfos.size()) {
            return null;
        }
        FragmentInfo info = pageInfos.get(i);
        if (info != null) {
            try {
                // newInstance needs an accessible no-argument constructor on the fragment class.
                Fragment fragment = (Fragment) info.fragmentClass.newInstance();
                if (fragment != null) {
                    if (info.arguments != null)
                        fragment.setArguments(info.arguments);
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
    public static class FragmentInfo {
        /**
         * The fields are package-private, so only code in this package can read them after
         * construction.
         */
        @SuppressWarnings("rawtypes")
        Class fragmentClass;
        Bundle arguments;

        @SuppressWarnings("rawtypes")
        public FragmentInfo(Class fragmentClass, Bundle bundle) {
            this.fragmentClass = fragmentClass;
            arguments = bundle;
        }
    }

}
