/*
 * Calls PrivacyPolicyLogic.postSelfReport with the logic instance, an agreement flag, an
 * HttpCallBack and the JoinPoint, read from state slots 0 to 3.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;
import aspectruntime.BoxingUtils;

public class PrivacyPolicyRequestClosure extends AdviceBase {

    public PrivacyPolicyRequestClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        PrivacyPolicyLogic privacyPolicyLogic = (PrivacyPolicyLogic) this.state[0];
        // The flag in slot 1 is unboxed through BoxingUtils, and the callback in slot 2 is handed
        // to postSelfReport as is.
        boolean agreed = BoxingUtils.toBoolean(this.state[1]);
        HttpCallBack remoteCallback = (HttpCallBack) this.state[2];
        PrivacyPolicyLogic.postSelfReport(privacyPolicyLogic, agreed, remoteCallback, (JoinPoint) this.state[3]);
        return null;
    }

}
