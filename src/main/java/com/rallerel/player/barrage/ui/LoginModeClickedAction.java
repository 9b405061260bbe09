package com.rallerel.player.barrage.ui;

import com.rallerel.player.barrage.layer.BarrageLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.attachToLayer}: runs its body,
 * {@code doAttachToLayer}, with the state the woven method packs, in order: the
 * BarrageInputDialog, layer, the join point.
 */
public class LoginModeClickedAction extends AroundClosure {
    public LoginModeClickedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.doAttachToLayer((BarrageInputDialog) st[0], (BarrageLayer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
