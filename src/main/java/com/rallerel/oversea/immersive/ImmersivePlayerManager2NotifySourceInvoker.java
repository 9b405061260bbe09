package com.rallerel.oversea.immersive;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Five slots are read in fixed order: receiver, PlayAuthEntity, two values through Conversions, then
 * JoinPoint. Reordering breaks the casts.
 */
public class ImmersivePlayerManager2NotifySourceInvoker extends AroundClosure {
    public ImmersivePlayerManager2NotifySourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerViewCallback.notifySource((PlayerViewCallback) state[0], (PlayAuthEntity) state[1], Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
