package com.rallerel.oversea.live.erlang.gift.adapter;

import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter.StarViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveStarAdapter.StarViewHolder.bindUi}: runs its body,
 * {@code applyBinding}, with the state the woven method packs, in order: the StarViewHolder,
 * position, the join point.
 */
public class WithTryCatchRuntime_bindUi extends AroundClosure {
    public WithTryCatchRuntime_bindUi(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveStarAdapter.StarViewHolder.applyBinding((StarViewHolder) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
