/*
 * AspectJ around closure whose run casts its state to a MainFragment, a
 * CreditsSelectedToastEntity.DataBean and a join point, passes them to MainFragment.a and returns
 * null.
 */
package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;

public class CreditsToastClosure extends org.aspectj.runtime.internal.AroundClosure {
    public CreditsToastClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.a((MainFragment) state[0], (CreditsSelectedToastEntity.DataBean) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
