package com.rallerel.oversea.immersive.view;

import android.view.View;

public class ImmersiveVideoView$CloseClickListener implements View.OnClickListener {

    public final ImmersiveVideoView view;

    @Override
    public void onClick(View view1) {
        // Same as the back button: the close click also goes through onBackPressed.
        view.onBackPressed();
    }
    public ImmersiveVideoView$CloseClickListener(ImmersiveVideoView view) {
        this.view = view;
    }

}
