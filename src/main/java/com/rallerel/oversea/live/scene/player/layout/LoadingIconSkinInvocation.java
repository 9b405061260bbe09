/*
 * Around closure that reads {LiveLoadingLayout, JoinPoint} from its inherited state array and
 * forwards them to LiveLoadingLayout.applyLoadingIconSkin, ignoring the array passed to run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class LoadingIconSkinInvocation extends AroundClosure {
    public LoadingIconSkinInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        LiveLoadingLayout.applyLoadingIconSkin((LiveLoadingLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
