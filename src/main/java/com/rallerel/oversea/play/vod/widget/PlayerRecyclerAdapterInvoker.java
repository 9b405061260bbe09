/*
 * Wraps PlayerRecyclerAdapter view holder creation in an AspectJ around closure. Unlike the void
 * invokers, run returns what createViewHolder produces, after unboxing the view type held in
 * state[2].
 */
package com.rallerel.oversea.play.vod.widget;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerRecyclerAdapterInvoker extends AroundClosure{
    public PlayerRecyclerAdapterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerRecyclerAdapter.createViewHolder((PlayerRecyclerAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
