package com.cyvenor.ui.audioroom.compat;

import android.content.Context;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveEntry.createAudioLive}: runs its body,
 * {@code createAudioLiveIntent}, with the state the woven method packs, in order: context,
 * activityId, the join point.
 */
public class CreateAudioLiveClosure extends AroundClosure {
    public CreateAudioLiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return AudioLiveEntry.createAudioLiveIntent((Context) st[0], (String) st[1], (org.aspectj.lang.JoinPoint) st[2]);
    }
}
