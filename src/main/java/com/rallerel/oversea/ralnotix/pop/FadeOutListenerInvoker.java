package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code FadeOutListener.animationEnd}: runs its body, {@code animationEndBody},
 * with the state the woven method packs, in order: the FadeOutListener, the join point.
 */
public class FadeOutListenerInvoker extends JoinPointInvoker {
    public FadeOutListenerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        FadeOutListener.animationEndBody((FadeOutListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
