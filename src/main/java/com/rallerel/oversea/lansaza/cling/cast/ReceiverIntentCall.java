/*
 * Lets the aspect replay a broadcast delivery to the transport-state receiver. The stored array
 * must hold the receiver, Context, Intent and JoinPoint in that order, or a cast fails; run
 * returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import android.content.Context;
import android.content.Intent;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs TransportStateBroadcastReceiver.doOnReceive with the captured arguments.
public class ReceiverIntentCall extends JoinPointInvoker {
    public ReceiverIntentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNAManager.TransportStateBroadcastReceiver.doOnReceive((DLNAManager.TransportStateBroadcastReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
        return null;
    }
}
