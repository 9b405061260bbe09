/*
 * invoke returns stringBody's own result rather than null, for the fragment, String and JoinPoint
 * in state slots 0 to 2.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class LiveH5StringInvoker extends AdviceBase {
    public LiveH5StringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        return ErlangLiveH5Fragment.stringBody((ErlangLiveH5Fragment) args2[0], (String) args2[1], (JoinPoint) args2[2]);
    }
}
