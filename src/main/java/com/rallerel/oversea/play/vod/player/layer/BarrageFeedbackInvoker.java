/*
 * Passes four stored slots to BarrageLayer.feedbackBody in this order: BarrageLayer,
 * MgtvDanmakusEntity.ItemInfo, BarrageFeedbackDialog, then JoinPoint.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

public class BarrageFeedbackInvoker extends JoinPointInvoker {
    public BarrageFeedbackInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        // Each cast runs left to right before feedbackBody starts, so a mismatched slot stops the
        // call early. A null slot passes its cast unchanged.
        BarrageLayer.feedbackBody((BarrageLayer) this.args[0], (MgtvDanmakusEntity.ItemInfo) this.args[1], (BarrageFeedbackDialog) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
