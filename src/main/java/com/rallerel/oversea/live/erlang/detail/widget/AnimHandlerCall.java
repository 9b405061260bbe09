/*
 * Forwards a saved three-slot array to the static handleMessageBody and returns nothing, so advice
 * can resume the handler's message work.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of
 * {@link ErlangImageSwitchView.AnimHandler#handleMessageBody}.
 */
public class AnimHandlerCall extends JoinPointInvoker {
    public AnimHandlerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots come from the inherited state field, not from the run argument; a slot of the
        // wrong type throws ClassCastException.
        Object[] objects = this.state;
        ErlangImageSwitchView.AnimHandler.handleMessageBody((ErlangImageSwitchView.AnimHandler) objects[0], (Message) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
