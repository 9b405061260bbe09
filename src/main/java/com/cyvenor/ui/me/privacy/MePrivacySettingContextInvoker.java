/*
 * AspectJ around-advice closure whose run ignores its argument and passes the Context and
 * JoinPoint held in state to MePrivacySettingActivity.onContextCreate, returning null.
 */
package com.cyvenor.ui.me.privacy;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MePrivacySettingContextInvoker extends AroundClosure {
    public MePrivacySettingContextInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        MePrivacySettingActivity.onContextCreate((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
