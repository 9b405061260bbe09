/*
 * Forwards the stored BarrageLayer and JoinPoint to BarrageLayer.refreshBody. It ignores invoke's
 * own parameter and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageRefreshInvoker extends JoinPointInvoker {
    public BarrageRefreshInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.refreshBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
