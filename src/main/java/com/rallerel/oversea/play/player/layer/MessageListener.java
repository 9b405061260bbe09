/*
 * Bus listener that forwards String events to the layer's mobile-data display; objects of any
 * other type are ignored.
 */
package com.rallerel.oversea.play.player.layer;

import common.messaging.bus.observer.AdViewProvider;

public class MessageListener implements AdViewProvider {
    public final RemindLayer layer;

    public MessageListener(RemindLayer layerin) {
        layer = layerin;
    }

    @Override
    public void onEvent(Object obj) {
        if (obj instanceof String) {
            RemindLayer.showMobileData(layer, (String) obj, 2);
        }
    }
}
