/*
 * Invoker that passes state[0], cast to BackDoorActivity$2$1, and state[1], cast to JoinPoint, to
 * runAroundBody, then returns null.
 */
package com.rallerel.oversea.starter.ui;

import b80.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BackDoorActivity21Call extends JoinPointInvoker {

    public BackDoorActivity21Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BackDoorActivity$2$1.runAroundBody((BackDoorActivity$2$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
