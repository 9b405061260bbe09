/*
 * Closure that LibTryCatchRuntimeAspect runs in place of InnerHandler.handleMessage. Its state
 * array holds the handler, the message and the join point, and it passes all three to
 * doHandleMessage.
 */
package com.mirevio.caltebex.player.net;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleMessageExecution extends AroundClosure {
    public HandleMessageExecution(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        NetStatusMonitor.InnerHandler.doHandleMessage((NetStatusMonitor.InnerHandler) args2[0], (Message) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
