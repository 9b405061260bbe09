package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showSubtitleView}: runs its body,
 * {@code applySubtitleView}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowSubtitleViewClosure extends JoinPointInvoker {
    public ShowSubtitleViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.applySubtitleView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
