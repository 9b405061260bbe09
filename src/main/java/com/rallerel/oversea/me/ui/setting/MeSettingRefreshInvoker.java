/*
 * run calls MeSettingActivity.refreshSettingsAroundBody with the activity in state[0] and the
 * JoinPoint in state[1]. It ignores args, returns null and lets anything thrown propagate.
 */
package com.rallerel.oversea.me.ui.setting;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MeSettingRefreshInvoker extends JoinPointInvoker {

    public MeSettingRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MeSettingActivity.refreshSettingsAroundBody(((MeSettingActivity) state[0]),((JoinPoint) state[1]));
        return null;
    }
}
