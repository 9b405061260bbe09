package com.cyvenor.ui.channel.immersive;

import android.content.Context;
import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersivePlayActivity$27.onReceive}: runs its body,
 * {@code handleReceive}, with the state the woven method packs, in order: the
 * ImmersivePlayActivity$27, context, intent, the join point.
 */
public class BroadcastReceiveClosure extends AroundClosure {
    public BroadcastReceiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$27.handleReceive((ImmersivePlayActivity$27) st[0], (Context) st[1], (Intent) st[2], (JoinPoint) st[3]);
        return null;
    }
}
