/*
 * Hides the layer's web fragment through AdLayer.dispatchHideFragment, and does nothing when the
 * fragment is null or not added.
 */
package com.rallerel.oversea.play.vod.player.layer;

public class HideFragmentRunnable implements Runnable {
    private AdLayer layer;

    public HideFragmentRunnable(AdLayer l){
        layer = l;
    }

    @Override
    public void run() {
        if (layer.webFragment != null && layer.webFragment.isAdded()) {
            AdLayer.dispatchHideFragment(layer, layer.webFragment);
        }
    }
}
