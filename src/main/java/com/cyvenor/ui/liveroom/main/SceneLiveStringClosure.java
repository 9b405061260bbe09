/*
 * Defers SceneLiveFragment.onString with the fragment, a String and the join point, stored in that
 * order. Run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveStringClosure
        extends AroundClosure {
    public SceneLiveStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onString((SceneLiveFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
