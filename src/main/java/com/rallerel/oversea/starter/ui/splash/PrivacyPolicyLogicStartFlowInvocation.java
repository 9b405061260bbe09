/*
 * Calls PrivacyPolicyLogic.startFlow with the logic from state[0] and the JoinPoint from state[1];
 * anything startFlow throws passes through run unchanged.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class PrivacyPolicyLogicStartFlowInvocation extends JoinPointInvoker {

    public PrivacyPolicyLogicStartFlowInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PrivacyPolicyLogic.startFlow((PrivacyPolicyLogic) state[0], (JoinPoint) state[1]);
        return null;
    }
}
