/*
 * Dialog dismiss callback that passes false to ErlangLiveBarrageInputLayout.setDialogShowing for
 * its layout; it mirrors CancelListener so cancel and dismiss reset the same state.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener{
    private final ErlangLiveBarrageInputLayout layout;

    DismissListener(ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ErlangLiveBarrageInputLayout.setDialogShowing(layout, false);
    }
}
