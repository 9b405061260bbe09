package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onReport}: runs its body,
 * {@code onReport_agroundBody3}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, dataBean, the join point.
 */
public class BarrageLayer$11$ReportClosure extends JoinPointInvoker {
    public BarrageLayer$11$ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onReport_agroundBody3((BarrageLayerFeedbackListener) st[0], (AvatarEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
