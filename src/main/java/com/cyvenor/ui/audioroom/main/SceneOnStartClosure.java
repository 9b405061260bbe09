package com.cyvenor.ui.audioroom.main;

/**
 * Around-advice closure that runs onCloseH5Body. The state slots are the listener, then JoinPoint.
 */
public class SceneOnStartClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneOnStartClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment$2.onCloseH5Body((AudioSceneLiveFragment$2) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
