/*
 * Click handler that only dismisses the activity's VIP dialog via ActivityUtils, the same action
 * as ControlClickListener; it does not restart playback itself.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

import ads.click.ActivityUtils;

public class ImmersivePlayActivity$ReplayClickListener implements View.OnClickListener {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$ReplayClickListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.dismissDialog(ImmersivePlayActivity.getVipDialog(activity));
    }
}
