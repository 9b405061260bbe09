/*
 * Close-button handler installed by HDRIntroduceView.updateSource that only asks the host's
 * control layer to hide the intro, passing the host's hideOnAction flag.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final HDRIntroduceView view;

    public CloseClickListener(HDRIntroduceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        HDRIntroduceView.getControlLayer(view).hideHDRIntroduceView(view.hideOnAction);
    }
}
