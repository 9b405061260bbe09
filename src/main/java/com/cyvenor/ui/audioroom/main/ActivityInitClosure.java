/*
 * AspectJ around-closure that, when run, calls AudioLiveRoomActivity.init with the activity in
 * state slot 0 and the JoinPoint in slot 1.
 */
package com.cyvenor.ui.audioroom.main;

public class ActivityInitClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ActivityInitClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioLiveRoomActivity.init((AudioLiveRoomActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
