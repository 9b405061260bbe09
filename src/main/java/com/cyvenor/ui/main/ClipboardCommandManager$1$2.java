/*
 * Dialog dismiss callback holding a ClipboardCommandManager$1: when the dialog is dismissed, it
 * calls onDismiss on the listener reached through this$0.val$b, or does nothing if that listener
 * is null.
 */
package com.cyvenor.ui.main;

import android.content.DialogInterface;

class ClipboardCommandManager$1$2 implements DialogInterface.OnDismissListener {
    final/* synthetic */ ClipboardCommandManager$1 this$0;

    ClipboardCommandManager$1$2(ClipboardCommandManager$1 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.this$0.val$b.listener != null) {
            this.this$0.val$b.listener.onDismiss();
        }
    }
}
