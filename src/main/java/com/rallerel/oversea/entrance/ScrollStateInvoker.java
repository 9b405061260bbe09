/*
 * Unpacks the listener, RecyclerView, boxed scroll state and join point stored by
 * onScrollStateChanged. It unboxes the state to an int, passes all four to reportOnIdle and
 * returns null.
 */
package com.rallerel.oversea.entrance;

import androidx.recyclerview.widget.RecyclerView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScrollStateInvoker extends JoinPointInvoker {
    public ScrollStateInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        SearchMainContentFragment$5.reportOnIdle((SearchMainContentFragment$5) this.state[0],(RecyclerView) this.state[1],ArgConverter.unboxInt(this.state[2]),(JoinPoint) this.state[3]);
        return null;
    }
}
