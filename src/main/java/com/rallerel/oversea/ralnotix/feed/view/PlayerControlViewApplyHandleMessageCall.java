/*
 * Replays PlayerControlView.InternalHandler.applyHandleMessage with the handler, Message and
 * JoinPoint from slots 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.os.Message;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyHandleMessageCall extends JoinPointInvoker {
    public PlayerControlViewApplyHandleMessageCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // A mismatched slot throws ClassCastException before applyHandleMessage runs.
        PlayerControlView.InternalHandler.applyHandleMessage(
                (PlayerControlView.InternalHandler)this.args[0],
                (Message)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
