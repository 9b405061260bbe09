package com.rallerel.oversea.play.widget;

import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerRecyclerAdapter.onCreateViewHolder}: runs its body,
 * {@code createViewHolder}, with the state the woven method packs, in order: the
 * PlayerRecyclerAdapter, parent, viewType, the join point.
 */
public class OnCreateViewHolderClosure extends AroundClosure {
    public OnCreateViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerRecyclerAdapter.createViewHolder((PlayerRecyclerAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
