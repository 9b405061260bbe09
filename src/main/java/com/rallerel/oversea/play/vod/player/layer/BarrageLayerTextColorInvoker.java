/*
 * Passes the BarrageLayer, a MgtvDanmakusEntity.ItemInfo and an android.widget.TextView from state
 * indexes 0 to 2, plus the JoinPoint at index 3, to BarrageLayer.bindTextColor, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.widget.TextView;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerTextColorInvoker extends JoinPointInvoker {

    public BarrageLayerTextColorInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state array needs at least four entries, in this order.
        BarrageLayer.bindTextColor((BarrageLayer)this.state[0], (MgtvDanmakusEntity.ItemInfo)this.state[1], (android.widget.TextView)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }

}
