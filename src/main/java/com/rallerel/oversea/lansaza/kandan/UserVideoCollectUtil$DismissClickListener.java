/*
 * Click listener that dismisses a guide popup, then forwards the click to an optional wrapped
 * listener.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.app.common.dialog.GuidePopupWindow;

public class UserVideoCollectUtil$DismissClickListener implements View.OnClickListener {
    @NonNull
    public final GuidePopupWindow popup;
    @Nullable
    public final View.OnClickListener listener;

    public UserVideoCollectUtil$DismissClickListener(@NonNull GuidePopupWindow popup, @Nullable View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first, so the wrapped listener sees the popup already closed. An
        // IllegalArgumentException from dismiss is printed and does not stop forwarding.
        if (popup != null) {
            try {
                popup.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // With a null listener, a click only closes the popup.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
