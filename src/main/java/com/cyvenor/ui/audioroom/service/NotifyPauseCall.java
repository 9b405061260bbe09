/*
 * The aspect runs this closure for AudioLiveServiceManager.notifyPause. Its run method ignores
 * args, calls sendNotifyPause with the stored Context and JoinPoint, and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotifyPauseCall extends AroundClosure {
    public NotifyPauseCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveServiceManager.sendNotifyPause((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
