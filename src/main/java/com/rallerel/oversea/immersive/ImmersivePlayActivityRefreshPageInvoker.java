package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * refreshPage always yields null here. The array read is this.state, not the args parameter.
 */
public class ImmersivePlayActivityRefreshPageInvoker extends AroundClosure {
    public ImmersivePlayActivityRefreshPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity.refreshPage((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
