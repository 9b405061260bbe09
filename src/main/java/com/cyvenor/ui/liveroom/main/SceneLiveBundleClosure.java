/*
 * Defers SceneLiveFragment.onBundle with the fragment, an Android Bundle and the join point taken
 * from the state array in that order. Run always returns null.
 */
package com.cyvenor.ui.liveroom.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveBundleClosure
        extends AroundClosure {
    public SceneLiveBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onBundle((SceneLiveFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
