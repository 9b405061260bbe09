package com.cyvenor.ui.audioroom.compat;

import android.content.Context;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveEntry.startAudioLive}: runs its body,
 * {@code startAudioLiveActivity}, with the state the woven method packs, in order: context,
 * activityId, the join point.
 */
public class StartAudioLiveClosure extends AroundClosure {
    public StartAudioLiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveEntry.startAudioLiveActivity((Context) st[0], (String) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
