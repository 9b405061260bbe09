/*
 * Hands a captured StarShowCardEntity and a converted second value to
 * StarInfoConvergeFragment.onStarShowCardAroundBody.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarInfoConvergeStarCardClosure extends AroundClosure {

    public StarInfoConvergeStarCardClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 passes through org.aspectj.b.a.e.h before the call; the join point is slot 3, and
        // run returns null.
        StarInfoConvergeFragment.onStarShowCardAroundBody((StarInfoConvergeFragment) state[0], (StarShowCardEntity) state[1], org.aspectj.b.a.e.h(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
