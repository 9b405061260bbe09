/*
 * An around closure for SubtitleRecyclerAdapter view holder creation. run reads the adapter,
 * parent, boxed view type and join point from state in the order onCreateViewHolder packs them,
 * and returns the inflated holder.
 */
package com.rallerel.oversea.play.vod.widget;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubtitleRecyclerAdapterInvoker extends AroundClosure {
    public SubtitleRecyclerAdapterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SubtitleRecyclerAdapter.createViewHolder((SubtitleRecyclerAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
