/*
 * A click toggles play/pause on its panel, then the inherited handler re-arms that panel's timers.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

public class LockScreenClickListener extends ImmersivePlayerControlPanel.ControlClickListener {
    public final ImmersivePlayerControlPanel panel;

    public LockScreenClickListener(ImmersivePlayerControlPanel panel) {
        // The qualified super call supplies the enclosing panel that the inner base class needs.
        panel.super();
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ImmersivePlayerControlPanel.callDoPausePlay(panel);
        super.onClick(v);
    }
}
