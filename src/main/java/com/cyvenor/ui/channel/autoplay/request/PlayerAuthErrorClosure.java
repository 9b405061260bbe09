/*
 * Adapts a failure callback into an AspectJ around-closure whose run passes the seven state slots,
 * in order, to InnerPlayerAuthRequest.handlePlayUrlFailed and returns null.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayAuthResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerAuthErrorClosure extends AroundClosure {
    public PlayerAuthErrorClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 hold boxed ints, unboxed with Conversions.intValue; the args passed to run
        // are ignored and everything comes from state.
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handlePlayUrlFailed((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], (Throwable) state[4], (PlayAuthResult) state[5], (JoinPoint) state[6]);
        return null;
    }
}
