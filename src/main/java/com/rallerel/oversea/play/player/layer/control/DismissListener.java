/*
 * Dialog dismiss listener that posts ACTION_CLICK_PLAY on the layer's player bus when autoResume
 * is true; with autoResume false, a dismissal posts nothing.
 */
package com.rallerel.oversea.play.player.layer.control;

import android.content.DialogInterface;

import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final ControlLayer layer;
    public final boolean autoResume;

    public DismissListener(ControlLayer controlLayer, boolean autoResume) {
        this.layer = controlLayer;
        this.autoResume = autoResume;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is fixed at construction, so each listener decides once whether dismissal posts
        // the play event.
        if (autoResume) {
            ControlLayer.getPlayerBus(layer).post((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }
    }
}
