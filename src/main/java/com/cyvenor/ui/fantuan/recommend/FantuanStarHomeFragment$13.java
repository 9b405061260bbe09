/*
 * Records which channel tab was clicked by setting the fragment's fromTag.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class FantuanStarHomeFragment$13 implements SmartTabLayout.OnTabClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$13(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.ogaclejapan.smarttablayout.SmartTabLayout.OnTabClickListener
    public void onTabClicked(int position) {
        // Tab 0 maps to "1"; every other position, such as 1 or 2, maps to "2".
        this.fragment.fromTag = position == 0 ? "1" : "2";
    }
}
