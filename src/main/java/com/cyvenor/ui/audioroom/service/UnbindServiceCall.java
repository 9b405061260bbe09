/*
 * The aspect runs this closure for AudioLiveServiceManager.unbindService. Its run method ignores
 * args, calls unbindFromService with the stored Context, ServiceConnection and JoinPoint, and
 * returns null.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;
import android.content.ServiceConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindServiceCall extends AroundClosure {
    public UnbindServiceCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveServiceManager.unbindFromService((Context) state[0], (ServiceConnection) state[1], (JoinPoint) state[2]);
        return null;
    }
}
