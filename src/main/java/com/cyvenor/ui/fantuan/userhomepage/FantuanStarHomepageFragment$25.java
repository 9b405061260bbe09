/*
 * Join dialog listener that only records a cancel, by setting dabangJoinCanceled. Its join
 * callback does nothing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.ui.fantuan.dabang.DabangJoinDialog;

class FantuanStarHomepageFragment$25 implements DabangJoinDialog.OnJoinListener {
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$25(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }


    @Override
    public void onCancel() {
        this.this$0.dabangJoinCanceled = true;
    }

    @Override
    public void onJoin() {

    }
}
