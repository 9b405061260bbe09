/*
 * Toggles play and pause on the panel for a click, then runs the inherited click handling.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

public class PlayPauseClickListener extends ImmersivePlayerControlPanel.ControlClickListener {

    public final ImmersivePlayerControlPanel panel;

    public PlayPauseClickListener(ImmersivePlayerControlPanel panel) {
        // The inner superclass needs an enclosing panel instance, passed as its outer instance
        // here.
        panel.super();
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ImmersivePlayerControlPanel.triggerPausePlay(panel);
        super.onClick(v);
    }
}
