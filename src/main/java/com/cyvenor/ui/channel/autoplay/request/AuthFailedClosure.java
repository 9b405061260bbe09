/*
 * Passes the state array packed by onAuthFailed to handleAuthFailed in the same slot order:
 * instance, the two boxed int codes, message, throwable, request info and join point. run ignores
 * its argument and returns null.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayerSourceInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of onAuthFailed for the try-catch aspect.
 */
public class AuthFailedClosure extends AroundClosure {
    public AuthFailedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 were boxed by Conversions.intObject and are unboxed here.
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handleAuthFailed((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], (Throwable) state[4],
                (PlayerSourceInfo) state[5], (JoinPoint) state[6]);
        return null;
    }
}
