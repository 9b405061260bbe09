package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showSkipAdNotice}: runs its body, {@code showSkipAdView}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class ShowSkipAdNoticeClosure extends JoinPointInvoker {
    public ShowSkipAdNoticeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSkipAdView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
