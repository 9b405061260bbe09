/*
 * AspectJ around-closure that runs AudioLiveRoomActivity.onCreate with the activity, saved-state
 * Bundle and JoinPoint taken from state slots 0 to 2, and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import android.os.Bundle;

public class ActivityOnCreateClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ActivityOnCreateClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        AudioLiveRoomActivity.onCreate((AudioLiveRoomActivity) state[0], (Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
