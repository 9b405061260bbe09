/*
 * Carries captured advice arguments for AspectJ and, when run, ignores its parameter and unpacks
 * state in fixed order (context, three views, click listener, an int, JoinPoint) to call
 * UserVideoCollectUtil.doShowCollect, returning its result.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.content.Context;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowCollectInvoker extends AroundClosure {
    public ShowCollectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] c = this.state;
        return UserVideoCollectUtil.doShowCollect((Context) c[0], (View) c[1], (View) c[2], (View) c[3], (View.OnClickListener) c[4], Conversions.intValue(c[5]), (JoinPoint) c[6]);
    }
}
