/*
 * Unpacks three stored slots (AdLayer, AdsListener.AdsEventType, JoinPoint) and forwards them to
 * AdLayer.eventBody. It returns null, because the event handler's result is not passed back.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.teltenix.ads.api.AdsListener;
import org.aspectj.lang.JoinPoint;

public class AdLayerEventInvoker extends JoinPointInvoker {
    public AdLayerEventInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        AdLayer.eventBody((AdLayer) this.args[0], (AdsListener.AdsEventType) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
