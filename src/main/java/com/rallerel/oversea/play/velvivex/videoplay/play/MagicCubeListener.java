/*
 * Forwards callbacks from the dual-screen magic cube helper to the VideoPlayFragment it was built
 * with. A mode change either quits cube mode (isExit true) or runs the fragment's back-press
 * handling (false). A refresh posts MSG_CUBE_EXIT_FULL_SCREEN to the type_layer_control target. An
 * exit toggles the cube between its landscape and portrait states.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

public class MagicCubeListener implements NBDualScreenMagicCubeHelper.CubeListener {
    public final VideoPlayFragment fragment;

    @Override
    public void onCubeModeChanged(boolean isExit) {
        if (isExit) {
            VideoPlayFragment.exitMagicCubeFullScreen(this.fragment);
        } else {
            this.fragment.handleBackPressed();
        }
    }

    @Override
    public void onCubeRefresh() {
        VideoPlayFragment.getMessageCenter(this.fragment).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_CUBE_EXIT_FULL_SCREEN")
                .setTarget("type_layer_control")
                .build());
    }


    @Override
    public void onCubeExit() {
        this.fragment.changeScreenForCube();
    }

    public MagicCubeListener(VideoPlayFragment videoPlayFragment) {
        this.fragment = videoPlayFragment;
    }
}
