/*
 * Runnable that calls the fragment's portraitVideoFullscreen when it runs.
 */
package com.cyvenor.ui.player;

class PlayerFragment$5 implements Runnable {
    final PlayerFragment fragment;

    PlayerFragment$5(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.portraitVideoFullscreen();
    }
}
