/*
 * AspectJ around closure for activityResultBody: state holds the AudioSceneLiveFragment, two
 * values each passed through Conversions.a, the Intent and finally the JoinPoint, all forwarded in
 * that order; run returns null.
 */
package com.cyvenor.ui.audioroom.main;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneActivityResultClosure extends AroundClosure {
    public AudioSceneActivityResultClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.activityResultBody((AudioSceneLiveFragment) this.state[0], Conversions.a(this.state[1]), Conversions.a(this.state[2]), (Intent) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
