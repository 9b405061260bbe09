package com.rallerel.oversea.immersive;

import androidx.recyclerview.widget.RecyclerView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@code ImmersivePlayActivity$5} for a recycler view and a position.
 */
public class RecyclerBindAspect extends JoinPointInvoker {

    public RecyclerBindAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state as {ImmersivePlayActivity$5 target, RecyclerView, boxed int, join point}.
        // args is ignored and nothing is returned.
        ImmersivePlayActivity$5.recyclerBindImpl((ImmersivePlayActivity$5) state[0], (RecyclerView) state[1],
                ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
