/*
 * Closure that LibTryCatchRuntimeAspect runs for InnerHandler.handleMessage; state holds the
 * handler, the message and the join point in that order, and run passes them to handleMessageBody.
 */
package com.rallerel.oversea.lansaza.net;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleMessageInvoker extends AroundClosure {
    public HandleMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NetStatusMonitor.InnerHandler.handleMessageBody((NetStatusMonitor.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
