/*
 * Backs a pager of FansFollowFantuanFragment pages, one per entry in titles. Each page receives
 * the same userId and a list type derived from its page index, and the page count follows whatever
 * title list was last set.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.personalhomepage.NumberFormatter;
import com.cyvenor.ui.personalhomepage.fragment.FansFollowFantuanFragment;
import com.cyvenor.widget.pager.BasePagerAdapter;

import java.util.List;

public class FansFollowFantuanAdapter extends BasePagerAdapter {

    String userId;
    List<String> titles;

    public FansFollowFantuanAdapter(FragmentManager fragmentManager, String userId) {
        super(fragmentManager);
        this.userId = userId;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Builds a new fragment on each call and gives it nothing beyond the uid and the list type
     * that NumberFormatter.toListType maps from the page index.
     */
    @WithTryCatchRuntime
    @Override
    public Fragment getItem(int position) {
        FansFollowFantuanFragment fragment = new FansFollowFantuanFragment();
        fragment.setUid(userId);
        fragment.setListType(NumberFormatter.toListType(position));
        return fragment;
    }

    @Override
    public int getCount() {
        // The count stays zero until setTitles supplies a non-null list, so no page is requested
        // before then.
        return titles == null ? 0 : titles.size();
    }

}
