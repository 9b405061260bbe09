/*
 * Calls BarrageLayer$8.sendBody with the BarrageLayer$8 in slot 0, the PostBarrageEntity in slot 1
 * and the JoinPoint in slot 2. It returns null afterwards.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageSendInvoker extends JoinPointInvoker {
    public BarrageSendInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer$8.sendBody((BarrageLayer$8) this.args[0], (PostBarrageEntity) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
