package com.rallerel.player.control;

import com.rallerel.player.bean.PlayerSourceRouterEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideDefinitionView}: runs its body,
 * {@code animateHideDefinitionView}, with the state the woven method packs, in order: the
 * ControlLayer, source, portrait, the join point.
 */
public class HideDefinitionClosure extends AroundClosure {
    public HideDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.animateHideDefinitionView((ControlLayer) st[0], (PlayerSourceRouterEntity) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
