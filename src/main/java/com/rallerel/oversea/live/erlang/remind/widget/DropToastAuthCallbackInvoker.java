/*
 * Replays a captured resolveAuthInfo call with the toast, its auth info, the user definition and
 * the join point. run returns that method's result directly, and the args parameter is ignored.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

// Closure that runs the original method body with the captured arguments.
public class DropToastAuthCallbackInvoker extends aop.JoinPointInvoker {
    public DropToastAuthCallbackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ErlangLiveDropToast.resolveAuthInfo((ErlangLiveDropToast) this.state[0], (ErlangLiveSourceEntity.AuthInfo) this.state[1], (ErlangLiveDropToast.UserDef) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
    }
}
