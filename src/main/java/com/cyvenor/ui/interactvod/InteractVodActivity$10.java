/*
 * Button listener for the phone-binding dialog: either button dismisses the activity's
 * bindPhoneDialog, and only the right button then goes on to open WebActivity from the activity.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class InteractVodActivity$10 extends CommonDialog.DialogButtonListener {
    final InteractVodActivity this$0;

    InteractVodActivity$10(InteractVodActivity activity, CommonDialog dialog) {
        super(dialog);
        this.this$0 = activity;
    }

    @Override
    public void onLeftButtonClicked() {
        // The base handler runs first on each button, before the dialog is dismissed.
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.this$0.bindPhoneDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.this$0.bindPhoneDialog);
        // The dialog is already dismissed when the web page starts.
        WebActivity.start(this.this$0);
    }
}
