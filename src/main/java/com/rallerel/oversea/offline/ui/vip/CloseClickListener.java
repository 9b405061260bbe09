/*
 * Forwards a click to the static dispatchClose bridge, which dismisses the held dialog; the dialog
 * attaches it to its close icon.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final DownloadGuideBuyDialog dialog;

    public CloseClickListener(DownloadGuideBuyDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {
        DownloadGuideBuyDialog.dispatchClose(dialog);
    }
}
