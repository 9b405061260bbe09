/*
 * Around-closure that calls SceneLiveRoomData.fetchStarList with the data object, cid string and
 * join point from its state array, then returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarListClosure extends AroundClosure {


    public StarListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData.fetchStarList((SceneLiveRoomData)state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
