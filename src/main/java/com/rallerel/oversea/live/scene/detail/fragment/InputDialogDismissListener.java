/*
 * When the dialog closes, copies its text back into the fragment's inline input layout, the
 * reverse of the copy made when BarrageInputClickListener opens it.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.content.DialogInterface;

public class InputDialogDismissListener implements DialogInterface.OnDismissListener {

    public final LiveHotChatFragment fragment;

    public InputDialogDismissListener(LiveHotChatFragment liveHotChatFragment) {
        fragment = liveHotChatFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.inputDialog != null) {
            String text = fragment.inputDialog.getInputText();
            // A null text or a missing layout leaves the inline input unchanged.
            if (fragment.inputLayout != null && text != null) {
                fragment.inputLayout.setInputText(text);
            }
        }
    }
}
