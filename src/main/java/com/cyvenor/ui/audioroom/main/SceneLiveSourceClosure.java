package com.cyvenor.ui.audioroom.main;

/**
 * Around-advice closure for sendBody. Its eleven state slots must keep the exact order and types
 * used here, with JoinPoint last.
 */
public class SceneLiveSourceClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneLiveSourceClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioSceneLiveFragment$1.sendBody((AudioSceneLiveFragment$1) state[0], (String) state[1], (String) state[2], (String) state[3], org.aspectj.runtime.internal.Conversions.intValue(state[4]), org.aspectj.runtime.internal.Conversions.longValue(state[5]), (String) state[6], (String) state[7], (String) state[8], org.aspectj.runtime.internal.Conversions.intValue(state[9]), (org.aspectj.lang.JoinPoint) state[10]);
        return null;
    }
}
