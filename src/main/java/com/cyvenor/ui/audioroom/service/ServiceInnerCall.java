/*
 * This closure holds an AudioLiveService$1 instance, a Context, an Intent and a JoinPoint, in that
 * order. Its run method passes all four to AudioLiveService$1.a and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceInnerCall extends AroundClosure {
    public ServiceInnerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveService$1.a((AudioLiveService$1) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
