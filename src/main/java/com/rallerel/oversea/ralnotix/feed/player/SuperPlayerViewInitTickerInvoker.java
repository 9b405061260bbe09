/*
 * Replays a captured call to SuperPlayerView.initTickerInternal for the view in slot 0, passing
 * the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewInitTickerInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewInitTickerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperPlayerView.initTickerInternal((SuperPlayerView) args[0], (JoinPoint) args[1]);
        return null;
    }
}
