package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataRequestPollCall extends JoinPointInvoker {

    public PopDataRequestPollCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Targets RalnotixPopData, not a dialog; slot 0 must hold that instance.
        RalnotixPopData.requestPoll((RalnotixPopData) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
