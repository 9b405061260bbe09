/*
 * AspectJ around closure whose run casts its state to a MainFragment, a
 * CreditsSelectedToastEntity.DataBean and a join point, passes them to MainFragment.b and returns
 * null.
 */
package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;

public class CreditsSelectedClosure extends org.aspectj.runtime.internal.AroundClosure {
    public CreditsSelectedClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.b((MainFragment) state[0], (CreditsSelectedToastEntity.DataBean) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
