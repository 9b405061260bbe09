/*
 * Closure that replays PackageView.initFilmAdapterBody for the captured view and its join point;
 * run returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class PackageViewBClosure extends org.aspectj.runtime.internal.AroundClosure {

    public PackageViewBClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PackageView.initFilmAdapterBody((PackageView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
