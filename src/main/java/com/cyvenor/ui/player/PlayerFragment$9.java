/*
 * Stoppable hook that hides the fragment's horizontal DLNA panel, through
 * hideDLNAHorizontalPanelFragment, when stop is called.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.touping.control.Stoppable;

class PlayerFragment$9 implements Stoppable {
    final PlayerFragment fragment;

    PlayerFragment$9(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // com.rallerel.player.touping.control.Stoppable
    public void stop() {
        this.fragment.hideDLNAHorizontalPanelFragment();
    }
}
