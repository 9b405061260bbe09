/*
 * On dismissal of the upgrade dialog, requests upgrade and bangdan info again, sends page-view
 * data and clears upgradeDialogShowing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.ui.fantuan.dabang.DabangUpgradeDialog;

class FantuanStarHomepageFragment$21 implements DabangUpgradeDialog.OnDismissListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$21(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    @Override
    public void onDismiss() {
        this.this$0.requestUpgradeInfo();
        this.this$0.getFantuanBangdanInfo(false);
        this.this$0.sendPvData();
        // The flag is cleared last, after the refresh requests have been issued.
        this.this$0.upgradeDialogShowing = false;
    }
}
