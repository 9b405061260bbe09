/*
 * Replays showAroundBody on a NBFoldSpeedDialog using the Context in state slot 1 and the
 * JoinPoint in slot 2. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class NBFoldSpeedShowCall extends aop.JoinPointInvoker {
    public NBFoldSpeedShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)  {
        NBFoldSpeedDialog v = (NBFoldSpeedDialog)this.state[0];
        Context context = (Context)this.state[1];
        JoinPoint fb = (JoinPoint)this.state[2];
        NBFoldSpeedDialog.showAroundBody(v, context, fb);
        return null;
    }

}
