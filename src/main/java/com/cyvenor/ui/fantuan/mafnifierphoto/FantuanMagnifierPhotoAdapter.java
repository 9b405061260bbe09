/*
 * Builds the pages of a swipeable photo viewer from a list of PageInfo entries, each naming a
 * fragment class and the arguments to hand it. The pager calls getCount for the page total and
 * getItem for each position. getItem builds a new fragment each time it is called. It returns null
 * when the position or its entry is unusable.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.mafnifierphoto.fragment.MagnifierPhotoFragment;
import com.cyvenor.ui.fantuan.mafnifierphoto.fragment.MagnifierPhotoRecommendFragment;
import com.cyvenor.widget.adapter.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * 图片查看器适配器
 */
public class FantuanMagnifierPhotoAdapter extends BaseFragmentPagerAdapter {

    /**
     * Describes one page: the fragment class to create and an optional arguments Bundle for it.
     */
    public static class PageInfo {

        public PageInfo(Class fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public Class fragmentClass;

        public Bundle arguments;

    }

    public FantuanMagnifierPhotoAdapter(FragmentManager fm, List<PageInfo> items) {
        super(fm);
        this.items = items;
    }

    private List<PageInfo> items;

    @WithTryCatchRuntime
    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position gives no fragment rather than throwing.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        PageInfo info = items.get(position);
        if (info != null) {
            try {
                Fragment fragment = null;
                // The two viewer fragments are built directly. Any other class goes through its
                // no-arg constructor by reflection. If that fails, the exception is printed and
                // the method falls through to return null.
                if (info.fragmentClass == MagnifierPhotoFragment.class) {
                    fragment = new MagnifierPhotoFragment();
                } else if (info.fragmentClass == MagnifierPhotoRecommendFragment.class) {
                    fragment = new MagnifierPhotoRecommendFragment();
                } else {
                    fragment = (Fragment) info.fragmentClass.newInstance();
                }
                if (fragment != null) {
                    // Arguments are attached only when present, so a null Bundle leaves the
                    // fragment without arguments.
                    if (info.arguments != null) {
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
    public int getCount() {
        // A null list counts as zero pages, matching the guard in getItem.
        return items == null ? 0 : items.size();
    }

}
