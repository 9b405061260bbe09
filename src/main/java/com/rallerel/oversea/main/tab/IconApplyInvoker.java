/*
 * Around-closure whose run() hands the stored MainTabItemDataProvider$2 and its join point to
 * applyIconIfAlive, so that body executes inside the aspect.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconApplyInvoker extends AroundClosure {
    public IconApplyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainTabItemDataProvider$2.applyIconIfAlive(
                (MainTabItemDataProvider$2) state[0],
                (JoinPoint) state[1]);
        // Returns null because the wrapped body is void.
        return null;
    }
}
