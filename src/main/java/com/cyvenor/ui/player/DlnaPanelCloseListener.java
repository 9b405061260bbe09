/*
 * Delegates to the owning PlayerFragment to hide the horizontal DLNA panel when the panel reports
 * that it has been closed.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.touping.panel.OnPanelCloseListener;

/**
 * 推屏面板（横屏）关闭的接口
 */

class DlnaPanelCloseListener implements OnPanelCloseListener {

    final PlayerFragment fragment;

    DlnaPanelCloseListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelClosed() {
        fragment.hideDLNAHorizontalPanelFragment();
    }
}
