/*
 * Forwards the stored AdLayer and JoinPoint to AdLayer.stopBody and returns null. Any Throwable
 * raised by stopBody leaves invoke unchanged.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdLayerStopInvoker extends JoinPointInvoker {
    public AdLayerStopInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        AdLayer.stopBody((AdLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
