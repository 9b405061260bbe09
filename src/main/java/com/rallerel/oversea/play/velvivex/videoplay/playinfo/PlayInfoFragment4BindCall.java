package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailScrollListener.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedImpl}, with the state the woven method packs, in order: the
 * DetailScrollListener, recyclerView, newState, the join point.
 */
public class PlayInfoFragment4BindCall extends AroundClosure {
    public PlayInfoFragment4BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailScrollListener.onScrollStateChangedImpl((DetailScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
