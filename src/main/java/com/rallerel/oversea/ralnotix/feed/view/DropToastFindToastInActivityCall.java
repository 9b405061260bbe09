/*
 * Looks up a toast through RalnotixDropToast.findToastInActivity, using a stored Context and
 * JoinPoint, and returns that lookup's result from invoke unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastFindToastInActivityCall extends JoinPointInvoker {
    public DropToastFindToastInActivityCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Any Context passes this cast; slot 0 need not be a toast.
        Context context = (Context)builderArgs[0];
        return RalnotixDropToast.findToastInActivity(context, (JoinPoint)builderArgs[1]);
    }
}
