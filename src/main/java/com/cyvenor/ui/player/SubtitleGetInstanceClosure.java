package com.cyvenor.ui.player;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PortraitSubtitleFragment.getInstance}: runs its body,
 * {@code newInstanceWithArgs}, with the state the woven method packs, in order: list, i, the join
 * point.
 */
public class SubtitleGetInstanceClosure extends AroundClosure {
    public SubtitleGetInstanceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PortraitSubtitleFragment.newInstanceWithArgs((List) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
