/*
 * Calls PrivacyPolicyLogic.showPrivacyDialogStatic with the logic instance from state[0], state[1]
 * turned into a boolean by ArgConverter, and the JoinPoint from state[2]; run returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

public class PrivacyPolicyLogicDialogInvocation extends JoinPointInvoker {

    public PrivacyPolicyLogicDialogInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyPolicyLogic.showPrivacyDialogStatic((PrivacyPolicyLogic) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
