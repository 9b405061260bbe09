/*
 * Handles a click by opening the playlist share dialog, unless the app is in teen mode, in which
 * case it shows the teen_mode_unavailable toast.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtils;

class ImmersivePlayActivity$15 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$15(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        // Teen mode is checked on every click, so a mode change applies without rebuilding the
        // listener.
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.show(AppContext.getInstance().getResources().getString(R.string.teen_mode_unavailable));
            return;
        }
        this.this$0.showPlaylistShareDialog();
    }
}
