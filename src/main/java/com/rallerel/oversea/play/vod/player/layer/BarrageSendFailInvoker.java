/*
 * Forwards seven stored slots to BarrageLayer$8.sendFailBody: the BarrageLayer$8, a
 * PostBarrageEntity, two values converted by ArgConverter.toInt, a String, a Throwable and the
 * JoinPoint. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageSendFailInvoker extends JoinPointInvoker {
    public BarrageSendFailInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer$8.sendFailBody((BarrageLayer$8) this.args[0], (PostBarrageEntity) this.args[1], ArgConverter.toInt(this.args[2]), ArgConverter.toInt(this.args[3]), (String) this.args[4], (Throwable) this.args[5], (JoinPoint) this.args[6]);
        return null;
    }
}
