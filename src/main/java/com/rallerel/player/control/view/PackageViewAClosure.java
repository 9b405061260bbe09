/*
 * Closure that replays PackageView.initViewsBody for the captured view and join point, and returns
 * null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class PackageViewAClosure extends org.aspectj.runtime.internal.AroundClosure {

    public PackageViewAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be a PackageView and state[1] the join point.
        PackageView.initViewsBody((PackageView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
