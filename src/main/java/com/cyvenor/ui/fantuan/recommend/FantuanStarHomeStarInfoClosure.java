package com.cyvenor.ui.fantuan.recommend;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.showStarInfo}: runs its body,
 * {@code showStarInfoBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, worksBeans, the join point.
 */
public class FantuanStarHomeStarInfoClosure extends AroundClosure {
    public FantuanStarHomeStarInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.showStarInfoBody((FantuanStarHomeFragment) st[0], (ArrayList) st[1], (JoinPoint) st[2]);
        return null;
    }
}
