/*
 * Around-closure whose run ignores its own argument and returns CommentUtil.checkWithActivity,
 * called with the constructor state cast in order as CommentUtil, Activity and JoinPoint, with the
 * result passed through Conversions.a.
 */
package com.cyvenor.ui.player;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentUtilActivityClosure extends AroundClosure {
    public CommentUtilActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(CommentUtil.checkWithActivity((CommentUtil) state[0], (Activity) state[1], (JoinPoint) state[2]));
    }
}
