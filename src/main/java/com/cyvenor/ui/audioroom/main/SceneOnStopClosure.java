package com.cyvenor.ui.audioroom.main;

/**
 * Around-advice closure that runs closeEntranceBody. The state slots are the listener, then
 * JoinPoint.
 */
public class SceneOnStopClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneOnStopClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment$2.closeEntranceBody((AudioSceneLiveFragment$2) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
