/*
 * Calls MePrivacySettingActivity.onViewCheckedAroundBody with the activity, View, unboxed third
 * value and JoinPoint taken in that order from the inherited state array. run ignores its args and
 * returns null.
 */
package com.rallerel.oversea.me.ui.setting;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MePrivacySettingCheckedInvoker extends JoinPointInvoker {

    public MePrivacySettingCheckedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MePrivacySettingActivity.onViewCheckedAroundBody(((MePrivacySettingActivity) state[0]),((View) state[1]),ArgConverter.unbox(state[2]),((JoinPoint) state[3]));
        return null;
    }
}
