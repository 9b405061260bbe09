/*
 * Forwards each click to dispatchVipClick, which dismisses the dialog, reports the click and may
 * open a VIP page.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.view.View;

public class LoginClickListener implements View.OnClickListener {
    public final DownloadGuideBuyDialog dialog;

    public LoginClickListener(DownloadGuideBuyDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {
        DownloadGuideBuyDialog.dispatchVipClick(dialog);
    }
}
