/*
 * Wraps a status-hiding call for AspectJ around advice: run reads the presenter, one String and
 * the join point from the positional state array, calls hideStatusBody and returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideStatusClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter presenter = (SceneLiveRoomPresenter)state[0];
        String value = (String)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SceneLiveRoomPresenter.hideStatusBody(presenter, value, joinPoint);
        return null;
    }

    public HideStatusClosure(Object[] args) {
        super(args);
    }

}
