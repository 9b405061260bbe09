/*
 * AspectJ around-closure that runs AudioLiveRoomActivity.onResume with the activity from state
 * slot 0 and the JoinPoint from slot 1, and returns null.
 */
package com.cyvenor.ui.audioroom.main;

public class ActivityOnResumeClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ActivityOnResumeClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioLiveRoomActivity.onResume((AudioLiveRoomActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
