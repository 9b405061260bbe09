/*
 * Resumes a deferred query call: run reads the PlayerInfoData receiver and JoinPoint from state
 * slots 0 and 1, calls queryAroundBody and returns that result after passing it through
 * Conversions.a.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerInfoDataQueryClosure extends AroundClosure {

    public PlayerInfoDataQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayerInfoData.queryAroundBody((PlayerInfoData) state[0], (JoinPoint) state[1]));
    }
}
