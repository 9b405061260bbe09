/*
 * Dialog cancel callback that passes false to ErlangLiveBarrageInputLayout.setDialogShowing for
 * the layout given at construction, matching what DismissListener does on dismiss.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    private final ErlangLiveBarrageInputLayout layout;

    public CancelListener(ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ErlangLiveBarrageInputLayout.setDialogShowing(layout, false);
    }
}
