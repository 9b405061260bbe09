/*
 * Closes the template picker when its mask is tapped, going through the animated dismiss so the
 * exit animation plays first.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.View;

/**
 * 点击遮罩层关闭弹窗事件
 */
public class DismissClickListener implements View.OnClickListener {
    public final NBDeriveClipPickerView view;

    public DismissClickListener(NBDeriveClipPickerView dialog) {
        this.view = dialog;
    }

    @Override
    public void onClick(View v) {
        view.dismiss();
    }
}
