package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.refreshDefinitionText}: runs its body,
 * {@code saveSelectedDefinition_aroundBody54}, with the state the woven method packs, in order:
 * the ControlLayer, playAuthRouterEntity, the join point.
 */
public class RefreshDefinitionTextClosure extends JoinPointInvoker {
    public RefreshDefinitionTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.saveSelectedDefinition_aroundBody54((ControlLayer) st[0], (PlayAuthRouterEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
