/*
 * Forwards a deferred selection update to ErlangDetailTabProvider.updateSelection, using the
 * provider, an unboxed int and the JoinPoint from state.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;
import runtime.BoxingUtils;

public class RefreshViewCall extends AdviceBase {
    public RefreshViewCall(Object[] locals) {
        super(locals);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is ignored, and every input comes from state.
        ErlangDetailTabProvider.updateSelection((ErlangDetailTabProvider) this.state[0], BoxingUtils.unboxInt(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
