/*
 * Supplies custom navigation for an open-platform SDK hook. Detail jumps are forwarded to Jumper.
 * A bind-mobile request shows a two-button dialog whose right button opens the certification web
 * page.
 */
package com.cyvenor.ui.upgc;

import android.app.Activity;
import android.content.Context;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.browser.WebActivity;

public class OpSdkJumpHandler implements ICustomOpSDK {
    private CommonExceptionDialog dialog;
    @Override
    public void custonJumpToDetails(final Activity context, String cid,String pid) {
        Jumper.getInstance().jumpFromAccountType(context,cid,pid);
    }

    @Override
    public void jumpToBindMobile(final Context context) {
        // Any dialog left from an earlier call is dismissed first, so repeated calls from this
        // handler do not stack dialogs.
        DialogUtils.dismissDialog(this.dialog);
        dialog = new CommonExceptionDialog(context);
        dialog.setTitle(context.getString(R.string.imgo_login_binding_phone_title))
                .setTitle2(R.string.imgo_login_binding_phone_left)
                .setBigTitle2(R.string.imgo_login_binding_phone_right)
                .setIgnoredCancelable(true)
                .setOutsideTouchCancelable(true)
                .setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(dialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismissDialog(OpSdkJumpHandler.this.dialog);
                    }
                    @Override
                    public void onRightButtonClicked() {
                        // Dismissal goes through the field, which points at this call's dialog
                        // unless a later call replaced it. The web page is started after
                        // dismissal, using the context this call received.
                        super.onRightButtonClicked();
                        DialogUtils.dismissDialog(OpSdkJumpHandler.this.dialog);
                        WebActivity.startWithCertification(context);
                    }
                });
        dialog.showIfAlive();
    }
}
