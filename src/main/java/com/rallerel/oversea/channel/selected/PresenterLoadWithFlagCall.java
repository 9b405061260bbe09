/*
 * Lets an AspectJ around advice run the loadWithFlag body of SelectedPresenter with a boolean
 * argument from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterLoadWithFlagCall extends JoinPointInvoker {
    public PresenterLoadWithFlagCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Slot 1 is read through ArgConverter.booleanValue and slot 2 is the JoinPoint; run
        // returns null.
        SelectedPresenter.loadWithFlag_aroundBody((SelectedPresenter)args2[0], ArgConverter.booleanValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
