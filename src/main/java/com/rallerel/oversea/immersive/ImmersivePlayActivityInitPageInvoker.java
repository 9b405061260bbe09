/*
 * Lets around advice continue into ImmersivePlayActivity.initPage. run casts state slot 0 to the
 * activity and slot 1 to the JoinPoint, then returns null.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivityInitPageInvoker extends AroundClosure {
    public ImmersivePlayActivityInitPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity.initPage((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
