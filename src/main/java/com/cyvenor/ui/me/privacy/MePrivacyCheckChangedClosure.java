/*
 * Lets AspectJ around advice proceed into the privacy activity's checked-change body, rebuilding
 * the call from the state array and always returning null.
 */
package com.cyvenor.ui.me.privacy;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MePrivacyCheckChangedClosure extends AroundClosure {
    public MePrivacyCheckChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the five state slots must keep this order: activity,
        // button, two converted values, join point.
        MePrivacySettingActivity.onCheckedChangedAroundBody((MePrivacySettingActivity) state[0], (CompoundButton) state[1], org.aspectj.b.a.e.h(state[2]), org.aspectj.b.a.e.a(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
