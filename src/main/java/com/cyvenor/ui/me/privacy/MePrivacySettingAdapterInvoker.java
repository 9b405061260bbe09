/*
 * AspectJ around-advice closure whose run ignores its argument, calls
 * MePrivacySettingAdapter.resolveType with the adapter, the state[1] value and the JoinPoint held
 * in state, and returns that result through Conversions.a.
 */
package com.cyvenor.ui.me.privacy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MePrivacySettingAdapterInvoker extends AroundClosure {
    public MePrivacySettingAdapterInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        return Conversions.a(MePrivacySettingAdapter.resolveType((MePrivacySettingAdapter) state[0], Conversions.a(state[1]), (JoinPoint) state[2]));
    }
}
