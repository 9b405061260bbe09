/*
 * Click listener that calls doDabangForStar(true) on the owning fragment.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

class FantuanStarHomepageFragment$12 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$12(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        this.this$0.doDabangForStar(true);
    }
}
