/*
 * Around-closure that passes the SceneLiveRoomPresenter$1 instance and join point held in its
 * state array to openBody, then returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterOpenClosure extends AroundClosure {


    public PresenterOpenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter$1.openBody((SceneLiveRoomPresenter$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
