/*
 * Around closure for ImmersivePlayActivity.initData. The constructor keeps the array as state, and
 * run passes slots 0 and 1 on and returns null.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivityInitDataInvoker extends AroundClosure {
    public ImmersivePlayActivityInitDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity.initData((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
