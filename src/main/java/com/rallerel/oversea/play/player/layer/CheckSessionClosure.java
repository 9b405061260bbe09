package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BaseLayer.checkSessionAvailable}: runs its body,
 * {@code checkSessionAvailable_aroundBody0}, with the state the woven method packs, in order: the
 * BaseLayer, resultData, the join point.
 */
public class CheckSessionClosure extends AroundClosure {
    public CheckSessionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseLayer.checkSessionAvailable_aroundBody0((BaseLayer) st[0], (PlayAuthEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
