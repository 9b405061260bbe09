package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;
import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SpeedItemClickListener.onClick}: runs its body, {@code onClickBody}, with
 * the state the woven method packs, in order: the SpeedItemClickListener, v, the join point.
 */
public class SpeedItemClickCall extends a_2 {
    public SpeedItemClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        SpeedItemClickListener.onClickBody((SpeedItemClickListener) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
