/*
 * The aspect runs this closure for AudioLiveServiceManager.bindService. Its run method ignores
 * args, calls startAndBindService with the Context, ServiceConnection and JoinPoint stored in
 * state, and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;
import android.content.ServiceConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindServiceCall extends AroundClosure {
    public BindServiceCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveServiceManager.startAndBindService((Context) state[0], (ServiceConnection) state[1], (JoinPoint) state[2]);
        return null;
    }
}
