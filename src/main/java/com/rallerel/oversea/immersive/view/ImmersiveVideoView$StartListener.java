/*
 * Start callback for an ImmersiveVideoView whose onStart body is empty, so a start event triggers
 * no work here.
 */
package com.rallerel.oversea.immersive.view;

import player3.MgtvPlayer;

public class ImmersiveVideoView$StartListener implements MgtvPlayer.StartListener {

    public final ImmersiveVideoView view;

    @Override
    public void onStart() {
    }
    public ImmersiveVideoView$StartListener(ImmersiveVideoView view) {
        this.view = view;
    }

}
