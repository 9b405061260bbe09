package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;

import aop.ArgConverter;

public class ScrollStateChangedCall extends aop.JoinPointInvoker{
    public ScrollStateChangedCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Dispatches on the DetailScrollListener instance rather than the fragment; slot 2 is
        // unboxed to int.
        DetailScrollListener.runScrollStateChanged((DetailScrollListener) this.args[0], (RecyclerView) this.args[1], ArgConverter.intValue(this.args[2]), (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
