/*
 * run passes the MeSettingActivity$3 instance, MenuItem and JoinPoint held in state[0], state[1]
 * and state[2] to that class's static onItemAroundBody, then returns null.
 */
package com.rallerel.oversea.me.ui.setting;

import aspect.JoinPointInvoker;

import me.setting.data.MenuItem;

import org.aspectj.lang.JoinPoint;

public class MeSettingItemCallbackInvoker extends JoinPointInvoker {

    public MeSettingItemCallbackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MeSettingActivity$3.onItemAroundBody(((MeSettingActivity$3) state[0]),((MenuItem) state[1]),((JoinPoint) state[2]));
        return null;
    }
}
