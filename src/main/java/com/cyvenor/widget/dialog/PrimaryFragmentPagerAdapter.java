/*
 * FragmentStatePagerAdapter that remembers the fragment the pager last made primary and marks it
 * user-visible after each update pass. setPrimaryItem records it, finishUpdate applies
 * setUserVisibleHint(true) after the base class finishes, and getCurrentFragment exposes it.
 */
package com.cyvenor.widget.dialog;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 记录当前主 Fragment 的适配器
 */
public abstract class PrimaryFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment mCurrentFragment;

    public PrimaryFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast relies on FragmentStatePagerAdapter.instantiateItem returning Fragment objects
        // for the pager to pass back here.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // super runs first, so the hint is applied only after the base class's own update work.
        super.finishUpdate(container);
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
