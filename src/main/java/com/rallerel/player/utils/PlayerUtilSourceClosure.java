/*
 * AspectJ around closure whose state holds a BreakPointDao, a String and a join point, in that
 * order. run hands them to PlayerUtil.breakPointDaoImpl and returns its result.
 */
package com.rallerel.player.utils;

import com.rallerel.player.a.BreakPointDao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerUtilSourceClosure extends AroundClosure {

    public PlayerUtilSourceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.breakPointDaoImpl((BreakPointDao) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
