package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleVideoPlayerViewCallback.onNotifyAiAdContainer}: runs its body,
 * {@code onNotifyAiAdContainerAdvice}, with the state the woven method packs, in order: the
 * MultipleVideoPlayerViewCallback, container, the join point.
 */
public class MultipleVideoLayer10BInvoker extends JoinPointInvoker {
    public MultipleVideoLayer10BInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleVideoPlayerViewCallback.onNotifyAiAdContainerAdvice((MultipleVideoPlayerViewCallback) st[0], (Object[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
