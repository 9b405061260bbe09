/*
 * Tab click listener that stores the chosen tab type in currentTabType and shows the publish icon
 * only on the first tab.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class FantuanStarHomepageFragment$11 implements SmartTabLayout.OnTabClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$11(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    @Override
    public void onTabClicked(int i) {
        String s;
        // Tab 0 maps to type "1", and every other index, e.g. 1 or 2, maps to "2".
        if (i == 0)
            s = "1";
        else
            s = "2";
        this.this$0.currentTabType = s;
        int k;
        FantuanStarHomepageFragment fantuanstarhomepagefragment = this.this$0;
        // 0 is View.VISIBLE and 8 is View.GONE, so mIvPublish is shown only on tab 0.
        if (i == 0)
            k = 0;
        else
            k = 8;
        fantuanstarhomepagefragment.mIvPublish.setVisibility(k);
    }
}
