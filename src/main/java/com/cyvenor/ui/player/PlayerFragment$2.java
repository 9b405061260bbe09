/*
 * Button listener for a purchase prompt dialog. Both buttons run the base listener behavior and
 * dismiss the dialog. The right button then asks the host VodPlayerPageActivity to open the member
 * purchase page, but only while the fragment still has an activity.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.widget.CommonExceptionDialog;

class PlayerFragment$2 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final PlayerFragment fragment;
    /**
     * The dialog to dismiss, held apart from the one passed to the base constructor.
     */
    final CommonExceptionDialog dialog;

    PlayerFragment$2(PlayerFragment fragment, CommonExceptionDialog base, CommonExceptionDialog dialog) {
        super(base);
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
        if (fragment.getActivity() != null) {
            ((VodPlayerPageActivity) fragment.getActivity()).jumpPurchaseMemberPage();
        }
    }
}
