package com.cyvenor.ui.player;

import android.content.Context;
import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodNetworkReceiver.onReceive}: runs its body,
 * {@code onReceiveImpl}, with the state the woven method packs, in order: the
 * VodNetworkReceiver, context, intent, the join point.
 */
public class VodPlayerPageActivityReceiverClosure extends AroundClosure {
    public VodPlayerPageActivityReceiverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodNetworkReceiver.onReceiveImpl((VodNetworkReceiver) st[0], (Context) st[1], (Intent) st[2], (JoinPoint) st[3]);
        return null;
    }
}
