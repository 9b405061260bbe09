/*
 * AspectJ around-closure for the fragment's view creation that passes the fragment, inflater,
 * container, Bundle and JoinPoint from state slots 0 to 4 to doCreateView.
 */
package com.cyvenor.ui.audioroom.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SceneCreateViewClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneCreateViewClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        // Unlike the void closures in this package, this one returns the result of doCreateView
        // instead of null.
        return AudioSceneLiveFragment.doCreateView((AudioSceneLiveFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}
