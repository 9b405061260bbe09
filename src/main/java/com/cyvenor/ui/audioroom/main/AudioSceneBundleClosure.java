/*
 * AspectJ around closure that passes its state, the AudioSceneLiveFragment, a Bundle and the
 * JoinPoint in that order, to bundleBody; run ignores its args and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneBundleClosure extends AroundClosure {
    public AudioSceneBundleClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.bundleBody((AudioSceneLiveFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
