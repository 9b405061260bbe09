/*
 * Forwards four state slots to MGVideoPlayActivity.startViewAnimation: the activity, the View to
 * animate, an AnimUtils.AnimCallback, and the JoinPoint. Each is cast by position, then null is
 * returned.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.view.View;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

import app.util7.AnimUtils;

public class ActivityViewAdvice extends AdviceClosure {
    public ActivityViewAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.startViewAnimation((MGVideoPlayActivity) rawArgs[0], (View) rawArgs[1], (AnimUtils.AnimCallback) rawArgs[2], (JoinPoint) rawArgs[3]);
        return null;
    }
}
