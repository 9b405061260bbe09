package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$13.onReport}: runs its body,
 * {@code handleReport_aroundBody2}, with the state the woven method packs, in order: the
 * BarrageLayer$13, userInfo, the join point.
 */
public class BarrageLayerReportClosure extends AroundClosure {
    public BarrageLayerReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$13.handleReport_aroundBody2((BarrageLayer$13) st[0], (AvatarEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
