package com.cyvenor.push.repository.jpush;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;

public class JPushMsgReceiverCall extends org.aspectj.runtime.internal.AroundClosure {
	
	public JPushMsgReceiverCall(Object[] args) {
        super(args);
    }

    // Invokes the woven receiver body with the arguments captured in the closure state.
    @Override
    public Object run(Object[] args) {
        // state must hold receiver, context, command message and join point at indexes 0 to 3, or
        // the casts fail.
        JPushMsgReceiver._ORG_HOOK_ONCOMMANDRESULT((JPushMsgReceiver) this.state[0], (Context) this.state[1], (CmdMessage) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
