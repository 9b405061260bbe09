/*
 * Routes each click to DownloadGuideBuyDialog.handleVipButton, passing the dialog given at
 * construction.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.view.View;

public class VipButtonClickListener implements View.OnClickListener {
    public final DownloadGuideBuyDialog dialog;

    public VipButtonClickListener(DownloadGuideBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is ignored.
        DownloadGuideBuyDialog.handleVipButton(dialog);
    }
}
