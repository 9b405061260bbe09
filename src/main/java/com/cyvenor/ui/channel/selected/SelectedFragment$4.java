/*
 * Listens for the left channel image load. On failure it hides the image view with View.GONE (8);
 * on success it does nothing.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.imagelib.callback.ImageStateListener;

class SelectedFragment$4 implements ImageStateListener {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$4(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvenor.imagelib.callback.ImageStateListener
    public void onSuccess() {
    }

    @Override // com.cyvenor.imagelib.callback.ImageStateListener
    public void onError() {
        DialogUtils.setViewVisibility(this.fragment.ivChannelLeft, 8);
    }
}
