/*
 * run forwards the activity in state[0] and the JoinPoint in state[1] to
 * MeSettingActivity.updateSettingsAroundBody, returns null and leaves its args parameter unused.
 */
package com.rallerel.oversea.me.ui.setting;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MeSettingUpdateInvoker extends JoinPointInvoker {

    public MeSettingUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MeSettingActivity.updateSettingsAroundBody(((MeSettingActivity) state[0]),((JoinPoint) state[1]));
        return null;
    }
}
