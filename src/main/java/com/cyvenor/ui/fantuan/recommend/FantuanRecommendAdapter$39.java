/*
 * Handles a tap on a recommendation item, and does nothing when the adapter has no
 * itemClickListener. If certification is enabled and the signed-in user's iscert is not 1, a
 * cancelable dialog asks the user to bind a phone. Its left button only dismisses the dialog; its
 * right button dismisses it and opens the bind-phone web page. Otherwise the click goes to the
 * listener with action code 50, the holder, the position, the item and a trailing 0.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;

    class FantuanRecommendAdapter$39 implements
        View.OnClickListener {

    final CommonViewHolder val$holder;
    final int val$position;
    final FantuanRecommendItem val$item;
    final FantuanRecommendAdapter this$0;

    FantuanRecommendAdapter$39(FantuanRecommendAdapter fantuanrecommendadapter, CommonViewHolder commonviewholder, int position, FantuanRecommendItem fantuanrecommenditem) {
        this.this$0 = fantuanrecommendadapter;
        this.val$holder = commonviewholder;
        this.val$position = position;
        this.val$item = fantuanrecommenditem;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.itemClickListener != null) {
            UserInfo info = UserManager.getInstance().getUserInfo();
            // A null user info skips the dialog and lets the click through, so only a known user
            // without certification is stopped here.
            if (ImgoLoginDataProvider.isCertificationEnabled() && info != null && info.iscert != 1) {
                final CommonDialog dialog = new CommonDialog(this.this$0.context);
                dialog.setTitle((CharSequence) AppContext.getInstance().getResources().getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title)).setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left).setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right).setCancelable(true).setCanceledOnTouchOutside(true).setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        // The base handler runs first and the dialog is then dismissed through
                        // DialogUtils; no item click is forwarded on this path.
                        super.onLeftButtonClicked();
                        DialogUtils.dismiss(dialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        DialogUtils.dismiss(dialog);
                        WebActivity.openBindPhone(FantuanRecommendAdapter$39.this.this$0.context);
                    }
                });

                dialog.show();
            } else {
                this.this$0.itemClickListener.onItemClick(50, this.val$holder, this.val$position, this.val$item, 0);
            }
        }
    }
}
