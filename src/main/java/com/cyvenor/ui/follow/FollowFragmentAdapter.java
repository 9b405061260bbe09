/*
 * Gives a view pager its pages from a private copy of a fragment list, and setFragments can
 * replace that copy wholesale.
 */
package com.cyvenor.ui.follow;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowFragmentAdapter extends PrimaryFragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FollowFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    /**
     * A null list is ignored and the old pages stay. The pager only sees the new list after the
     * caller notifies it of a data change.
     */
    public void setFragments(List<Fragment> fragments) {
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone, so any data change makes the pager rebuild all
        // pages from the current list.
        return POSITION_NONE;
    }
}
