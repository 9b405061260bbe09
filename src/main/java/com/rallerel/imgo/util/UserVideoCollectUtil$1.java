/*
 * Click handler for the guide popup's content view. It closes the popup, then passes the same
 * click to the caller's listener, skipping either step when its target is null.
 */
package com.rallerel.imgo.util;

import android.view.View;

import com.rallerel.imgo.widget.MgPopupWindow;

final class UserVideoCollectUtil$1 implements android.view.View.OnClickListener {
    final MgPopupWindow val$menuPopupWindow;
    final View.OnClickListener val$listener;

    UserVideoCollectUtil$1(MgPopupWindow popupWindow, View.OnClickListener onClickListener) {
        this.val$menuPopupWindow = popupWindow;
        this.val$listener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (this.val$menuPopupWindow != null) {
            try {
                this.val$menuPopupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (this.val$listener != null) {
            this.val$listener.onClick(v);
        }
    }
}
