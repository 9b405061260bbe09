/*
 * Replays RalnotixVipView.InnerHandler.handleIncentiveMessage with the handler, Message and
 * JoinPoint from slots 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.os.Message;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewHandleIncentiveMessageCall extends JoinPointInvoker {
    public RalnotixVipViewHandleIncentiveMessageCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Unlike the AudioControlView and PlayerControlView handler calls, this invoke declares no
        // checked exceptions.
        RalnotixVipView.InnerHandler.handleIncentiveMessage(
                (RalnotixVipView.InnerHandler)this.args[0],
                (Message)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
