/*
 * On click, reads the fragment's inline input text and hands it to showInputDialog, so the dialog
 * starts with what was already typed.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.view.View;

public class BarrageInputClickListener implements View.OnClickListener {

    public final LiveHotChatFragment fragment;

    public BarrageInputClickListener(LiveHotChatFragment liveHotChatFragment) {
        fragment = liveHotChatFragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.inputLayout.getInputText();
        // Null text skips opening the dialog.
        if (text != null) {
            fragment.showInputDialog(text);
        }
    }
}
