/*
 * Calls PrivacyPolicyLogic.showPrivacyConfirmDialog with the logic instance, a flag and the
 * JoinPoint, read from state slots 0, 1 and 2.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;
import aspectruntime.BoxingUtils;

public class PrivacyPolicyInitClosure extends AdviceBase {

    public PrivacyPolicyInitClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        PrivacyPolicyLogic privacyPolicyLogic = (PrivacyPolicyLogic) this.state[0];
        // Slot 1 holds the flag as an object, so BoxingUtils.toBoolean turns it back into a
        // primitive boolean.
        boolean showPrivacy = BoxingUtils.toBoolean(this.state[1]);
        PrivacyPolicyLogic.showPrivacyConfirmDialog(privacyPolicyLogic, showPrivacy, (JoinPoint) this.state[2]);
        return null;
    }

}
