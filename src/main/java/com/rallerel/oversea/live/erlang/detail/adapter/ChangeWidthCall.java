/*
 * Forwards a deferred width-mode change to ErlangDetailTabProvider.applyWidthMode, taking the
 * provider, an int and a JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;
import runtime.BoxingUtils;

public class ChangeWidthCall extends AdviceBase {
    public ChangeWidthCall(Object[] locals) {
        super(locals);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is ignored, and slot 1 holds a boxed int that unboxInt turns back into a
        // primitive.
        ErlangDetailTabProvider.applyWidthMode((ErlangDetailTabProvider) this.state[0], BoxingUtils.unboxInt(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
