/*
 * run reads a Context from state[0] and a JoinPoint from state[1], passes them to
 * MePrivacySettingActivity.launchAroundBody and returns null without using args.
 */
package com.rallerel.oversea.me.ui.setting;

import android.content.Context;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MePrivacySettingLaunchInvoker extends JoinPointInvoker {

    public MePrivacySettingLaunchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MePrivacySettingActivity.launchAroundBody(((Context) state[0]),((JoinPoint) state[1]));
        return null;
    }
}
