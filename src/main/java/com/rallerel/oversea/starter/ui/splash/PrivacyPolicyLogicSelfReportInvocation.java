/*
 * Calls PrivacyPolicyLogic.postSelfReport with state[0] as the logic, state[1] turned into a
 * boolean by ArgConverter, state[2] as the HttpCallBack and state[3] as the JoinPoint; run returns
 * null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.cyvenor.task.http.HttpCallBack;

public class PrivacyPolicyLogicSelfReportInvocation extends JoinPointInvoker {

    public PrivacyPolicyLogicSelfReportInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyPolicyLogic.postSelfReport((PrivacyPolicyLogic) state[0], ArgConverter.toBoolean(state[1]), (HttpCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
