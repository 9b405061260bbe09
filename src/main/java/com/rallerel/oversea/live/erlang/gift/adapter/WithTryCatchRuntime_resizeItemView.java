package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.View;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter.StarViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ErlangLiveStarAdapter.StarViewHolder.resizeItemView}: runs its body,
 * {@code applyItemSize}, with the state the woven method packs, in order: the StarViewHolder,
 * itemView, the join point.
 */
public class WithTryCatchRuntime_resizeItemView extends AroundClosure {
    public WithTryCatchRuntime_resizeItemView(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveStarAdapter.StarViewHolder.applyItemSize((StarViewHolder) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
