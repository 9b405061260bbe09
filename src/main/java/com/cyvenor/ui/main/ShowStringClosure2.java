/*
 * AspectJ around closure whose run casts its state to a MainFragment, a String and a join point,
 * calls MainFragment.b and returns null.
 */
package com.cyvenor.ui.main;

public class ShowStringClosure2 extends org.aspectj.runtime.internal.AroundClosure {
    public ShowStringClosure2(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.b((MainFragment) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
