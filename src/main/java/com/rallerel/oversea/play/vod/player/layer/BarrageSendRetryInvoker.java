/*
 * Passes the stored BarrageLayer$8, PostBarrageEntity and JoinPoint to
 * BarrageLayer$8.sendRetryBody. Any Throwable it raises propagates; otherwise invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageSendRetryInvoker extends JoinPointInvoker {
    public BarrageSendRetryInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer$8.sendRetryBody((BarrageLayer$8) this.args[0], (PostBarrageEntity) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
