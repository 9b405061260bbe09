/*
 * Button listener for the bind-phone dialog. Each button first runs the base handler and then
 * dismisses the fragment's bindPhoneDialog. The right button then also opens the phone-binding web
 * page.
 */
package com.cyvenor.ui.me.newmessage;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class MessageCenterNewFragment$10 extends CommonDialog.DialogButtonListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$10(MessageCenterNewFragment this$0, CommonDialog dialog) {
        super(dialog);
        this.fragment = this$0;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismissDialog(this.fragment.bindPhoneDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismissDialog(this.fragment.bindPhoneDialog);
        // This runs after the dialog is dismissed and uses the fragment's context to start the
        // page.
        WebActivity.openBindPhone(this.fragment.context);
    }
}
