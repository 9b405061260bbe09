/*
 * Pager adapter that builds each page from a FragmentEntry. getItem instantiates the entry's
 * fragment class by reflection and attaches the entry's Bundle as arguments. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged makes the pager throw
 * away and rebuild all fragments.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentAdapter extends PrimaryFragmentPagerAdapter {

    private List<FragmentEntry> entries;

    public SimpleFragmentAdapter(FragmentManager fm, List<FragmentEntry> tabs) {
        super(fm);
        this.entries = tabs;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Bad indexes, null entries and reflection failures all return null; the failures are only
        // printed.
        if (null == entries || i < 0 || i >= entries.size()) {
            return null;
        }
        FragmentEntry entry = entries.get(i);
        if (entry != null) {
            try {
                // newInstance needs an accessible no-argument constructor on the fragment class.
                Fragment fragment = (Fragment) entry.fragmentClass.newInstance();
                if (fragment != null) {
                    if (entry.arguments != null)
                        fragment.setArguments(entry.arguments);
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
     * fragment入口
     */
    public static class FragmentEntry {
        /**
         * The fields are package-private and set only by the constructor; getItem reads them each
         * time it creates a fragment.
         */
        @SuppressWarnings("rawtypes")
        Class fragmentClass;
        Bundle arguments;

        @SuppressWarnings("rawtypes")
        public FragmentEntry(Class fragmentClass, Bundle bundle) {
            this.fragmentClass = fragmentClass;
            arguments = bundle;
        }
    }
}
