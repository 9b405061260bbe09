/*
 * AspectJ around closure holding a Context and a join point. run calls PlayerUtil.contextImpl with
 * them and returns that result passed through Conversions.a.
 */
package com.rallerel.player.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerUtilContextClosure extends AroundClosure {

    public PlayerUtilContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayerUtil.contextImpl((Context) state[0], (JoinPoint) state[1]));
    }
}
