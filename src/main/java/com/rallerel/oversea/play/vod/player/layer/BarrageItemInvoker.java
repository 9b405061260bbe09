/*
 * Sends three stored slots to BarrageLayer.itemBody: the BarrageLayer, an
 * MgtvDanmakusEntity.ItemInfo and the JoinPoint. The call yields no value, so invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageItemInvoker extends JoinPointInvoker {
    public BarrageItemInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.itemBody((BarrageLayer) this.args[0], (MgtvDanmakusEntity.ItemInfo) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
