/*
 * Forwards the BarrageLayer, a MgtvDanmakusEntity.ItemInfo and the JoinPoint from state slots 0, 1
 * and 2 to BarrageLayer.reportBarrageWithLogin, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerReportBarrageInvoker extends JoinPointInvoker {

    public BarrageLayerReportBarrageInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold these three entries in this order, or one of the casts fails.
        BarrageLayer.reportBarrageWithLogin((BarrageLayer)this.state[0], (MgtvDanmakusEntity.ItemInfo)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
