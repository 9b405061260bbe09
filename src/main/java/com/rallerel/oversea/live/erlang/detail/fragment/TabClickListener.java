/*
 * Turns a tab click into a page change. The clicked position is passed through toTabIndex before
 * setCurrentItem, and the click is dropped when viewPager is null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.cyvenor.widget.smarttablayout.OnTabClickListener;

public class TabClickListener implements OnTabClickListener
{
    public final ErlangSceneLiveDetailFragment fragment;
    public TabClickListener(ErlangSceneLiveDetailFragment af) {
        this.fragment = af;
    }

    @Override
    public void clickTab(int position) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(fragment.toTabIndex(position));
        }
    }
}
