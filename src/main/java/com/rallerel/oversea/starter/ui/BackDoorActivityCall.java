/*
 * Invoker that passes state[0], cast to BackDoorActivity, and state[1], cast to JoinPoint, to
 * initDnsSwitchGroup, then returns null.
 */
package com.rallerel.oversea.starter.ui;

import b80.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BackDoorActivityCall extends JoinPointInvoker {

    public BackDoorActivityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BackDoorActivity.initDnsSwitchGroup((BackDoorActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
