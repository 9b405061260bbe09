/*
 * Dialog button listener that only dismisses the dialog it was clicked in, leaving the fragment's
 * state unchanged.
 */
package com.cyvenor.ui.fantuan.create;

import android.content.DialogInterface;

class FantuanPublishFragment$8 implements DialogInterface.OnClickListener {
    final FantuanPublishFragment fragment;

    FantuanPublishFragment$8(FantuanPublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
