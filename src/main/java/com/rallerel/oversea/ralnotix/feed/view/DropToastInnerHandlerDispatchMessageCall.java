/*
 * Defers message dispatch for the toast's InnerHandler. The stored array holds the handler, the
 * android.os.Message and the JoinPoint, passed in that order to the static dispatchMessage.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.os.Message;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastInnerHandlerDispatchMessageCall extends JoinPointInvoker {
    public DropToastInnerHandlerDispatchMessageCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        RalnotixDropToast.InnerHandler handler = (RalnotixDropToast.InnerHandler)builderArgs[0];
        // The Message is cast from slot 1 and handed on as is.
        Message message = (Message)builderArgs[1];
        RalnotixDropToast.InnerHandler.dispatchMessage(handler, message, (JoinPoint)builderArgs[2]);
        return null;
    }
}
