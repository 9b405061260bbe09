/*
 * Handles a click by only dismissing the activity's vipDownloadDialog, leaving playback and the
 * page as they are.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;

class ImmersivePlayActivity$18 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$18(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        DialogUtils.dismiss(this.this$0.vipDownloadDialog);
    }
}
