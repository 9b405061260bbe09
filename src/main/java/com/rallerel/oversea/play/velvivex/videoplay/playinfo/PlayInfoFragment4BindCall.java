package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;
import b80.a_2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailScrollListener.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedImpl}, with the state the woven method packs, in order: the
 * DetailScrollListener, recyclerView, newState, the join point.
 */
public class PlayInfoFragment4BindCall extends a_2 {
    public PlayInfoFragment4BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        DetailScrollListener.onScrollStateChangedImpl((DetailScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
