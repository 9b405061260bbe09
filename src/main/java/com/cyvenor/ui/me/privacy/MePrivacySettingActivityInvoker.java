/*
 * AspectJ around-advice closure: run ignores its argument and passes the activity and JoinPoint
 * captured in state to MePrivacySettingActivity.onInitJoinPoint, then returns null.
 */
package com.cyvenor.ui.me.privacy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MePrivacySettingActivityInvoker extends AroundClosure {
    public MePrivacySettingActivityInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MePrivacySettingActivity.onInitJoinPoint((MePrivacySettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
