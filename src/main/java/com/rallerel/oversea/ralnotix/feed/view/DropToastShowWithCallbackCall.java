/*
 * Works like the show-and-report wrapper but adds a callback. The stored array holds the toast,
 * the AuthInfo2, an ICallback and the JoinPoint, and invoke forwards all four to showWithCallback.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.model2.AuthInfo2;

public class DropToastShowWithCallbackCall extends JoinPointInvoker {
    public DropToastShowWithCallbackCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        RalnotixDropToast toast = (RalnotixDropToast)builderArgs[0];
        AuthInfo2 info = (AuthInfo2)builderArgs[1];
        // The callback sits in slot 2, which moves the JoinPoint to slot 3.
        RalnotixDropToast.ICallback callback = (RalnotixDropToast.ICallback)builderArgs[2];
        RalnotixDropToast.showWithCallback(toast, info, callback, (JoinPoint)builderArgs[3]);
        return null;
    }
}
