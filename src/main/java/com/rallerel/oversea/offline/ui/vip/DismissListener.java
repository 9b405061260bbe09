/*
 * Passes each dismissal of the held dialog to dispatchDismiss, which sends the promotion's close
 * reports, but only once a promotion has loaded.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final DownloadGuideBuyDialog dialog;

    public DismissListener(DownloadGuideBuyDialog target) {
        dialog = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DownloadGuideBuyDialog.dispatchDismiss(dialog);
    }
}
