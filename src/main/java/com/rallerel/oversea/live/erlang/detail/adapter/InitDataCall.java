/*
 * Replays ErlangDetailTabProvider.applyInitData with the provider, Context, List and JoinPoint
 * stored in state slots 0 to 3, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;

public class InitDataCall extends AdviceBase {
    public InitDataCall(Object[] locals) {
        super(locals);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ErlangDetailTabProvider.applyInitData((ErlangDetailTabProvider) this.state[0], (Context) this.state[1], (List) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
