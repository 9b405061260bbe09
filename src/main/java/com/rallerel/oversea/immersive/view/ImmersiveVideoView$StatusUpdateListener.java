/*
 * Status-update callback for an ImmersiveVideoView whose onUpdateStatus body is empty, so status
 * updates trigger no work here.
 */
package com.rallerel.oversea.immersive.view;

import player3.MgtvPlayer;

public class ImmersiveVideoView$StatusUpdateListener implements MgtvPlayer.UpdateStatusListener {

    public final ImmersiveVideoView view;

    @Override
    public void onUpdateStatus() {
    }
    public ImmersiveVideoView$StatusUpdateListener(ImmersiveVideoView view) {
        this.view = view;
    }

}
