/*
 * AspectJ closure built by PlaySyncDefinitionTorrent.switchNormalDefinition with {this,
 * joinPoint}; run reads those two slots and calls applySwitchDefinition, so the try-catch aspect
 * executes the switch body.
 */
package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaySyncDefinitionInvoker extends AroundClosure {
    public PlaySyncDefinitionInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlaySyncDefinitionTorrent o = (PlaySyncDefinitionTorrent) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        PlaySyncDefinitionTorrent.applySwitchDefinition(o,joinPoint);
        return null;
    }
}
