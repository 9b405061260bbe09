/*
 * Replays a captured call to SuperPlayerView.checkPreviewTimeInternal for the view in slot 0,
 * passing the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewCheckPreviewTimeInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewCheckPreviewTimeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperPlayerView.checkPreviewTimeInternal((SuperPlayerView) args[0], (JoinPoint) args[1]);
        return null;
    }
}
