/*
 * Dismisses the given gift tips dialog whenever the view this listener is attached to is clicked.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    private final ErlangLiveGiftTipsDialog dialog;

    public DismissClickListener(ErlangLiveGiftTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
