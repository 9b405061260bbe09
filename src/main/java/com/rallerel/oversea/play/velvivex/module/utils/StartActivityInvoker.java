/*
 * Runs NBPermissionSettingUtil.startActivityBody for the wrapped startActivity. Slots 0 to 2 hold
 * the context, intent and join point in the order that method packs them, and run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.content.Intent;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StartActivityInvoker extends JoinPointInvoker
{
    public StartActivityInvoker(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        NBPermissionSettingUtil.startActivityBody((Context) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
