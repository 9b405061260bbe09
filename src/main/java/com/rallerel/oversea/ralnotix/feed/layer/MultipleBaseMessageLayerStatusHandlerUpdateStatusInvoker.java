/*
 * Calls the static MultipleBaseMessageLayer.StatusHandler.MSG_UPDATE_STATUS method with the
 * handler from state slot 0, the android.os.Message from slot 1 and the JoinPoint from slot 2;
 * errors propagate since run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleBaseMessageLayerStatusHandlerUpdateStatusInvoker extends JoinPointInvoker {
    public MultipleBaseMessageLayerStatusHandlerUpdateStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MultipleBaseMessageLayer.StatusHandler.MSG_UPDATE_STATUS((MultipleBaseMessageLayer.StatusHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
