/*
 * Click handler whose only action is dismissing the activity's VIP dialog through ActivityUtils;
 * ReplayClickListener does exactly the same.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

import ads.click.ActivityUtils;

public class ImmersivePlayActivity$ControlClickListener implements View.OnClickListener {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$ControlClickListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.dismissDialog(ImmersivePlayActivity.getVipDialog(activity));
    }
}
