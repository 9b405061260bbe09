package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveDefinitionLayout.onClick}: runs its body, {@code doOnClick}, with
 * the state the woven method packs, in order: the LiveDefinitionLayout, v, the join point.
 */
public class DefinitionClickInvocation extends JoinPointInvoker {
    public DefinitionClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        LiveDefinitionLayout.doOnClick((LiveDefinitionLayout) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
