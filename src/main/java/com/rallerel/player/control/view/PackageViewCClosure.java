/*
 * Closure that replays PackageView.initPackageAdapterBody for the captured view and join point,
 * and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class PackageViewCClosure extends org.aspectj.runtime.internal.AroundClosure {

    public PackageViewCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PackageView.initPackageAdapterBody((PackageView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
