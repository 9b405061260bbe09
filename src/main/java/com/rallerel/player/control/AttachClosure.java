package com.rallerel.player.control;

import android.widget.FrameLayout;
import com.rallerel.player.contract.PlayCenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.attach}: runs its body, {@code attachImpl}, with the state
 * the woven method packs, in order: the ControlLayer, attachTo, container, the join point.
 */
public class AttachClosure extends AroundClosure {
    public AttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.attachImpl((ControlLayer) st[0], (PlayCenter) st[1], (FrameLayout) st[2], (JoinPoint) st[3]);
        return null;
    }
}
