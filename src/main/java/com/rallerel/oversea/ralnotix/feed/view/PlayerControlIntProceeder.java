package com.rallerel.oversea.ralnotix.feed.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 is converted through e_2.l before reaching applyPlayIcon; the join point sits in slot 2.
 */
public class PlayerControlIntProceeder extends a_2 {
    public PlayerControlIntProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        PlayerControlView.applyPlayIcon((PlayerControlView) arrayOfArguments2[0], b80.e_2.l(arrayOfArguments2[1]), (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
