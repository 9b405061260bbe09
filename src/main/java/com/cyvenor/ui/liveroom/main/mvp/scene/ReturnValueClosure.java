/*
 * Lets AspectJ around advice proceed into returnValueBody: run unpacks the presenter, a boxed
 * boolean, a String and the join point from state, and hands the body's result straight back to
 * the advice.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReturnValueClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter presenter = (SceneLiveRoomPresenter)state[0];
        // The flag travels boxed as an Object in state, so Conversions.booleanValue turns it back
        // into a primitive.
        boolean flag = Conversions.booleanValue(state[1]);
        String value = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return SceneLiveRoomPresenter.returnValueBody(presenter, flag, value, joinPoint);
    }

    public ReturnValueClosure(Object[] args) {
        super(args);
    }

}
