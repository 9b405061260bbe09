/*
 * Around-closure that unpacks a SceneLiveRoomData$4 callback, a LiveSourceEntity and the join
 * point from its state array. It passes them to that callback's successBody and returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveSourceCallbackClosure extends AroundClosure {


    public LiveSourceCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData$4.successBody((SceneLiveRoomData$4) state[0], (LiveSourceEntity)state[1], (JoinPoint) state[2]);
        return null;
    }
}
