/*
 * Replays an around-advised MeProfileAdapter call that takes a ViewGroup, rebuilding the argument
 * list from the stored state rather than from run's parameter.
 */
package com.cyvenor.personalcenter.profile;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileAdapter method. */
public class MeProfileAdapterAjcClosure3 extends AroundClosure {
    public MeProfileAdapterAjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots must stay in this order: adapter at 0, ViewGroup at 1, a value through
        // Conversions.a at 2, join point at 3; the result is returned unchanged.
        return MeProfileAdapter.aroundBody2((MeProfileAdapter) state[0], (ViewGroup) state[1], Conversions.a(state[2]),
                (JoinPoint) state[3]);
    }
}
