/*
 * run casts state[0] to MeSettingActivity, state[1] to RootFragment and state[2] to JoinPoint and
 * hands them to removeFragmentAroundBody. A slot of the wrong type throws ClassCastException.
 */
package com.rallerel.oversea.me.ui.setting;

import aspect.JoinPointInvoker;

import com.rallerel.imgo.base.RootFragment;

import org.aspectj.lang.JoinPoint;

public class MeSettingRemoveFragmentInvoker extends JoinPointInvoker {

    public MeSettingRemoveFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MeSettingActivity.removeFragmentAroundBody(((MeSettingActivity) state[0]),((RootFragment) state[1]),((JoinPoint) state[2]));
        return null;
    }
}
