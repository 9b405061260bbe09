/*
 * Defers SceneLiveFragment.onStarList for one StarListEntity. The state array must be ordered
 * fragment, entity, join point, and run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveStarListClosure
        extends AroundClosure {
    public SceneLiveStarListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onStarList((SceneLiveFragment) this.state[0], (StarListEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
