package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;
import b80.a_2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailScrollListener.onScrolled}: runs its body,
 * {@code onScrolledImpl}, with the state the woven method packs, in order: the
 * DetailScrollListener, recyclerView, dx, dy, the join point.
 */
public class PlayInfoFragment4CCall extends a_2 {
    public PlayInfoFragment4CCall(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        DetailScrollListener.onScrolledImpl((DetailScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
