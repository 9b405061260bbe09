/*
 * Click handler for the dialog's content area that does nothing, so taps there never close the
 * dialog.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;

    public ContentClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // no-op
    }
}
