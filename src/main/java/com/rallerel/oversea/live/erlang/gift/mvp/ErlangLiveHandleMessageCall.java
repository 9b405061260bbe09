/*
 * Holds the arguments of a presenter's message handling so an aspect can run it later; run casts
 * the stored array by position and passes it to ErlangLiveGiftPresenter.handleMessageBody.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import runtime.JoinPointInvoker;

public class ErlangLiveHandleMessageCall extends JoinPointInvoker {
    public ErlangLiveHandleMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the array given to the constructor, not run's own parameter; the order must be
        // presenter, Message, JoinPoint or a cast throws ClassCastException.
        ErlangLiveGiftPresenter.handleMessageBody((ErlangLiveGiftPresenter) this.args[0], (Message) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
