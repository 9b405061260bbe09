/*
 * When the web page asks to close its entrance, runs the base handling and then dismisses the
 * layer's half-screen web fragment.
 */
package com.cyvenor.ui.ad;

import com.rallerel.imgo.h5.callback.H5Callback2;

/* compiled from: AdLayer */
class AdLayer$14 extends H5Callback2 {
    final /* synthetic */ AdLayer layer;

    AdLayer$14(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void closeEntrance() {
        super.closeEntrance();
        this.layer.halfWebFragment.dismiss();
    }
}
