/*
 * Handles a click by doing one thing only: dismissing the activity's vipDownloadDialog, a field
 * shared with the other VIP dialog handlers.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;

class ImmersivePlayActivity$16 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$16(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        DialogUtils.dismiss(this.this$0.vipDownloadDialog);
    }
}
