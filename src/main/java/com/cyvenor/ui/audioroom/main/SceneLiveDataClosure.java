package com.cyvenor.ui.audioroom.main;

/**
 * Around-advice closure that runs hideInputBody. The state slots are the listener, then JoinPoint.
 */
public class SceneLiveDataClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneLiveDataClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment$1.hideInputBody((AudioSceneLiveFragment$1) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
