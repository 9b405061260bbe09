/*
 * Cancel listener that runs the same steps as the upgrade dialog's dismiss handler: it requests
 * upgrade and bangdan info, sends page-view data, then clears upgradeDialogShowing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.DialogInterface;

class FantuanStarHomepageFragment$22 implements DialogInterface.OnCancelListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$22(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onCancel(DialogInterface dialoginterface) {
        this.this$0.requestUpgradeInfo();
        this.this$0.getFantuanBangdanInfo(false);
        this.this$0.sendPvData();
        this.this$0.upgradeDialogShowing = false;
    }
}
