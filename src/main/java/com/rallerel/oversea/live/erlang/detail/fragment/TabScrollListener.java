/*
 * On each scroll change of the smart tab layout, calls getShowTabIndex on the fragment's
 * tabLayout. A null tabLayout turns the callback into a no-op.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

public class TabScrollListener implements MGSmartTabLayout.OnScrollChangedListener{
    public final ErlangSceneLiveDetailFragment fragment;
    public TabScrollListener(ErlangSceneLiveDetailFragment af) {
        this.fragment = af;
    }

    @Override
    public void onScrollChanged(int i2, int i3) {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.getShowTabIndex();
        }
    }
}
