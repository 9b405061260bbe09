/*
 * Replays a captured call to SuperPlayerView.onInnerCompletionInternal, unpacking the view, two
 * int values and the AspectJ JoinPoint by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewInnerCompletionInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewInnerCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Slots 1 and 2 are converted to primitive ints; null is returned afterwards.
        SuperPlayerView.onInnerCompletionInternal((SuperPlayerView) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
