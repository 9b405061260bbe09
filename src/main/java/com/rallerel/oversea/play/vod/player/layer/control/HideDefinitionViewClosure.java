package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideDefinitionView}: runs its body, {@code hideDefinitionView}, with the state the woven
 * method packs, in order: the ControlLayer, the router entity, a flag, a flag, the join point.
 */
public class HideDefinitionViewClosure extends JoinPointInvoker {
    public HideDefinitionViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideDefinitionView((ControlLayer) st[0], (PlayAuthRouterEntity) st[1], Conversions.booleanValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
