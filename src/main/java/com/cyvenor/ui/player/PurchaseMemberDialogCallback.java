/*
 * Handles the buy-membership prompt: both buttons run the superclass handling and close dialog,
 * and only the right button then opens the purchase page.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.widget.CommonDialog;

/**
 * 购买会员提示框的回调
 */

class PurchaseMemberDialogCallback extends CommonDialog.DialogButtonListener {

    final PlayerFragment fragment;

    final CommonDialog dialog;

    PurchaseMemberDialogCallback(PlayerFragment fragment, CommonDialog callbackDialog, CommonDialog dialog) {
        super(callbackDialog);

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();

        dialog.dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();

        dialog.dismiss();

        // The jump is skipped when the fragment has no activity at click time; the dialog has
        // already been closed by then.
        if (fragment.getActivity() != null) {
            ((VodPlayerPageActivity) fragment.getActivity()).jumpPurchaseMemberPage();
        }
    }
}
