package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveDefinitionLayout.attachDefinition}: runs its body,
 * {@code doAttachDefinition}, with the state the woven method packs, in order: the
 * LiveDefinitionLayout, entity, the join point.
 */
public class AttachDefinitionInvocation extends JoinPointInvoker {
    public AttachDefinitionInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        LiveDefinitionLayout.doAttachDefinition((LiveDefinitionLayout) st[0], (LiveSourceEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
