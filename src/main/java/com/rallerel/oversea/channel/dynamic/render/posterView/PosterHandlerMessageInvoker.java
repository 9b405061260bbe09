/*
 * Holds an intercepted message-handling call's arguments and, when run, replays them into
 * InnerHandler.doHandleMessage, then gives null back as run's result.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.InnerHandler.doHandleMessage with the captured arguments.
public class PosterHandlerMessageInvoker extends JoinPointInvoker {
    public PosterHandlerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Expects the handler in slot 0, the Message in slot 1 and the JoinPoint in slot 2; any
        // other order fails here with ClassCastException.
        PropagandaPosterView.InnerHandler.doHandleMessage((PropagandaPosterView.InnerHandler) captured[0], (Message) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
