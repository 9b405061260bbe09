/*
 * AspectJ around-advice closure whose run ignores its argument and passes the activity, the View,
 * the state[2] value via Conversions.a and the JoinPoint from state to
 * MePrivacySettingActivity.onViewSwitch, returning null.
 */
package com.cyvenor.ui.me.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MePrivacySettingViewAltInvoker extends AroundClosure {
    public MePrivacySettingViewAltInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MePrivacySettingActivity.onViewSwitch((MePrivacySettingActivity) state[0], (View) state[1], Conversions.a(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
