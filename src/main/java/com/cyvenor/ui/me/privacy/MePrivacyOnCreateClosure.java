/*
 * Lets AspectJ around advice proceed into the privacy activity's onCreate body, casting activity,
 * bundle and join point from state and ignoring run's args.
 */
package com.cyvenor.ui.me.privacy;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MePrivacyOnCreateClosure extends AroundClosure {
    public MePrivacyOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MePrivacySettingActivity.onCreateAroundBody((MePrivacySettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
