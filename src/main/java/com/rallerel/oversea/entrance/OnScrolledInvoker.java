/*
 * Replays an onScrolled call held as an array: position 0 is the listener, 1 the RecyclerView, 2
 * and 3 the boxed dx and dy, and 4 the join point. The two ints are unboxed before
 * reportScrollAction runs, and run returns null.
 */
package com.rallerel.oversea.entrance;

import androidx.recyclerview.widget.RecyclerView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnScrolledInvoker extends JoinPointInvoker {
    public OnScrolledInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        SearchMainContentFragment$1.reportScrollAction((SearchMainContentFragment$1) this.state[0],(RecyclerView) this.state[1],ArgConverter.unboxInt(this.state[2]),ArgConverter.unboxInt(this.state[3]),(JoinPoint) this.state[4]);
        return null;
    }
}
