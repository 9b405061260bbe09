/*
 * Around-closure that calls SceneLiveRoomData.fetchLiveSource with its five stored values plus the
 * join point. The slot order {data, aid, cid, definition, vf, joinPoint} must match
 * requestLiveSource.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveSourceClosure extends AroundClosure {


    public LiveSourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData.fetchLiveSource((SceneLiveRoomData)state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
