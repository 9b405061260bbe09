/*
 * Replays a captured show call with the toast, auth info, an unboxed value, user definition,
 * callback and join point. The void result is reported as null.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

// Closure that runs the original method body with the captured arguments.
public class DropToastAuthLongInvoker extends aop.JoinPointInvoker {
    public DropToastAuthLongInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws java.lang.Throwable {
        ErlangLiveDropToast.show((ErlangLiveDropToast) this.state[0], (ErlangLiveSourceEntity.AuthInfo) this.state[1], aop.ValueConversions.unbox(this.state[2]), (ErlangLiveDropToast.UserDef) this.state[3], (ErlangLiveDropToast.ICallback) this.state[4], (org.aspectj.lang.JoinPoint) this.state[5]);
        return null;
    }
}
