/*
 * AspectJ around closure holding two strings and a join point. run passes them in state order to
 * PlayerUtil.stringPairImpl and returns the result through Conversions.a.
 */
package com.rallerel.player.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerUtilStringClosure extends AroundClosure {

    public PlayerUtilStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayerUtil.stringPairImpl((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
