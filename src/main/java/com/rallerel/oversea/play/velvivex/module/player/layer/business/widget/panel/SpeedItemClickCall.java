package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SpeedItemClickListener.onClick}: runs its body, {@code onClickBody}, with
 * the state the woven method packs, in order: the SpeedItemClickListener, v, the join point.
 */
public class SpeedItemClickCall extends AroundClosure {
    public SpeedItemClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SpeedItemClickListener.onClickBody((SpeedItemClickListener) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
