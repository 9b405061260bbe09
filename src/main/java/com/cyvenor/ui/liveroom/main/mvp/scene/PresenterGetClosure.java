/*
 * Around-closure that calls SceneLiveRoomPresenter.getBody with the stored presenter and join
 * point. Unlike the other closures, it returns a value: the result wrapped by Conversions.a.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterGetClosure extends AroundClosure {


    public PresenterGetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(SceneLiveRoomPresenter.getBody((SceneLiveRoomPresenter)state[0], (JoinPoint) state[1]));
    }
}
