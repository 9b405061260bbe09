package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$6.success}: runs its body, {@code success_aroundBody2},
 * with the state the woven method packs, in order: the BarrageLayer$6, resultData, the join point.
 */
public class BarrageLayerApiConfigSuccessClosure extends AroundClosure {
    public BarrageLayerApiConfigSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.success_aroundBody2((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
