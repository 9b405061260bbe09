/*
 * Listener for an exception dialog, which it hands to the base release listener. Both buttons run
 * the base handler first and then dismiss the activity's overlayView; the right button also opens
 * the certification web page from the activity.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.cyvenor.ui.browser.WebActivity;

class VodPlayerPageActivity$6 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$6(VodPlayerPageActivity activity, CommonExceptionDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismissDialog(activity.overlayView);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismissDialog(activity.overlayView);
        WebActivity.startWithCertification(activity);
    }
}
