/*
 * Calls BarrageLayer$1.checkBody with the stored BarrageLayer$1, the Danmakus from slot 1 and the
 * JoinPoint. It returns that result wrapped by ArgConverter.fromBoolean, so it fits invoke's
 * Object return type.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import danmaku.Danmakus;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerCheckInvoker extends JoinPointInvoker {
    public BarrageLayerCheckInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        Danmakus danmakus = (Danmakus) this.args[1];
        return ArgConverter.fromBoolean(BarrageLayer$1.checkBody((BarrageLayer$1) this.args[0], danmakus, (JoinPoint) this.args[2]));
    }
}
