/*
 * Calls PrivacyPolicyLogic.startPrivacyFlow with the instance from state slot 0 and the JoinPoint
 * from slot 1, and lets any Throwable propagate.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class PrivacyPolicyVerifyClosure extends AdviceBase {

    public PrivacyPolicyVerifyClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        PrivacyPolicyLogic privacyPolicyLogic = (PrivacyPolicyLogic) this.state[0];
        PrivacyPolicyLogic.startPrivacyFlow(privacyPolicyLogic, (JoinPoint) this.state[1]);
        return null;
    }

}
