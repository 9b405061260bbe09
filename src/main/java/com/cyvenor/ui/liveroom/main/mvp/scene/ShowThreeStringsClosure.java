/*
 * Bridges AspectJ around advice to showThreeStringsBody: run takes the presenter from slot zero,
 * three Strings from slots one to three and the join point from slot four, calls the body and
 * returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowThreeStringsClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter presenter = (SceneLiveRoomPresenter)state[0];
        String first = (String)state[1];
        String second = (String)state[2];
        String third = (String)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        SceneLiveRoomPresenter.showThreeStringsBody(presenter, first, second, third, joinPoint);
        return null;
    }

    public ShowThreeStringsClosure(Object[] args) {
        super(args);
    }

}
