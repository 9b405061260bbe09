package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showHdrIntroduceView}: runs its body, {@code showHdrIntroduceView}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class ShowHdrIntroduceViewClosure extends JoinPointInvoker {
    public ShowHdrIntroduceViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showHdrIntroduceView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
