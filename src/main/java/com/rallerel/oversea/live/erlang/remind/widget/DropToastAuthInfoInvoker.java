/*
 * Replays a captured checkAuthInfo call and passes its result through ValueConversions.box so run
 * can return it as an Object.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

// Closure that runs the original method body with the captured arguments.
public class DropToastAuthInfoInvoker extends aop.JoinPointInvoker {
    public DropToastAuthInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are the toast, the auth info and the join point.
        return aop.ValueConversions.box(ErlangLiveDropToast.checkAuthInfo((ErlangLiveDropToast) this.state[0], (ErlangLiveSourceEntity.AuthInfo) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]));
    }
}
