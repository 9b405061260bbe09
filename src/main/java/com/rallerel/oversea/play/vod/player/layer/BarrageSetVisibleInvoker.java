/*
 * Calls BarrageLayer.setVisibleBody with the stored BarrageLayer, a flag obtained from slot 1
 * through ArgConverter.toBoolean, and the JoinPoint from slot 2. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageSetVisibleInvoker extends JoinPointInvoker {
    public BarrageSetVisibleInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer.setVisibleBody((BarrageLayer) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
