/*
 * Around-closure that calls SceneLiveRoomPresenter.requestBody with eleven state slots. Slots 4
 * and 9 are unboxed with Conversions.intValue and slot 5 is converted with Conversions.b; the rest
 * are cast to the presenter, strings and the join point.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterRequestClosure extends AroundClosure {


    public PresenterRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter.requestBody((SceneLiveRoomPresenter)state[0], (String) state[1], (String) state[2], (String) state[3], Conversions.intValue(state[4]), Conversions.b(state[5]), (String) state[6], (String) state[7], (String) state[8], Conversions.intValue(state[9]), (JoinPoint) state[10]);
        return null;
    }
}
