package com.cyvenor.ui.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PortraitSubtitleFragment.onCreateView}: runs its body,
 * {@code applyOnCreateView}, with the state the woven method packs, in order: the
 * PortraitSubtitleFragment, layoutInflater, viewGroup, bundle, the join point.
 */
public class SubtitleOnCreateViewClosure extends AroundClosure {
    public SubtitleOnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PortraitSubtitleFragment.applyOnCreateView((PortraitSubtitleFragment) st[0], (LayoutInflater) st[1], (ViewGroup) st[2], (Bundle) st[3], (JoinPoint) st[4]);
    }
}
