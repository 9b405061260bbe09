/*
 * AspectJ around closure that calls SuperVideoTask.preloadImageUrl with the task, a String and the
 * join point taken from state, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperVideoTask.preloadImageUrl
 */
public class PreloadImageUrlInvoker extends AroundClosure {

    public PreloadImageUrlInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        SuperVideoTask.preloadImageUrl((SuperVideoTask) v[0], (String) v[1], (JoinPoint) v[2]);
        return null;
    }
}
