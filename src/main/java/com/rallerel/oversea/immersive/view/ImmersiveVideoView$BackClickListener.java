/*
 * Click handler that sends a click on whatever view it is attached to on to the video view's
 * onBackPressed.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

public class ImmersiveVideoView$BackClickListener implements View.OnClickListener {

    public final ImmersiveVideoView view;

    @Override
    public void onClick(View view1) {
        // The clicked view argument is not read.
        view.onBackPressed();
    }
    public ImmersiveVideoView$BackClickListener(ImmersiveVideoView view) {
        this.view = view;
    }

}
