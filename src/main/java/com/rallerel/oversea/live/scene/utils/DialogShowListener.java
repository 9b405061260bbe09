/*
 * Forwards the dialog's show event to the listener the helper holds at that moment, and does
 * nothing when none is set.
 */
package com.rallerel.oversea.live.scene.utils;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {

    public final ActivityBookHelper helper;

    public DialogShowListener(ActivityBookHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (ActivityBookHelper.getOnShowListener(this.helper) != null) {
            ActivityBookHelper.getOnShowListener(this.helper).onShow(dialog);
        }
    }
}
