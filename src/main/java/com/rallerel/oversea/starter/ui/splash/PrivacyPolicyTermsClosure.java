/*
 * Calls PrivacyPolicyLogic.showPrivacyTipView with the logic instance from state slot 0, a flag
 * from slot 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;
import aspectruntime.BoxingUtils;

public class PrivacyPolicyTermsClosure extends AdviceBase {

    public PrivacyPolicyTermsClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        PrivacyPolicyLogic privacyPolicyLogic = (PrivacyPolicyLogic) this.state[0];
        // The flag arrives as an object and is unboxed here; any Throwable from the target
        // propagates out of run.
        boolean boolValue = BoxingUtils.toBoolean(this.state[1]);
        PrivacyPolicyLogic.showPrivacyTipView(privacyPolicyLogic, boolValue, (JoinPoint) this.state[2]);
        return null;
    }

}
