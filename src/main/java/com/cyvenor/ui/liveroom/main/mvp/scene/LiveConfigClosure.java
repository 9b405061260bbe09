/*
 * Around-closure that calls SceneLiveRoomData.fetchLiveConfig with the values stored in its state
 * array. The slot order {data, activityId, cameraId, joinPoint} must match requestLiveConfig.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveConfigClosure extends AroundClosure {


    public LiveConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData.fetchLiveConfig((SceneLiveRoomData)state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
