package com.rallerel.oversea.immersive;

import androidx.recyclerview.widget.RecyclerView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@code ImmersivePlayActivity$5} for a recycler view and two int values.
 */
public class PlayActivityScrollAspect extends JoinPointInvoker {

    public PlayActivityScrollAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds the target, a RecyclerView, two boxed ints that ArgConverter unboxes, and
        // the join point, in that order.
        ImmersivePlayActivity$5.recyclerStopImpl((ImmersivePlayActivity$5) state[0], (RecyclerView) state[1],
                ArgConverter.intValue(state[2]), ArgConverter.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
