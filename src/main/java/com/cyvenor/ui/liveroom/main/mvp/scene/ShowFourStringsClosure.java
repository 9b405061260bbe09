/*
 * Bridges AspectJ around advice to showFourStringsBody: run takes the presenter from slot zero,
 * four Strings from slots one to four and the join point from slot five, calls the body and
 * returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowFourStringsClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter presenter = (SceneLiveRoomPresenter)state[0];
        String first = (String)state[1];
        String second = (String)state[2];
        String third = (String)state[3];
        String fourth = (String)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        SceneLiveRoomPresenter.showFourStringsBody(presenter, first, second, third, fourth, joinPoint);
        return null;
    }

    public ShowFourStringsClosure(Object[] args) {
        super(args);
    }

}
