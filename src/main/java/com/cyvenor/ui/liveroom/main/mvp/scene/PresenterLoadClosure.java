/*
 * Around-closure that calls SceneLiveRoomPresenter.loadBody with the stored presenter, two strings
 * and the join point; it returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterLoadClosure extends AroundClosure {


    public PresenterLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter.loadBody((SceneLiveRoomPresenter)state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
