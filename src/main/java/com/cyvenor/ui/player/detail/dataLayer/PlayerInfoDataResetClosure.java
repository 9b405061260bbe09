/*
 * Resumes a deferred reset call: run ignores its own arguments, rebuilds the PlayerInfoData
 * receiver and JoinPoint from state slots 0 and 1, calls resetAroundBody and returns null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerInfoDataResetClosure extends AroundClosure {



    public PlayerInfoDataResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData.resetAroundBody((PlayerInfoData) state[0], (JoinPoint) state[1]);
        return null;
    }
}
