/*
 * Resumes a deferred value lookup: run reads the receiver, a String key and the JoinPoint from
 * state slots 0 to 2, calls valueAroundBody and returns its result passed through Conversions.a.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerInfoDataValueClosure extends AroundClosure {



    public PlayerInfoDataValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayerInfoData.valueAroundBody((PlayerInfoData) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
