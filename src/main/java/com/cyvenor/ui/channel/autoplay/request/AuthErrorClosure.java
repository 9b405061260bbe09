/*
 * Unpacks the seven-slot state array packed by InnerPlayerAuthRequest.onAuthError and passes it to
 * handleAuthError. The two int codes are turned back from boxed values with Conversions.intValue.
 * run ignores its own argument and always returns null.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of onAuthError for the try-catch aspect.
 */
public class AuthErrorClosure extends AroundClosure {
    public AuthErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match the state array built in onAuthError, or the casts fail.
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handleAuthError((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3],
                (PlayerSourceEntity) state[4], (PlayerSourceInfo) state[5], (JoinPoint) state[6]);
        return null;
    }
}
