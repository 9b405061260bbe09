/*
 * Click listener that forwards every click to CommonPlayVipDialog.clickVipButton, passing the
 * dialog it was built with.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class VipClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;
    public VipClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.clickVipButton(dialog);
    }
}
