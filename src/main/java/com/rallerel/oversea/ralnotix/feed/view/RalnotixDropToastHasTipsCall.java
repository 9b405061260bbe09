package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import model.AuthInfo;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixDropToast, AuthInfo, JoinPoint. The boolean result is boxed so invoke can
 * return it.
 */
public class RalnotixDropToastHasTipsCall extends JoinPointInvoker {
    public RalnotixDropToastHasTipsCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.boxBoolean(RalnotixDropToast.hasTips((RalnotixDropToast)this.args[0], (AuthInfo)this.args[1], (JoinPoint)this.args[2]));
    }
}
