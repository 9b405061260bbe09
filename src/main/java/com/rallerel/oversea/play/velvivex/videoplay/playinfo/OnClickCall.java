package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.View;

public class OnClickCall extends aop.JoinPointInvoker{
    public OnClickCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Target is the EmptyViewClickListener instance, not the fragment itself; slot 1 is the
        // View.
        EmptyViewClickListener.runOnClick((EmptyViewClickListener) this.args[0], (View) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
