/*
 * Button listener for the fragment's two-button dialog: both buttons run the base handling and
 * dismiss the dialog, and only the right button then opens the web activity from the fragment's
 * host activity.
 */
package com.cyvenor.ui.fantuan.detail;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class FantuanDetailFragment$3 extends CommonDialog.DialogButtonListener {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$3(final FantuanDetailFragment fragment, final CommonDialog commonDialog) {
        super(commonDialog);
        this.fragment = fragment;
    }
    
    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.fragment.dialog);
    }
    
    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.fragment.dialog);
        WebActivity.open(this.fragment.getActivity());
    }
}
