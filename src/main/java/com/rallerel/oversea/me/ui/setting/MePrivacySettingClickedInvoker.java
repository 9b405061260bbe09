/*
 * run casts state[0] through state[3] to the activity, a View, an ArgConverter.unbox value and the
 * JoinPoint, then calls onViewClickedAroundBody and returns null. Anything thrown propagates.
 */
package com.rallerel.oversea.me.ui.setting;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MePrivacySettingClickedInvoker extends JoinPointInvoker {

    public MePrivacySettingClickedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MePrivacySettingActivity.onViewClickedAroundBody(((MePrivacySettingActivity) state[0]),((View) state[1]),ArgConverter.unbox(state[2]),((JoinPoint) state[3]));
        return null;
    }
}
