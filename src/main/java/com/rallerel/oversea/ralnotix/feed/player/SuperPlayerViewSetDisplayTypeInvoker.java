/*
 * Replays a captured call to SuperPlayerView.setDisplayTypeInternal, unpacking the view, an int, a
 * boolean and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewSetDisplayTypeInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewSetDisplayTypeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The int and boolean slots arrive as Objects and are converted through ArgConverter.
        SuperPlayerView.setDisplayTypeInternal((SuperPlayerView) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
