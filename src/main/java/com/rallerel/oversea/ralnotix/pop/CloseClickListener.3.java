package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

/*
 * Closes the dialog when the share root view is clicked.
 */
public class CloseClickListener implements View.OnClickListener {

    public final RalnotixVideoShareDialog dialog;

    public CloseClickListener(RalnotixVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing goes through the dialog's listener, so nothing happens if none is set.
        RalnotixVideoShareDialog.callClose(dialog);
    }
}
