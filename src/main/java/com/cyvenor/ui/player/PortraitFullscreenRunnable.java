/*
 * Runnable that, when run, asks the fragment to switch a portrait video to full screen; it holds
 * no other state.
 */
package com.cyvenor.ui.player;

/**
 * 竖版视频切全屏的runnable
 */

class PortraitFullscreenRunnable implements Runnable {

    final PlayerFragment fragment;

    PortraitFullscreenRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //竖版视频切全屏
        fragment.portraitVideoFullscreen();
    }
}
