/*
 * AspectJ around-closure that calls AudioLiveRoomActivity.showToast with the activity, two strings
 * and the JoinPoint, read from state slots 0 to 3 in that order.
 */
package com.cyvenor.ui.audioroom.main;

public class ActivityToastClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ActivityToastClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioLiveRoomActivity.showToast((AudioLiveRoomActivity) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
