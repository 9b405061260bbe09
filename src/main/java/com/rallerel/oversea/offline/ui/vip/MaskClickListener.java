/*
 * Forwards each click to dispatchClose, so tapping the dialog's mask view dismisses it just like
 * the close icon.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.view.View;

public class MaskClickListener implements View.OnClickListener {
    public final DownloadGuideBuyDialog dialog;

    public MaskClickListener(DownloadGuideBuyDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {
        DownloadGuideBuyDialog.dispatchClose(dialog);
    }
}
