/*
 * Click listener that forwards clicks to the fragment's handleSortClick.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

class FantuanStarHomepageFragment$14 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$14(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        this.this$0.handleSortClick();
    }
}
