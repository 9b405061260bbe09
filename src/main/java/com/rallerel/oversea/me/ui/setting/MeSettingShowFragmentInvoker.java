/*
 * run passes the activity, Fragment, String and JoinPoint from state[0] through state[3] to
 * MeSettingActivity.showFragmentAroundBody and returns null. A mismatched slot type fails at its
 * cast.
 */
package com.rallerel.oversea.me.ui.setting;

import androidx.fragment.app.Fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MeSettingShowFragmentInvoker extends JoinPointInvoker {

    public MeSettingShowFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MeSettingActivity.showFragmentAroundBody(((MeSettingActivity) state[0]),((Fragment) state[1]),((String) state[2]),((JoinPoint) state[3]));
        return null;
    }
}
