/*
 * Builds ViewPager pages on demand from a list of fragment classes and argument bundles. getItem
 * instantiates the class for a position and attaches its arguments. It also passes the stored tab
 * listener to the two fragment types that accept one. getItemPosition makes every existing page
 * count as gone after a data change.
 */
package com.cyvenor.ui.upgc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.starinfoconverge.StarInfoConvergeFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageDynamicListFragment;
import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;

import java.util.List;

public class UpgcPagerAdapter extends PrimaryFragmentPagerAdapter {

    private FoldFantuanMainFragment.FeedActionCallback tabListener;

    /**
     * The listener is read only when getItem builds a page, so pages built before this call keep
     * the old value.
     */
    public void setTabListener(FoldFantuanMainFragment.FeedActionCallback tabListener) {
        this.tabListener = tabListener;
    }

    private List<FragmentInfo> fragmentInfos;

    public UpgcPagerAdapter(FragmentManager fm, List<FragmentInfo> fragmentInfos) {
        super(fm);
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentInfos == null || position < 0 || position >= fragmentInfos.size()) {
            return null;
        }
        FragmentInfo fragmentInfo = fragmentInfos.get(position);
        if(fragmentInfo == null) {
            return null;
        }
        Fragment fragment = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Instantiation and
            // access errors are printed and that position yields null, as a null entry or an
            // out-of-range index does.
            fragment = (Fragment) fragmentInfo.fragmentClass.newInstance();
            if (fragment != null) {
                if (fragmentInfo.arguments != null) {
                    fragment.setArguments(fragmentInfo.arguments);
                }
                if (fragment instanceof FantuanUserHomePageDynamicListFragment) {
                    ((FantuanUserHomePageDynamicListFragment)fragment).setFeedActionCallback(tabListener);
                } else if (fragment instanceof StarInfoConvergeFragment){
                    ((StarInfoConvergeFragment)fragment).setFeedActionCallback(tabListener);
                }
                return fragment;
            }

        } catch (InstantiationException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentInfos==null? 0 : fragmentInfos.size();
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }


    /**
     * Returning POSITION_NONE tells the ViewPager that no current page keeps its place. After
     * fragmentInfos is edited, notifyDataSetChanged then rebuilds the visible pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class FragmentInfo {
        public FragmentInfo(Class fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public Class fragmentClass;
        public Bundle arguments;
    }
}
