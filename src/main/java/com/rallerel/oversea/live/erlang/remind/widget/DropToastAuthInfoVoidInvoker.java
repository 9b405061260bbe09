package com.rallerel.oversea.live.erlang.remind.widget;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

// Closure that runs the original method body with the captured arguments.
public class DropToastAuthInfoVoidInvoker extends aop.JoinPointInvoker {
    public DropToastAuthInfoVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // No toast instance is captured here. Slot 0 is the auth info itself and slot 1 the join
        // point.
        ErlangLiveDropToast.handleAuthInfo((ErlangLiveSourceEntity.AuthInfo) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
