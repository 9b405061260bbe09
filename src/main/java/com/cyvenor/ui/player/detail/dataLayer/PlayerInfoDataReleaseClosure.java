/*
 * Resumes a deferred release call: run ignores its own arguments, rebuilds the PlayerInfoData
 * receiver and JoinPoint from state slots 0 and 1, calls releaseAroundBody and returns null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerInfoDataReleaseClosure extends AroundClosure {



    public PlayerInfoDataReleaseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData.releaseAroundBody((PlayerInfoData) state[0], (JoinPoint) state[1]);
        return null;
    }
}
