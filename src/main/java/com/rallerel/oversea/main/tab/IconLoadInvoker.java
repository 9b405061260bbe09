/*
 * Around-closure that runs MainTabItemDataProvider$1.generateStateIcon with the runnable and join
 * point from its state array, declaring Throwable because that body may throw.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconLoadInvoker extends AroundClosure {

    public IconLoadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainTabItemDataProvider$1.generateStateIcon(
                (MainTabItemDataProvider$1) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
