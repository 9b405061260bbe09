package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailScrollListener.onScrolled}: runs its body,
 * {@code onScrolledImpl}, with the state the woven method packs, in order: the
 * DetailScrollListener, recyclerView, dx, dy, the join point.
 */
public class PlayInfoFragment4CCall extends AroundClosure {
    public PlayInfoFragment4CCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailScrollListener.onScrolledImpl((DetailScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
