/*
 * Closure that replays processMessage on MgtvDanmakuSource.InnerHandler, taking the handler, the
 * android Message and the join point from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandlerMessageInvoker extends AroundClosure {
    public HandlerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.InnerHandler.processMessage((MgtvDanmakuSource.InnerHandler) args2[0], (Message) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
