/*
 * Forwards a captured call to DetailScrollListener.runScrolled with the listener in slot 0, the
 * RecyclerView in slot 1, two ints converted by ArgConverter from slots 2 and 3, and the join
 * point in slot 4.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;

import aop.ArgConverter;

public class ScrolledCall extends aop.JoinPointInvoker {
    public ScrolledCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DetailScrollListener.runScrolled((DetailScrollListener) this.args[0], (RecyclerView) this.args[1], ArgConverter.intValue(this.args[2]), ArgConverter.intValue(this.args[3]), (org.aspectj.lang.JoinPoint) this.args[4]);
        return null;
    }
}
