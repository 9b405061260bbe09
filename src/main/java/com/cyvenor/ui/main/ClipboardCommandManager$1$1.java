/*
 * Dialog show callback holding a ClipboardCommandManager$1: when the dialog shows, it calls onShow
 * on the listener reached through this$0.val$b, or does nothing if that listener is null.
 */
package com.cyvenor.ui.main;

import android.content.DialogInterface;

class ClipboardCommandManager$1$1 implements DialogInterface.OnShowListener {
    final/* synthetic */ ClipboardCommandManager$1 this$0;

    ClipboardCommandManager$1$1(ClipboardCommandManager$1 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.this$0.val$b.listener != null) {
            this.this$0.val$b.listener.onShow();
        }
    }
}
