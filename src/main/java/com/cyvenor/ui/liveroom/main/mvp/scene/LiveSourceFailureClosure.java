/*
 * Around-closure that rebuilds the live-source failure arguments from its state array and passes
 * them to SceneLiveRoomData$4.failureBody. Slots 2 and 3 are unboxed to ints with
 * Conversions.intValue, and the remaining slots are cast in place.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveSourceFailureClosure extends AroundClosure {


    public LiveSourceFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomData$4.failureBody((SceneLiveRoomData$4) state[0], (LiveSourceEntity)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
