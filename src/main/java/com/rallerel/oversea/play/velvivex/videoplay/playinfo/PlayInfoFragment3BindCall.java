package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code EmptyViewClickListener.onClick}: runs its body, {@code onClickImpl},
 * with the state the woven method packs, in order: the EmptyViewClickListener, v, the join point.
 */
public class PlayInfoFragment3BindCall extends AroundClosure {
    public PlayInfoFragment3BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        EmptyViewClickListener.onClickImpl((EmptyViewClickListener) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
