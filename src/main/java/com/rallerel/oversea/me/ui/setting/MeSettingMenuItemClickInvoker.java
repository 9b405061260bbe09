/*
 * run unpacks five state slots in fixed order (activity, clicked View, MeSettingMenuItem, an
 * ArgConverter.unbox value and the JoinPoint) into MeSettingActivity.onMenuItemClickAroundBody. It
 * returns null and lets any Throwable propagate.
 */
package com.rallerel.oversea.me.ui.setting;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import me.setting.data.MeSettingMenuItem;

import org.aspectj.lang.JoinPoint;

public class MeSettingMenuItemClickInvoker extends JoinPointInvoker {

    public MeSettingMenuItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MeSettingActivity.onMenuItemClickAroundBody(((MeSettingActivity) state[0]),((View) state[1]),((MeSettingMenuItem) state[2]),ArgConverter.unbox(state[3]),((JoinPoint) state[4]));
        return null;
    }
}
