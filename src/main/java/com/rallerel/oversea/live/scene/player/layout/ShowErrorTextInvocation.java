package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveErrorLayout.showText}: runs its body, {@code doShowText}, with the
 * state the woven method packs, in order: the LiveErrorLayout, str, the join point.
 */
public class ShowErrorTextInvocation extends JoinPointInvoker {
    public ShowErrorTextInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        LiveErrorLayout.doShowText((LiveErrorLayout) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
