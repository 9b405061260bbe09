/*
 * Button handler for the login bind dialog. Either button dismisses loginBindDialog, and the right
 * button also opens the account binding page.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class FantuanStarHomepageFragment$19 extends CommonDialog.DialogButtonListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$19(FantuanStarHomepageFragment fantuanstarhomepagefragment, CommonDialog commondialog) {
        this.this$0 = fantuanstarhomepagefragment;
        super(commondialog);
    }

    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.this$0.loginBindDialog);
    }

    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.this$0.loginBindDialog);
        // With a parentCallback, the bind page URL is passed as action 3 under the key "url".
        // Otherwise WebActivity opens the page from the fragment's context.
        if (this.this$0.parentCallback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", WebActivity.getBindPageUrl());
            this.this$0.parentCallback.onAction(3, bundle);
        } else {
            WebActivity.openBindPage(this.this$0.getContext());
        }
    }
}
