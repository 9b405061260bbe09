/*
 * Around-closure that the try-catch aspect runs: run() unpacks the provider and join point from
 * its state array and passes them to MainTabItemDataProvider.readJumpArguments.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExtraJumpInvoker extends AroundClosure {

    public ExtraJumpInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainTabItemDataProvider.readJumpArguments(
                (MainTabItemDataProvider) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
