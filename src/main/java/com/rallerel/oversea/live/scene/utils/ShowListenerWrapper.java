/*
 * Forwards a dialog's show event to the listener that ActivityBookHelper.getOnShowListener returns
 * for the stored helper, and does nothing when that is null.
 */
package com.rallerel.oversea.live.scene.utils;

import android.content.DialogInterface;

public class ShowListenerWrapper implements DialogInterface.OnShowListener {
    public final ActivityBookHelper helper;

    public ShowListenerWrapper(ActivityBookHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The listener is looked up at show time, so the one current then is used rather than one
        // fixed at construction.
        if (ActivityBookHelper.getOnShowListener(helper) != null) {
            ActivityBookHelper.getOnShowListener(helper).onShow(dialog);
        }
    }
}
