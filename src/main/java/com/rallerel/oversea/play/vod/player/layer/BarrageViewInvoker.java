/*
 * Passes four stored slots to BarrageLayer.viewBody: the BarrageLayer, an
 * MgtvDanmakusEntity.ItemInfo, an Android View and the JoinPoint. The casts are evaluated in that
 * order before the call, and invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageViewInvoker extends JoinPointInvoker {
    public BarrageViewInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer.viewBody((BarrageLayer) this.args[0], (MgtvDanmakusEntity.ItemInfo) this.args[1], (View) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
