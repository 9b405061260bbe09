/*
 * Runs ErlangDetailTabProvider.clearTabViews later, on the provider and JoinPoint held in state
 * slots 0 and 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;

public class ClearCall extends AdviceBase {
    public ClearCall(Object[] locals) {
        super(locals);
    }

    @Override
    public Object run(Object[] args){
        ErlangDetailTabProvider.clearTabViews((ErlangDetailTabProvider) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
