/*
 * Tapping a view wired with this listener dismisses the given popup, if there is one, and then
 * passes the same click on to the wrapped listener, if there is one.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.view.View;

import com.rallerel.imgo.widget.SafePopupWindow;

public class ClickDismissListener implements View.OnClickListener {

    public final SafePopupWindow popup;
    public final View.OnClickListener listener;

    public ClickDismissListener(SafePopupWindow popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != popup) {
            try {
                // An IllegalArgumentException from dismiss is only printed, so the wrapped
                // listener still runs.
                popup.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (null != listener) {
            listener.onClick(v);
        }
    }
}
