package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.showDoubleTapSeekView}: runs its body, {@code showDoubleTapSeekView}, with the state the woven
 * method packs, in order: the ControlLayer, a float, a float, the join point.
 */
public class ShowDoubleTapSeekViewClosure extends JoinPointInvoker {
    public ShowDoubleTapSeekViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showDoubleTapSeekView((ControlLayer) st[0], Conversions.floatValue(st[1]), Conversions.floatValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
