package com.cyvenor.ui.player;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PortraitSubtitleFragment.onCreate}: runs its body,
 * {@code applyOnCreate}, with the state the woven method packs, in order: the
 * PortraitSubtitleFragment, bundle, the join point.
 */
public class SubtitleOnCreateClosure extends AroundClosure {
    public SubtitleOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PortraitSubtitleFragment.applyOnCreate((PortraitSubtitleFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
