/*
 * Calls SplashAdLogic.jumpFromAd with the logic from state[0], the CustomCalleLiaBean from
 * state[1] and the JoinPoint from state[2]; run ignores its own argument array.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashAdLogicJumpFromAdInvocation extends JoinPointInvoker {

    public SplashAdLogicJumpFromAdInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashAdLogic.jumpFromAd((SplashAdLogic) state[0], (CustomCalleLiaBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
