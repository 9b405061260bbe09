/*
 * Around-closure that calls SceneLiveRoomData.fetchLiveInfo with the values stored in its state
 * array. The slot order {data, aid, cid, joinPoint} must match requestLiveInfo.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveInfoClosure extends AroundClosure {


    public LiveInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData.fetchLiveInfo((SceneLiveRoomData)state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
