package com.cyvenor.ui.channel.immersive.view;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersiveVideoView$9.onClick}: runs its body, {@code onClickBody}, with
 * the state the woven method packs, in order: the ImmersiveVideoView$9, view, the join point.
 */
public class ForgetClickedAction extends AroundClosure {
    public ForgetClickedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$9.onClickBody((ImmersiveVideoView$9) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
