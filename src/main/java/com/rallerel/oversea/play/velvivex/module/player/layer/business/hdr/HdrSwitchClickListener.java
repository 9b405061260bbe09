/*
 * Handles the intro's action button when the source can play HDR: it hides the intro, then asks
 * the listener to switch to HDR, and does nothing without a listener.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.view.View;

public class HdrSwitchClickListener implements View.OnClickListener {
    private final NBHDRIntroduceView view;

    public HdrSwitchClickListener(NBHDRIntroduceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (NBHDRIntroduceView.getListener(view) != null) {
            NBHDRIntroduceView.getListener(view).hideHdrIntroduceView();
            NBHDRIntroduceView.getListener(view).msgChangeToHDR();
        }
    }
}
